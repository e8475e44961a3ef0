/*
 * Lists categories from the server in a two-column grid, one page at a time. loadCategories builds
 * a "cat_list" request for the current page and runs it on a CategoryLoader. Each non-empty result
 * is appended to categories, advances page and goes through refreshAdapter, which creates a
 * CategoryAdapter on the first load and only notifies it later. An EndlessScrollListener triggers
 * the next page until an empty result sets ended; after that, reaching the end only hides the
 * footer progress.
 */
package com.brabenex.tv.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvitec.tv.R;
import com.brabenex.tv.adapter.CategoryAdapter;
import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.listener.AdapterListener;
import com.brabenex.tv.listener.CategoryListener;
import com.brabenex.tv.model.ChannelInfo;
import com.brabenex.tv.loader.CategoryLoader;
import com.alvitec.tv.AdManager;

import java.util.ArrayList;

import util.recycler.scroll.endless.EndlessScrollListener;

public class CategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    ArrayList<ChannelInfo> categories;
    Toolbar toolbar;
    ApiClient apiClient;
    GridLayoutManager layoutManager;
    CategoryLoader task;

    FrameLayout loadingView;
    /**
     * Stays false for the first load so its result creates the adapter; onLoadMore sets it true
     * before every later load.
     */
    Boolean loading = false;
    Boolean ended = false;
    /**
     * Next page to request; it moves forward only when a non-empty list arrives.
     */
    int page = 1;

    private void loadCategories() {

        task = new CategoryLoader(new CategoryListener() {
            @Override
            public void onStart() {

                // The full-screen loading view shows only while the list is still empty.
                if (categories.size() == 0)
                    loadingView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onEnd(String success, ArrayList<ChannelInfo> catsList) {

                // An empty list ends paging. If the very first page is empty, adapter is still
                // null, so hideProgress throws and the catch hides the loading view instead.
                if (catsList.size() == 0) {
                    ended = true;
                    try {
                        adapter.hideProgress();
                    } catch (Exception e) {
                        loadingView.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                } else {
                    // Example: page 1 returns 10 categories, so categories holds 10 and the next
                    // time the end is reached the request asks for page 2.
                    page++;
                    categories.addAll(catsList);
                    loadingView.setVisibility(View.INVISIBLE);
                    refreshAdapter();
                }

            }

        }, apiClient.buildRequest("cat_list", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)
        );

        task.execute();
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

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Category");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        categories = new ArrayList<>();
        loadingView = findViewById(R.id.load_video);

        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);

        // Fixed at two columns, unlike the video grids, which follow ApiConfig.selectedPosition.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (adapter.isFooterPosition(position)) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);



        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!ended) {

                    final Handler handler = new Handler();
                    // Zero delay defers the load from the scroll callback to the next main-thread
                    // message.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading = true;
                            loadCategories();
                        }
                    }, 0);
                }
                else {
                    adapter.hideProgress();
                }
            }
        });

        loadCategories();

        AdManager.showBanner(this);
        AdManager.showNativeAd(this);
        AdManager.showNextAd(this);
    }


    public void refreshAdapter() {
        // Only the first load builds the adapter; later loads notify it about the appended
        // categories.
        if (!loading) {

            adapter = new CategoryAdapter(this, categories, new AdapterListener() {
            });

            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
