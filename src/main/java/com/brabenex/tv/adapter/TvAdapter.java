/*
 * Shows Video items as cards with a title and a square image, followed by one progress footer at
 * position items.size(). Card image size comes from ApiConfig.selectedPosition once at
 * construction, and the card layout from ApiConfig.selectedIndex whenever a card holder is made. A
 * tap on a card's click area hands its adapter position to helper.notifyItemClick. The
 * ItemClickListener each card holder gives its ApiClient copies every item into the shared
 * ApiConfig.videoList and starts YoutubeActivity, Web_video_Activity or Webview_Activity according
 * to the video's type, with the position as the pos extra. The footer's ProgressBar is kept in a
 * field for hideProgress.
 */
package com.brabenex.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.brabenex.tv.Activity.Web_video_Activity;
import com.brabenex.tv.Activity.Webview_Activity;
import com.alvitec.tv.R;
import com.alvitec.tv.YoutubeActivity;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.database.ChannelDatabase;
import com.brabenex.tv.listener.AdapterListener;
import com.brabenex.tv.listener.ItemClickListener;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.api.ApiClient;

import java.util.ArrayList;

public class TvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer uses 0 and cards 1; onCreateViewHolder treats any type other than 1 as the
     * footer.
     */
    private final int progressViewType = 0;
    private final int itemViewType = 1;
    private Context context;
    private ChannelDatabase db;

    private ArrayList<Video> items;
    /**
     * Card image width and height in pixels, computed once in the constructor.
     */
    private int cardSize = 0;
    private AdapterListener listener;
    /**
     * Replaced by every ItemHolder constructor, so once cards exist it holds the ApiClient of the
     * newest one.
     */
    private ApiClient helper;
    /**
     * Set when the footer holder is created; hideProgress reads it.
     */
    private ProgressBar progressBar;

    public TvAdapter(Context context, ArrayList<Video> list, AdapterListener listener) {

        this.items = list;
        this.context = context;
        this.listener = listener;
        db = new ChannelDatabase(context);

        // This first ApiClient has no click listener and serves getCardSize below until card
        // holders replace it.
        helper =  new ApiClient(context);
        // selectedPosition 0, 1 and 2 pass 2, 3 and 4 to getCardSize, and any other value falls back to
        // 2. The result sizes each card image when it is bound.
        switch (ApiConfig.selectedPosition) {
            case 0:
                cardSize = helper.getCardSize(2,0);
                break;
            case 1:
                cardSize = helper.getCardSize(3,0);
                break;
            case 2:
                cardSize = helper.getCardSize(4,0);
                break;
            default:
                cardSize = helper.getCardSize(2,0);
        }
    }

    /**
     * Acts on the bar of this adapter's footer. Before the footer exists there is none.
     */
    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public boolean isFooterPosition(int position) {
        // With 8 videos, positions 0 to 7 are cards and 8 is the footer.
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
            // Read as each card holder is created: 0 to 3 choose the normal, card, style and image
            // layouts, and any other value uses the normal one.
            switch (ApiConfig.selectedIndex) {
                case 0:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_card_normal, parent, false);
                    break;
                case 1:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_card_card, parent, false);
                    break;
                case 2:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_card_style, parent, false);
                    break;
                case 3:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_card_image, parent, false);
                    break;
                default:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_card_normal, parent, false);
                    break;
            }
            return new ItemHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            // Kept in the field so hideProgress can reach the bar.
            progressBar = itemView.findViewById(R.id.progressBar);
            return new ProgressHolder(itemView);
        }
    }

    /**
     * Cards get their title, image size and image from the video at position; the only other
     * holder is the footer, whose bar is hidden when getItemCount is 1, meaning items is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int colour = 1;
        if (holder instanceof ItemHolder) {
            final Video item = items.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;

            itemHolder.title.setText(items.get(position).getTitle());

            // The image becomes a square of cardSize by cardSize pixels.
            itemHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(cardSize, cardSize));
            // cycle through the five placeholder colours by position
            for (int i=1; i<position+1; ++i)
                colour = colour > 4 ? 1 : colour + 1;
            // helper turns the video's image field into the URL that Picasso loads.
            String url = helper.getImageUrl(item.getImage());
            // Picasso rejects an empty path, so an empty URL becomes a non-empty string before
            // loading.
            if (url.equals("")) {
                url = "null";
            }
            // After the loop, colour equals position % 5 + 1. For example, position 12 gives 3, so
            // one case always matches.
            switch (colour) {
                // The cases differ only in the colour that fills the image until loading finishes.
                case 1:
                    Picasso.get().load(url)
                            .placeholder(R.color.news1)
                            .into(itemHolder.image);
                    break;
                case 2:
                    Picasso.get().load(url)
                            .placeholder(R.color.news2)
                            .into(itemHolder.image);
                    break;
                case 3:
                    Picasso.get().load(url)
                            .placeholder(R.color.news3)
                            .into(itemHolder.image);
                    break;
                case 4:
                    Picasso.get().load(url)
                            .placeholder(R.color.news4)
                            .into(itemHolder.image);
                    break;
                case 5:
                    Picasso.get().load(url)
                            .placeholder(R.color.news5)
                            .into(itemHolder.image);
                    break;
            }
        } else if (this.getItemCount() == 1) {
            ((ProgressHolder) holder).progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // one extra slot for the progress footer
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so a video gets a new id when it moves.
        return position;
    }

    private static class ProgressHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RoundedImageView image;
        public LinearLayout clickArea;

        private ItemHolder(View v) {
            super(v);
            title = v.findViewById(R.id.text);
            image = v.findViewById(R.id.image);
            clickArea = v.findViewById(R.id.clek);
            // Every listener built here reads the adapter's items and context, so all of them
            // behave the same whichever one helper ends up holding.
            helper = new ApiClient(context, new ItemClickListener() {
                @Override
                public void onItemClick(int position, String type) {

                    // Matching is exact and case-sensitive; a type other than youtube, Online or
                    // Webview starts nothing.
                    if(items.get(position).getType().equals("youtube")){
                        Intent intent = new Intent(context,YoutubeActivity.class);
                        intent.putExtra("pos",position);
                        // videoList is cleared and refilled with every item in adapter order, so
                        // the pos extra is also the video's index in videoList.
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(items);
                        // Needed for startActivity when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(items.get(position).getType().equals("Online")){
                        Intent intent = new Intent(context, Web_video_Activity.class);
                        intent.putExtra("pos",position);
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(items.get(position).getType().equals("Webview")){

                        Intent intent = new Intent(context, Webview_Activity.class);
                        intent.putExtra("pos",position);
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }

                }
            });
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Can be NO_POSITION, for example once the card's item has been removed, and
                    // such taps are ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        helper.notifyItemClick(position, "");
                    }
                }
            });
        }
    }
}
