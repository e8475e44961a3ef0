/*
 * Builds the pages of a banner pager from a list of BannerItem. Each page shows a title, a
 * description, a total count followed by " tv", and an image that Picasso loads. For each page a
 * BannerImageTask fetches the same image off the main thread, and Palette then picks its dominant
 * colour to paint a gradient behind the page. Tapping the image copies the whole list into the
 * shared ApiConfig.categories and opens Banner_Activity with the tapped position. The view
 * returned by instantiateItem is the page key that destroyItem and isViewFromObject use.
 */
package com.brabenex.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.squareup.picasso.Picasso;
import com.brabenex.tv.Activity.Banner_Activity;
import com.alvitec.tv.R;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.model.BannerItem;
import com.brabenex.tv.api.ApiClient;

import java.util.ArrayList;

public class BannerPagerAdapter extends com.tiagosantos.enchantedviewpager.EnchantedPagerAdapter {
    private Context context;
    private ApiClient helper;
    private LayoutInflater inflater;
    /**
     * The same list is handed to the base class constructor and is not copied, so getCount and the
     * click handler read whatever the caller's list holds at that time.
     */
    private ArrayList<BannerItem> items;

    public BannerPagerAdapter(Context context, ArrayList<BannerItem> arrayList) {
        super(arrayList);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = arrayList;
        this.helper = new ApiClient(context);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the page view that instantiateItem returned as its key.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int i) {
        View view = this.inflater.inflate(R.layout.layout_home_banner, viewGroup, false);
        TextView textView = view.findViewById(R.id.tv_home_banner);
        TextView textView2 = view.findViewById(R.id.tv_home_banner_desc);
        TextView textView3 = view.findViewById(R.id.tv_home_banner_total);
        ImageView imageView = view.findViewById(R.id.iv_home_banner);
        ImageView imageView2 = view.findViewById(R.id.iv3);
        View gradientView = view.findViewById(R.id.view_home_banner);
        imageView2.setColorFilter(Color.WHITE);
        textView.setText(this.items.get(i).getTitle());
        textView2.setText(this.items.get(i).getDescription());
        textView3.setText(this.items.get(i).getTotal() + " tv");
        Picasso.get().load(this.items.get(i).getImage()).placeholder(R.color.news1).into(imageView);
        // A new task starts for every page the pager creates. The task holds both the gradient
        // view and the title view, but only the gradient view is painted when it finishes.
        new BannerImageTask(gradientView, textView).execute(this.items.get(i).getImage());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BannerPagerAdapter.this.context, Banner_Activity.class);
                intent.putExtra("pos", i);
                // ApiConfig.categories is shared static state. It is emptied and refilled with
                // every banner so that "pos" indexes into the same list the pager shows, and any
                // later refill replaces this content.
                ApiConfig.categories.clear();
                ApiConfig.categories.addAll(BannerPagerAdapter.this.items);
                // A new task is required when startActivity is called from a context that is not
                // an Activity, which this adapter's context may be.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BannerPagerAdapter.this.context.startActivity(intent);
            }
        });

        // The tag joins the fixed text with the page position, so position 2 gives
        // ENCHANTED_VIEWPAGER_POSITION2.
        view.setTag("ENCHANTED_VIEWPAGER_POSITION" + i);
        viewGroup.addView(view);
        return view;
    }

    // pages are recreated whenever the data set changes
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }

    public class BannerImageTask extends AsyncTask<String, String, String> {
        Bitmap bitmap;
        View backgroundView;
        TextView titleView;

        BannerImageTask(View view, TextView textView) {
            this.backgroundView = view;
            this.titleView = textView;
        }

        @Override
        protected String doInBackground(String... urls) {
            // This runs on a worker thread for urls[0] only. The bitmap is kept in the field for
            // onPostExecute, and the returned null carries nothing.
            this.bitmap = helper.getBitmapFromURL(urls[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            try {
                // generate is asynchronous, so the background changes after onPostExecute has
                // returned. If starting the generation throws, the exception is printed and the
                // page keeps its default background.
                Palette.from(this.bitmap).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        // Zero is returned when the palette has no dominant swatch. It is a fully
                        // transparent colour, so in that case the gradient is transparent at both
                        // ends.
                        int k = palette.getDominantColor(0);
                        // The gradient runs from the picked colour to fully transparent.
                        backgroundView.setBackground(helper.getGradientDrawable(k, Color.TRANSPARENT));
                    }
                });

                super.onPostExecute(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
