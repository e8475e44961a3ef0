/*
 * Shows a paged grid of videos for one category, whose id and title arrive as the "cid" and "name"
 * intent extras. onCreate picks the column count from ApiConfig.selectedPosition, wires the scroll
 * listeners and starts the first request. loadVideos appends each returned page to videos, with a
 * null after every group of spanCount items, and updateAdapter then builds the adapter once and
 * afterwards only refreshes it. The reloading and noMoreData flags are set from the endless-scroll
 * callback and the load result; they decide between building and refreshing, and whether more
 * pages are requested. Tapping a video copies the list into ApiConfig.videoList and opens a player
 * activity chosen by the video's type.
 */
package com.brabenex.tv.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvitec.tv.AdManager;
import com.alvitec.tv.R;
import com.alvitec.tv.YoutubeActivity;
import com.brabenex.tv.adapter.TvAdAdapter;
import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.listener.ItemClickListener;
import com.brabenex.tv.listener.VideoListListener;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.loader.VideoListLoader;

import util.recycler.scroll.endless.EndlessScrollListener;

import java.util.ArrayList;

public class Category_tv_Activity extends AppCompatActivity {
    GridLayoutManager layoutManager;
    ArrayList<Video> videos;
    ArrayList<Video> allVideos;
    TvAdAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Next page to request; it starts at 1 and advances only after a successful non-empty page, so
     * a failed request is retried with the same number.
     */
    int page = 1;
    VideoListLoader videoTask;
    FrameLayout loadingView;
    FloatingActionButton fab;
    /**
     * Stays false until the first endless-scroll load, so updateAdapter creates the adapter only
     * for the first page.
     */
    Boolean reloading = false;
    /**
     * Set once a successful page comes back empty; from then on onLoadMore stops requesting and
     * only hides the progress.
     */
    Boolean noMoreData = false;
    /**
     * Group size for the nulls placed in videos; it is fixed at 3 whatever column count the grid
     * uses, so with four columns a group still holds three items.
     */
    private int spanCount = 3;
    ApiClient apiClient;

    /**
     * The request is built from the current page and the "cid" extra, so onEnd must advance page
     * before the next call or the same page is fetched again.
     */
    private void loadVideos() {
        videoTask = new VideoListLoader(new VideoListListener() {
            @Override
            public void onEnd(String success, String status, String message, ArrayList<Video> arrayList) {
                if (success.equals("1")) {
                    if (arrayList.size() == 0) {
                        noMoreData = true;
                        // adapter is still null when the very first page is empty, because
                        // updateAdapter has not run yet; the catch absorbs that case.
                        try {
                            adapter.hideProgress();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {

                        // allVideos keeps the returned items without the nulls that videos
                        // receives.
                        allVideos.addAll(arrayList);
                        for (int i = 0; i < arrayList.size(); i++) {
                            videos.add(arrayList.get(i));

                            // insert a null placeholder after every spanCount items since the last one
                            int lastNullIndex = videos.lastIndexOf(null);
                            // Counts items added since the last null. From an empty list, a batch
                            // of 7 gives A B C null D E F null G, with nulls at index 3 and 7. No
                            // null follows the batch's last item, so the count carries on into the
                            // next batch.
                            int sinceLastNull = (((videos.size() - (lastNullIndex + 1)) % spanCount));
                            if (sinceLastNull == 0 && (arrayList.size() - 1) != i) {
                                videos.add(null);
                            }
                        }
                        page++;
                        loadingView.setVisibility(FrameLayout.INVISIBLE);

                        updateAdapter();
                    }
                }
                // Runs on every result, failed ones included, so the loading view is gone once any
                // request ends.
                loadingView.setVisibility(FrameLayout.GONE);
            }

            @Override
            public void onStart() {

                // Only the first load, when nothing is shown yet, covers the screen with the
                // loading view.
                if (videos.size() == 0) {
                    loadingView.setVisibility(FrameLayout.VISIBLE);
                }

            }
        }, apiClient.buildRequest("cat_tv", page, "", "", "", "", getIntent().getExtras().getString("cid"), "", "", "", "", "", "", "", "", "", "", null));
        videoTask.execute(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the layout inflated below uses it.
        if (ApiConfig.isLoading) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // This client builds the first page's request; it is replaced further down by one that
        // also carries the item click listener.
        this.apiClient = new ApiClient(Category_tv_Activity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getExtras().getString("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Category_tv_Activity.this.finish();
            }
        });


        videos = new ArrayList<>();
        allVideos = new ArrayList<>();

        loadingView = findViewById(R.id.load_video);
        fab = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.tv);

        // selectedPosition 0, 1 and 2 give 2, 3 and 4 columns; any other value falls back to 3.
        switch(ApiConfig.selectedPosition) {
            case 0:
                layoutManager = new GridLayoutManager(this, 2);
                this.layoutManager.setSpanCount(2);
                break;
            case 1:
                layoutManager = new GridLayoutManager(this, 3);
                this.layoutManager.setSpanCount(3);
                break;
            case 2:
                layoutManager = new GridLayoutManager(this, 4);
                this.layoutManager.setSpanCount(4);
                break;
            default:
                layoutManager = new GridLayoutManager(this, 3);
                this.layoutManager.setSpanCount(3);
                break;

        }
        // regular items take one cell, other view types and footers take the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) >= 0 && !adapter.isFooterPosition(position) ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // The page argument is not used; the activity's own page field decides what is fetched.
        // Posting with zero delay runs loadVideos on a later pass of the main loop rather than
        // inside the scroll callback.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!noMoreData) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reloading = true;
                            loadVideos();
                        }
                    }, 0);
                } else {
                    adapter.hideProgress();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the first visible item is at position 7 or
                // later.
                if (layoutManager.findFirstVisibleItemPosition() > 6) {
                    fab.show();
                } else {
                    fab.hide();
                }

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        loadVideos();
        // Created after loadVideos has built its first request, so the first page uses the earlier
        // client and later pages use this one. In the listener, position indexes videos with its
        // nulls included. The whole list goes into ApiConfig.videoList so the opened activity can
        // read the same index. Types other than the three matched here open nothing.
        apiClient = new ApiClient(this, new ItemClickListener() {

            @Override
            public void onItemClick(int position, String type) {
                if (videos.get(position).getType().equals("youtube")) {
                    Intent intent = new Intent(Category_tv_Activity.this, YoutubeActivity.class);
                    intent.putExtra("pos", position);
                    ApiConfig.videoList.clear();
                    ApiConfig.videoList.addAll(videos);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Category_tv_Activity.this.startActivity(intent);
                } else if (videos.get(position).getType().equals("Online")) {
                    Intent intent = new Intent(Category_tv_Activity.this, Web_video_Activity.class);
                    intent.putExtra("pos", position);
                    ApiConfig.videoList.clear();
                    ApiConfig.videoList.addAll(videos);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Category_tv_Activity.this.startActivity(intent);
                } else   if (videos.get(position).getType().equals("Webview")) {
                    Intent intent = new Intent(Category_tv_Activity.this, Webview_Activity.class);
                    intent.putExtra("pos", position);
                    ApiConfig.videoList.clear();
                    ApiConfig.videoList.addAll(videos);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Category_tv_Activity.this.startActivity(intent);
                }

            }
        });

        AdManager.showBanner(Category_tv_Activity.this);
        AdManager.showNativeAd(Category_tv_Activity.this);
        AdManager.showNextAd(Category_tv_Activity.this);

    }

    /**
     * Until an endless-scroll load sets reloading, this builds the adapter over videos and
     * attaches it. Later calls only run notifyDataSetChanged after videos has grown. Clicks are
     * forwarded to apiClient.notifyItemClick with the position.
     */
    public void updateAdapter() {
        if (!reloading) {
            adapter = new TvAdAdapter(this, videos, new TvAdAdapter.VideoClickListener() {
                @Override
                public void onVideoClick(Video video, int position) {
                    apiClient.notifyItemClick(position, "");
                }
            });
            recyclerView.setAdapter(adapter);
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
