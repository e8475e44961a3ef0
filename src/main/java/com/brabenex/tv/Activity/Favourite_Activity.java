/*
 * Shows the channels saved in ChannelDatabase as a grid, in the same layout as the category
 * screen. The list is read once in onCreate and handed to VideoCardAdapter. The column count comes
 * from ApiConfig.selectedPosition, and footer rows span the full width. No request is made, so the
 * loading view is hidden straight away.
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
import com.brabenex.tv.adapter.VideoCardAdapter;
import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.database.ChannelDatabase;
import com.brabenex.tv.model.Video;

import java.util.ArrayList;

public class Favourite_Activity extends AppCompatActivity {
    GridLayoutManager layoutManager;
    VideoCardAdapter adapter;
    ArrayList<Video> favourites;
    RecyclerView recyclerView;
    FrameLayout loadingView;
    ApiClient apiClient;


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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Favourite");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Favourite_Activity.this.finish();
            }
        });
        ChannelDatabase db = new ChannelDatabase(this);
        apiClient = new ApiClient(Favourite_Activity.this);

        this.favourites = new ArrayList<>();
        // The channels are read only here; the list is not refreshed while the activity stays
        // open.
        this.favourites.addAll(db.getChannels());

        loadingView = findViewById(R.id.load_video);
        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);

        // 0, 1 and 2 map to 2, 3 and 4 columns and any other value to 3, matching the category
        // screen.
        switch (ApiConfig.selectedPosition) {
            case 0:
                this.layoutManager = new GridLayoutManager(this, 2);
                break;
            case 1:
                this.layoutManager = new GridLayoutManager(this, 3);
                break;
            case 2:
                this.layoutManager = new GridLayoutManager(this, 4);
                break;
            default:
                this.layoutManager = new GridLayoutManager(this, 3);
                break;
        }

        // footers take the full row
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every non-footer card takes one cell, so with 3 columns each row holds three
                // favourites.
                return adapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new VideoCardAdapter(this, this.favourites);
        recyclerView.setAdapter(this.adapter);
        this.loadingView.setVisibility(FrameLayout.INVISIBLE);


        AdManager.showBanner(Favourite_Activity.this);
        AdManager.showNativeAd(Favourite_Activity.this);
        AdManager.showNextAd(Favourite_Activity.this);
    }
}
