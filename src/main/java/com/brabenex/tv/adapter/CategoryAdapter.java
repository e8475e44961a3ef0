/*
 * Shows a list of ChannelInfo entries as cards with a name and a Picasso-loaded image, followed by
 * a single progress footer at position items.size(). getItemViewType sends the footer position to
 * the progress layout and every other position to the card layout. onBindViewHolder fills cards by
 * position and hides the footer's bar when the list is empty. A tap on a card's click area hands
 * its adapter position to helper.notifyItemClick, and the ItemClickListener each card holder gives
 * its ApiClient starts Category_tv_Activity with that channel's name, id and image URL.
 */
package com.brabenex.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brabenex.tv.Activity.Category_tv_Activity;
import com.alvitec.tv.R;
import com.brabenex.tv.listener.AdapterListener;
import com.brabenex.tv.listener.ItemClickListener;
import com.brabenex.tv.model.ChannelInfo;
import com.brabenex.tv.api.ApiClient;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cards use type 1 and the footer type 0; onCreateViewHolder treats any type other than 1 as
     * the footer.
     */
    private final int itemViewType = 1;
    private final int progressViewType = 0;
    private AdapterListener listener;

    private ArrayList<ChannelInfo> items;
    private Context context;

    /**
     * Replaced by every CategoryHolder constructor, so it holds the ApiClient of the most recently
     * created card holder.
     */
    private ApiClient helper;
    /**
     * Set each time a footer holder is created; if more than one is created, the latest one wins.
     */
    private ProgressBar progressBar;

    public CategoryAdapter(Context context, ArrayList<ChannelInfo> list, AdapterListener listener) {
        this.items = list;
        this.context = context;
        this.listener = listener;
        helper = new ApiClient(context);
    }

    /**
     * Acts on the bar of this adapter's footer. Before the footer has been created there is none.
     */
    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public boolean isFooterPosition(int position) {
        // With 4 channels, positions 0 to 3 are cards and position 4 is the footer.
        return position == items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? progressViewType : itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == itemViewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_card, parent, false);
            return new CategoryHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            progressBar = itemView.findViewById(R.id.progressBar);
            return new ProgressHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the footer holder reaches the else branch, and its bar is hidden only when
        // getItemCount is 1, which means items is empty.
        if (holder instanceof CategoryHolder) {
            CategoryHolder catHolder = (CategoryHolder) holder;
            catHolder.title.setText(items.get(position).getName());

            // The colour news1 fills the image until Picasso finishes loading the URL.
            Picasso.get().load(items.get(position).getUrl())
                    .placeholder(R.color.news1)
                    .into(catHolder.image);


        } else if (this.getItemCount() == 1) {
            ((ProgressHolder) holder).progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // one extra slot for the progress footer
        return items.size()  + 1;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ProgressHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout clickArea;

        private CategoryHolder(View v) {
            super(v);
            title = v.findViewById(R.id.text);
            image = v.findViewById(R.id.image);
            clickArea = v.findViewById(R.id.clek);
            // Every listener made here reads the adapter's items and context, so all of them act
            // the same whichever one helper holds.
            helper = new ApiClient(context, new ItemClickListener() {
                @Override
                public void onItemClick(int position, String type) {

                    // position indexes items directly, so it must still be a valid index when the
                    // click is handled.
                    Intent intent = new Intent(context, Category_tv_Activity.class);
                    intent.putExtra("name", items.get(position).getName());
                    intent.putExtra("cid", items.get(position).getId());
                    intent.putExtra("image", items.get(position).getUrl());
                    // Needed for startActivity when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Can be NO_POSITION, for example once the card's item has been removed, and
                    // such taps are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        helper.notifyItemClick(position, "");
                    }
                }
            });
        }
    }
}
