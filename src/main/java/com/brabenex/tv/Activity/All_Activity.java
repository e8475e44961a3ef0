/*
 * Lists every video in a paged grid. loadData builds an "all" request for the current page through
 * ApiClient and runs it on a VideoListLoader. onEnd appends each non-empty page to items, advances
 * page and calls refreshAdapter, which uses the loading flag to build a TvAdAdapter on the first
 * load and only notify it afterwards. An EndlessScrollListener asks for the next page until an
 * empty page sets ended. A tap goes from the adapter to apiClient.notifyItemClick, whose listener
 * copies items into ApiConfig.videoList and opens a player activity chosen by the video's type.
 */
package com.brabenex.tv.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import java.util.ArrayList;

import util.recycler.scroll.endless.EndlessScrollListener;

public class All_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    TvAdAdapter adapter;
    /**
     * items backs the adapter and is the list handed to player screens; loadedItems receives the
     * same videos in the same order.
     */
    ArrayList<Video> items, loadedItems;
    ApiClient apiClient;
    GridLayoutManager layoutManager;
    VideoListLoader task;
    FloatingActionButton fab;

    FrameLayout loadingView;
    /**
     * Stays false through the first load so that refreshAdapter creates the adapter; onLoadMore
     * sets it true, after which refreshAdapter only notifies the existing adapter.
     */
    Boolean loading = false;
    /**
     * Set once a successful response carries no videos; from then on, reaching the end of the list
     * hides the footer progress instead of requesting more.
     */
    Boolean ended = false;
    /**
     * Next page to request, starting at 1. It advances only after a successful non-empty page, so
     * after a failed response the next request asks for the same page again.
     */
    int page = 1;
    private int itemOffset = 0;

    private void loadData() {
        task = new VideoListLoader(new VideoListListener() {

            @Override
            public void onStart() {

                // The full-screen loading view appears only while nothing has been loaded; later
                // pages leave it hidden.
                if (items.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onEnd(String success, String status, String message, ArrayList<Video> videos) {
                Log.e("wiyha: ", success + "//" + status + "//" + message + "//" + videos.size());
                // Only a success value of "1" changes the list; any other value is just logged,
                // and page stays unchanged.
                if (success.equals("1")) {
                    int size = videos.size();

                    // An empty page marks the end. hideProgress is wrapped because adapter is
                    // still null when the very first page comes back empty.
                    if (size == 0) {
                        ended = true;
                        try {
                            adapter.hideProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("onEnd: ", "1");
                    } else {
                        loadedItems.addAll(videos);

                        for (int i = 0; i < videos.size(); i++) {
                            items.add(videos.get(i));
                        }
                        // Example: page 1 returns 20 videos, so items holds 20 and the next
                        // request asks for page 2.
                        page++;
                        loadingView.setVisibility(View.INVISIBLE);
                        refreshAdapter();
                        Log.e("onEnd: ", "3");
                    }
                } else {
                    Log.e("onEnd: ", "1");
                }
                // Whatever the outcome, the loading view ends up GONE, overriding the INVISIBLE
                // set above.
                loadingView.setVisibility(View.GONE);
            }

        }, apiClient.buildRequest("all", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)
        );

        // The request was built from page as it stood when loadData was called, so each call
        // fetches exactly one page.
        task.execute();
        Log.e("getData: ", "all");


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (ApiConfig.isLoading) {
            setTheme(R.style.AppTheme2);
        }else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        apiClient = new ApiClient(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("All TV");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Log.e("onCreate: ", "wiyha");

        items = new ArrayList<>();
        loadedItems = new ArrayList<>();
        loadingView = findViewById(R.id.load_video);
        fab = findViewById(R.id.fab);

        recyclerView = findViewById(R.id.tv);

        // The column count follows ApiConfig.selectedPosition: 0 gives 2, 1 gives 3, 2 gives 4,
        // and any other value falls back to 3.
        switch (ApiConfig.selectedPosition) {
            case 0:
                layoutManager = new GridLayoutManager(this, 2);
                layoutManager.setSpanCount(2);
                break;
            case 1:
                layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setSpanCount(3);
                break;
            case 2:
                layoutManager = new GridLayoutManager(this, 4);
                layoutManager.setSpanCount(4);
                break;
            default:
                layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setSpanCount(3);
                break;
        }

        // ad rows (view type -2 and below) and the footer take the full width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (adapter.getItemViewType(position) < 0 || adapter.isFooterPosition(position)) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // The page argument supplied by the scroll listener is not used; the activity's own
            // page field decides which page is fetched.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!ended) {


                    final Handler handler = new Handler();
                    // Posting with zero delay moves the load out of the scroll callback and into
                    // the next main-thread message.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading = true;
                            loadData();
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

                // The scroll-to-top button shows once the first visible item is at position 7 or
                // later, and hides again above that.
                if (layoutManager.findFirstVisibleItemPosition() > 6) {
                    fab.show();
                } else {
                    fab.hide();
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // This first load runs with loading still false, so its result creates the adapter.
        loadData();


        // Replaces the client created above. The first request was already built from the earlier
        // client, and the adapter's click callback reads this field at click time, so taps reach
        // the listener below.
        apiClient = new ApiClient(All_Activity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                // position indexes items. Before launching, the whole list is copied into the
                // shared ApiConfig.videoList so the opened screen can find the video by "pos".
                // Types other than "youtube", "Online" and "Webview" do nothing.
                if (items.get(position).getType().equals("youtube")) {
                    Intent intent = new Intent(All_Activity.this, YoutubeActivity.class);
                    intent.putExtra("pos", position);
                    ApiConfig.videoList.clear();
                    ApiConfig.videoList.addAll(items);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (items.get(position).getType().equals("Online")) {
                    Intent intent = new Intent(All_Activity.this, Web_video_Activity.class);
                    intent.putExtra("pos", position);
                    ApiConfig.videoList.clear();
                    ApiConfig.videoList.addAll(items);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (items.get(position).getType().equals("Webview")) {
                    Intent intent = new Intent(All_Activity.this, Webview_Activity.class);
                    intent.putExtra("pos", position);
                    ApiConfig.videoList.clear();
                    ApiConfig.videoList.addAll(items);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        AdManager.showBanner(this);
        AdManager.showNativeAd(this);
        AdManager.showNextAd(this);
    }


    @Override
    public void onDestroy() {
        // adapter is null if no page ever loaded, so ads are released only when it exists, and
        // before super.onDestroy runs.
        if (adapter != null) {
            adapter.destroyAds();
        }
        super.onDestroy();
    }


    public void refreshAdapter() {
        // Only a call made before any onLoadMore builds a new adapter; later calls notify the same
        // adapter that the items list has grown.
        if (!loading) {

            adapter = new TvAdAdapter(this, items, new TvAdAdapter.VideoClickListener() {
                @Override
                public void onVideoClick(Video item, int position) {
                    apiClient.notifyItemClick(position, "");
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
