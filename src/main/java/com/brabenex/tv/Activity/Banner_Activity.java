/*
 * Shows the channels of one category that is already held in memory. The "pos" extra selects an
 * entry of ApiConfig.categories; its title becomes the toolbar title, and its getChannels() list
 * feeds a TvAdapter laid out in a grid. No request is made; when scrolling reaches the end, the
 * listener only hides the adapter's footer progress.
 */
package com.brabenex.tv.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvitec.tv.AdManager;
import com.alvitec.tv.R;
import com.brabenex.tv.adapter.TvAdapter;
import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.listener.AdapterListener;
import com.brabenex.tv.model.Video;

import java.util.ArrayList;

import util.recycler.scroll.endless.EndlessScrollListener;

public class Banner_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    TvAdapter adapter;
    ArrayList<Video> items;
    ApiClient apiClient;
    GridLayoutManager layoutManager;
    FrameLayout loadingView;
    /**
     * Index into ApiConfig.categories taken from the "pos" extra, 0 when the extra is absent; the
     * title and the channel list both come from that entry.
     */
    int position;

    Boolean loading = false;
    /**
     * ended is never changed in this class, so every call to refreshAdapter builds a new
     * TvAdapter.
     */
    Boolean ended = false;

    private void loadVideos() {
        // The list comes from getChannels() of the category selected by the "pos" extra.
        items = ApiConfig.categories.get(position).getChannels();
        refreshAdapter();
        loadingView.setVisibility(View.GONE);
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
        position = getIntent().getIntExtra("pos", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(ApiConfig.categories.get(position).getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        loadingView = findViewById(R.id.load_video);

        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);

        // Same mapping as the other grids: 0 gives 2 columns, 1 gives 3, 2 gives 4, and any other
        // value gives 3.
        switch (ApiConfig.selectedPosition){
            case 0:
                layoutManager = new GridLayoutManager(this, 2);
                break;
            case 1:
                layoutManager = new GridLayoutManager(this, 3);
                break;
            case 2:
                layoutManager = new GridLayoutManager(this, 4);
                break;
            default:
                layoutManager = new GridLayoutManager(this, 3);
                break;
        }

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only the footer spans the full row; each channel cell takes one column.
                return (adapter.isFooterPosition(position)) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // All channels are already present, so the first time the end is reached the
                // footer progress is hidden and loading blocks any repeat. If hiding throws, the
                // loading view is made invisible instead.
                if (!loading) {
                    loading = true;
                    try {
                        adapter.hideProgress();
                    } catch (Exception e) {
                        loadingView.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                }
            }
        });

        // loadVideos runs synchronously inside onCreate, so adapter exists before the first layout
        // pass calls the span lookup.
        loadVideos();

        AdManager.showBanner(this);
        AdManager.showNativeAd(this);
        AdManager.showNextAd(this);
    }


    public void refreshAdapter() {


        if (!ended) {

            adapter = new TvAdapter(this, items, new AdapterListener() {
            });

            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
