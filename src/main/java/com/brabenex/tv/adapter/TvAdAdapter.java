/*
 * Lists Video items as cards with a title and a square image, treating each null entry in items as
 * an ad slot and adding a progress footer at position items.size(). getItemViewType packs the kind
 * of row into one int and onCreateViewHolder unpacks it: -1 builds the footer, values below -1
 * build an ad slot, and zero or above build a card whose layout comes from
 * ApiConfig.selectedIndex. Card image size is computed once in the constructor from
 * ApiConfig.selectedPosition. Card taps go directly to the VideoClickListener given to the
 * constructor, while native ads held in nativeAds are released through destroyAds.
 */
package com.brabenex.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.alvitec.tv.R;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.api.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TvAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer uses -1; null entries map to -2 and below and real videos to their position, so
     * the three kinds never share a type.
     */
    private final int emptyType = -1;
    private VideoClickListener listener;
    private ArrayList<Video> items;
    private Context context;
    private AdLoader adLoader = null;
    /**
     * Released by destroyAds; ad slots are only filled when at least five are held.
     */
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Starts false; ad slots are left as inflated until it is true.
     */
    private Boolean adsEnabled = false;
    /**
     * Set when the footer holder is created, and read by hideProgress.
     */
    private ProgressBar progressBar;
    private ArrayList<NativeAd> fbAds = new ArrayList<NativeAd>();
    private ApiClient helper;
    /**
     * Width and height in pixels of each card image, fixed at construction, so later changes to
     * ApiConfig.selectedPosition do not resize this adapter's cards.
     */
    private int cardSize = 0;

    public TvAdAdapter(Context context, ArrayList<Video> items, VideoClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;

        helper = new ApiClient(context);
        // selectedPosition 0, 1 and 2 pass 2, 3 and 4 to getCardSize, and any other value falls back to
        // 2. The result sets the size of each card image at bind time.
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
     * Calls destroy on each held native ad; the first exception stops the loop and is printed, so
     * later ads in the list are not reached.
     */
    public void destroyAds() {
        try {
            for (int i = 0; i < nativeAds.size(); ++i) {
                nativeAds.get(i).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        // The bar is this adapter's footer's. The catch absorbs the null case when no footer has
        // been created yet.
        try {
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFooterPosition(int position) {
        // With 6 entries, null ad slots included, position 6 is the footer.
        return position == items.size();
    }

    /**
     * For example, with 10 entries a video at position 3 returns 3, a null entry at position 3
     * returns -5, and position 10 returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position. Null entries get -2 and below so onCreateViewHolder can tell them apart, and
        // the footer uses -1.
        if (isFooterPosition(position)) {
            return emptyType;
        } else {
            // null entries are ad slots
            return items.get(position) == null ? -position - 2 : position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == emptyType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            progressBar = itemView.findViewById(R.id.progressBar);
            return new ProgressHolder(itemView);
        } else if (viewType < emptyType) {
            // Any type below -1 came from a null entry, so this builds an ad slot.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
            return new AdHolder(itemView);
        } else {
            // Read when each card holder is created: 0 to 3 pick the normal, card, style and image
            // layouts, and any other value uses the normal one. Holders already created keep their
            // layout.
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
        }
    }

    /**
     * Cards are filled from the video at position, ad slots are handled only when ads are on, and
     * the footer's bar is hidden when getItemCount is 1, which means items is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int colour = 1;
        if (holder instanceof ItemHolder) {
            // Not null here, since null entries get ad holders instead of card holders.
            final Video item = items.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;


                itemHolder.title.setText(item.getTitle());

                // The image becomes a square of cardSize by cardSize pixels.
                itemHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(cardSize, cardSize));
                // cycle through the five placeholder colours by position
                for (int i=1; i<position+1; ++i)
                        colour = colour > 4 ? 1 : colour + 1;
                // helper turns the video's image field into the URL that Picasso loads.
                String url = helper.getImageUrl(item.getImage());
                // Picasso rejects an empty path, so an empty URL is swapped for a non-empty string
                // before loading.
                if (url.equals("")) {
                    url = "null";
                }
                // After the loop, colour equals position % 5 + 1. For example, position 7 gives 3,
                // so exactly one case always matches.
                switch (colour) {
                    // The cases differ only in which colour fills the image while it loads.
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



            // Set on each bind so the listener gets the video now at this position.
            itemHolder.bindClick(item, listener);
        } else if(holder instanceof AdHolder) {
            if (adsEnabled) {
                AdHolder adHolder = (AdHolder) holder;
                // Only an empty container with at least five loaded ads is made visible, so a
                // reused holder whose container already has a view is left as it is.
                if (adHolder.adContainer.getChildCount() == 0 && nativeAds.size() >= 5){
                    Random rand = new Random();
                    int pick = rand.nextInt(nativeAds.size() - 1);
                    adHolder.adContainer.setVisibility(View.VISIBLE);
                }
            }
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
        // Ids follow the position, not the video.
        return position;
    }

    private static class ProgressHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        private RelativeLayout adContainer;

        private AdHolder(View v) {
            super(v);
            // The container that an ad slot makes visible.
            adContainer = v.findViewById(R.id.rl_native_ad);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RoundedImageView image;
        public LinearLayout clickArea;

        /**
         * Listens on the whole card rather than clickArea; the video is fixed at bind time, while
         * the position is read when the tap happens.
         */
        public void bindClick(final Video item, final VideoClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onVideoClick(item, getLayoutPosition());
                }
            });
        }

        private ItemHolder(View v) {
            super(v);
            title = v.findViewById(R.id.text);
            image = v.findViewById(R.id.image);
            clickArea = v.findViewById(R.id.clek);
        }
    }

    /**
     * Told of each card tap with the tapped video and its layout position.
     */
    public interface VideoClickListener {
        void onVideoClick(Video item, int position);
    }
}
