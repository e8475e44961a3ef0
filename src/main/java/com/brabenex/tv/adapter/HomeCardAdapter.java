/*
 * Binds a list of Video to RecyclerView cards that show a title and a thumbnail, with a
 * placeholder colour chosen from five by position. When each holder is built, it replaces the
 * adapter's ApiClient with one carrying a click listener. The card's click area passes the tapped
 * adapter position to that client's notifyItemClick. The listener picks an activity from the
 * video's type, copies the whole list into the shared ApiConfig.videoList and starts the activity
 * with the position as "pos".
 */
package com.brabenex.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.brabenex.tv.Activity.Web_video_Activity;
import com.brabenex.tv.Activity.Webview_Activity;
import com.alvitec.tv.R;
import com.alvitec.tv.YoutubeActivity;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.listener.ItemClickListener;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.api.ApiClient;

import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.HomeCardViewHolder> {
    private Context context;
    private ApiClient helper;
    /**
     * The list is kept by reference. The positions given to onBindViewHolder and to the click
     * listener index into it directly.
     */
    private List<Video> items;

    public HomeCardAdapter(List<Video> list, Context context) {
        this.items = list;
        this.context = context;
        // This client has no click listener. It is used only until the first holder constructor
        // replaces the field.
        this.helper = new ApiClient(context);
    }

    @Override
    public void onBindViewHolder(HomeCardViewHolder homeCardViewHolder, final int i) {
        Video video = this.items.get(i);
        homeCardViewHolder.title.setText(video.getTitle());
        // cycle through five placeholder colours by position
        int colour = 1;
        // Leaves colour equal to (i % 5) + 1: position 0 gives 1, 4 gives 5, 5 gives 1, 7 gives 3.
        for (int k = 1; k < i + 1; k++) {
            colour++;
            if (colour > 5) {
                colour = 1;
            }
        }
        // Picasso rejects an empty path with an exception, so an empty URL is swapped for the text
        // "null" before loading.
        String imageUrl = helper.getImageUrl(video.getThumbnail());
        if (imageUrl.equals("")) {
            imageUrl = "null";
        }
        // Exactly one branch runs, because colour always ends in the range 1 to 5.
        if (colour == 1) {
            Picasso.get().load(imageUrl).placeholder(R.color.news1).into(homeCardViewHolder.image);
        } else if (colour == 2) {
            Picasso.get().load(imageUrl).placeholder(R.color.news2).into(homeCardViewHolder.image);
        } else if (colour == 3) {
            Picasso.get().load(imageUrl).placeholder(R.color.news3).into(homeCardViewHolder.image);
        } else if (colour == 4) {
            Picasso.get().load(imageUrl).placeholder(R.color.news4).into(homeCardViewHolder.image);
        } else if (colour == 5) {
            Picasso.get().load(imageUrl).placeholder(R.color.news5).into(homeCardViewHolder.image);
        }
    }

    @Override
    public HomeCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_home, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public class HomeCardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickArea;
        public RoundedImageView image;
        public TextView title;

        public HomeCardViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.text);
            this.image = view.findViewById(R.id.image);
            this.clickArea = view.findViewById(R.id.clek);

            // This assigns the adapter-wide field, not a per-holder one. Every new holder replaces
            // it, so taps on any card go through the client built by the latest holder. The
            // listener reads items at click time, so it uses the list as it stands then.
            HomeCardAdapter.this.helper = new ApiClient(HomeCardAdapter.this.context, new ItemClickListener() {
                @Override
                public void onItemClick(int i, String str) {
                    // Types are matched exactly and case-sensitively against "youtube", "Online"
                    // and "Webview". Any other type makes the tap do nothing, and a null type
                    // throws here.
                    String type = HomeCardAdapter.this.items.get(i).getType();
                    if (type.equals("youtube")) {
                        Intent intent = new Intent(HomeCardAdapter.this.context, YoutubeActivity.class);
                        intent.putExtra("pos", i);
                        // The shared static list is emptied and refilled with all videos, so "pos"
                        // indexes into the same list the adapter shows.
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(HomeCardAdapter.this.items);
                        // A new task is required when startActivity is called from a context that
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomeCardAdapter.this.context.startActivity(intent);
                        return;
                    } else if (type.equals("Online")) {
                        Intent intent = new Intent(HomeCardAdapter.this.context, Web_video_Activity.class);
                        intent.putExtra("pos", i);
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(HomeCardAdapter.this.items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomeCardAdapter.this.context.startActivity(intent);
                        return;
                    } else if (type.equals("Webview")) {
                        Intent intent = new Intent(HomeCardAdapter.this.context, Webview_Activity.class);
                        intent.putExtra("pos", i);
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(HomeCardAdapter.this.items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomeCardAdapter.this.context.startActivity(intent);
                        return;
                    }
                }
            });
            this.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time instead of using the bound i, so it stays
                    // correct after items are inserted or moved.
                    int adapterPosition = HomeCardViewHolder.this.getAdapterPosition();
                    // NO_POSITION is seen while the holder is being removed or before layout. Such
                    // taps are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        HomeCardAdapter.this.helper.notifyItemClick(adapterPosition, "");
                    }
                }
            });
        }
    }
}
