/*
 * Shows a list of Video as cards followed by one footer row holding a progress bar. The
 * constructor fixes the square image size from ApiConfig.selectedPosition. onCreateViewHolder
 * picks the card layout from ApiConfig.selectedIndex each time it makes a holder. Binding fills
 * the title, sizes the image and sets a position-based placeholder colour, while the footer's bar
 * stays hidden. Taps reach a listener set up in each card holder, which copies the list into
 * ApiConfig.videoList and opens an activity chosen by the video's type.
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
import com.brabenex.tv.listener.ItemClickListener;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.api.ApiClient;

import java.util.ArrayList;

public class VideoCardAdapter extends RecyclerView.Adapter {
    /**
     * These are the view type codes that getItemViewType returns. onCreateViewHolder compares only
     * against cardType.
     */
    private final int cardType = 1;
    private final int footerType = 0;
    private Context context;
    /**
     * This is the width and height of every card image. It is set once in the constructor, so a
     * later change to ApiConfig.selectedPosition does not affect an existing adapter.
     */
    private int cardSize = 0;
    private ApiClient helper;
    private ArrayList<Video> items;
    private ChannelDatabase storage;

    public VideoCardAdapter(Context context, ArrayList<Video> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.storage = new ChannelDatabase(context);
        this.helper = new ApiClient(context);
        // A selectedPosition of 0 gives getCardSize(2, 0), 1 gives (3, 0) and 2 gives (4, 0). Any
        // other value falls back to (2, 0).
        int i = ApiConfig.selectedPosition;
        if (i == 0) {
            this.cardSize = this.helper.getCardSize(2, 0);
        } else if (i == 1) {
            this.cardSize = this.helper.getCardSize(3, 0);
        } else if (i != 2) {
            this.cardSize = this.helper.getCardSize(2, 0);
        } else {
            this.cardSize = this.helper.getCardSize(4, 0);
        }
    }

    /**
     * The footer sits one past the last video. With 3 videos, positions 0 to 2 are cards and
     * position 3 is the footer.
     */
    public boolean isFooter(int i) {
        return i == this.items.size();
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer, so an empty list still reports a count of 1.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // onCreateViewHolder treats any value other than cardType as the footer.
        return isFooter(i) ? footerType : cardType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof VideoCardViewHolder) {
            // Only card view types create a VideoCardViewHolder, and footer positions never get
            // one, so i here is always a valid index into items.
            Video video = this.items.get(i);
            VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) holder;
            videoCardViewHolder.title.setText(this.items.get(i).getTitle());
            // The layout params are replaced on every bind, which makes the image a cardSize by
            // cardSize square.
            videoCardViewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(this.cardSize, this.cardSize));
            // cycle through five placeholder colours by position
            int colour = 1;
            // Leaves colour equal to (i % 5) + 1: position 0 gives 1, 4 gives 5, 5 gives 1, 7 gives 3.
            for (int k = 1; k < i + 1; k++) {
                colour++;
                if (colour > 5) {
                    colour = 1;
                }
            }
            // Picasso rejects an empty path with an exception, so an empty URL is swapped for the
            // text "null" before loading.
            String imageUrl = helper.getImageUrl(video.getThumbnail());
            if (imageUrl.equals("")) {
                imageUrl = "null";
            }
            // Exactly one branch runs, because colour always ends in the range 1 to 5.
            if (colour == 1) {
                Picasso.get().load(imageUrl).placeholder(R.color.news1).into(videoCardViewHolder.image);
            } else if (colour == 2) {
                Picasso.get().load(imageUrl).placeholder(R.color.news2).into(videoCardViewHolder.image);
            } else if (colour == 3) {
                Picasso.get().load(imageUrl).placeholder(R.color.news3).into(videoCardViewHolder.image);
            } else if (colour == 4) {
                Picasso.get().load(imageUrl).placeholder(R.color.news4).into(videoCardViewHolder.image);
            } else if (colour == 5) {
                Picasso.get().load(imageUrl).placeholder(R.color.news5).into(videoCardViewHolder.image);
            }
        } else {
            // Only the footer reaches here. With no videos the bar is hidden.
            if (getItemCount() == 1) {
                // progressBar is a static field, so this hides the bar of the most recently
                // created footer holder. Its constructor has already hidden it.
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
                return;
            }
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == cardType) {
            // A selectedIndex of 1 gives tv_card_card, 2 gives tv_card_style and 3 gives
            // tv_card_image. Zero or any other value gives tv_card_normal. Every one of these
            // layouts must contain the text, image and clek ids that the holder looks up.
            return new VideoCardViewHolder(ApiConfig.selectedIndex != 0 ? ApiConfig.selectedIndex != 1 ? ApiConfig.selectedIndex != 2 ? ApiConfig.selectedIndex != 3 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_normal, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_image, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_style, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_card, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_normal, viewGroup, false));
        }
        // Any view type other than cardType gets the footer layout.
        return new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progressbar, viewGroup, false));
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so an id follows the row slot rather than the video in it.
        return i;
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Because the field is static, all footer holders share it and each new holder overwrites
         * it.
         */
        private static ProgressBar progressBar;

        private ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            // The bar starts hidden, and nothing in this adapter makes it visible again.
            progressBar.setVisibility(View.GONE);
        }
    }

    private class VideoCardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickArea;
        public RoundedImageView image;
        public TextView title;

        private VideoCardViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.text);
            this.image = view.findViewById(R.id.image);
            this.clickArea = view.findViewById(R.id.clek);

            // This assigns the adapter-wide field. Every new holder replaces it, so taps on any
            // card go through the client built by the latest holder, whose listener reads items at
            // click time.
            VideoCardAdapter.this.helper = new ApiClient(VideoCardAdapter.this.context, new ItemClickListener() {
                @Override
                public void onItemClick(int i, String str) {
                    // Types are matched exactly and case-sensitively against "youtube", "Online"
                    // and "Webview". Any other type makes the tap do nothing, and a null type
                    // throws here.
                    String type = VideoCardAdapter.this.items.get(i).getType();
                    if (type.equals("youtube")) {
                        Intent intent = new Intent(VideoCardAdapter.this.context, YoutubeActivity.class);
                        intent.putExtra("pos", i);
                        // The shared static list is emptied and refilled with all videos, so "pos"
                        // indexes into the same list the adapter shows.
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(VideoCardAdapter.this.items);
                        // A new task is required when startActivity is called from a context that
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        VideoCardAdapter.this.context.startActivity(intent);
                        return;
                    } else if (type.equals("Online")) {
                        Intent intent = new Intent(VideoCardAdapter.this.context, Web_video_Activity.class);
                        intent.putExtra("pos", i);
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(VideoCardAdapter.this.items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        VideoCardAdapter.this.context.startActivity(intent);
                        return;
                    } else if (type.equals("Webview")) {
                        Intent intent = new Intent(VideoCardAdapter.this.context, Webview_Activity.class);
                        intent.putExtra("pos", i);
                        ApiConfig.videoList.clear();
                        ApiConfig.videoList.addAll(VideoCardAdapter.this.items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        VideoCardAdapter.this.context.startActivity(intent);
                        return;
                    }
                }
            });
            this.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time instead of using the bound i, so it stays
                    // correct after items are inserted or moved.
                    int adapterPosition = VideoCardViewHolder.this.getAdapterPosition();
                    // NO_POSITION is seen while the holder is being removed or before layout. Such
                    // taps are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        VideoCardAdapter.this.helper.notifyItemClick(adapterPosition, "");
                    }
                }
            });
        }
    }
}
