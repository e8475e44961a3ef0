/*
 * Player screen. onCreate picks the channel from ApiConfig.videoList by the intent's "pos" extra,
 * records it in recents, wires the favourite toggle, calls play() and then requests the ads. By
 * the time play() runs, the toolbar, the favourite button and the video field are all set, which
 * is what subclasses rely on when they override it.
 */
package com.brabenex.tv.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvitec.tv.AdManager;
import com.alvitec.tv.R;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.database.ChannelDatabase;
import com.brabenex.tv.model.Video;

/**
 * Player of the channel at "pos" in ApiConfig.videoList: shows its page in a WebView, records it in
 * recents and saves or removes it from the favourites. The other players change only play().
 */
public class Webview_Activity extends AppCompatActivity {
    /**
     * Assigned in onCreate before play() is called; subclasses read it from there.
     */
    protected Video video;
    ChannelDatabase db;
    Button favButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ApiConfig.isLoading) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // A missing "pos" extra falls back to 0, which is the first entry of whatever list
        // ApiConfig.videoList holds at that moment.
        video = ApiConfig.videoList.get(getIntent().getIntExtra("pos", 0));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(video.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        db = new ChannelDatabase(this);
        // Written before play(), so the channel is in recents even if playback fails.
        db.insertRecent(video);
        favButton = findViewById(R.id.fav);
        showFavourite();
        favButton.setOnClickListener(v -> {
            // After toggling, the label is read back from the database rather than flipped
            // locally, so it always matches the stored state.
            db.toggleChannel(video);
            showFavourite();
        });

        play();

        AdManager.showBanner(this);
        AdManager.showNativeAd(this);
        AdManager.showNextAd(this);
    }

    private void showFavourite() {
        // The label depends on whether the channel's id is stored: the remove text if saved,
        // otherwise the add text.
        favButton.setText(db.isChannelSaved(video.getTid()) ? R.string.fav_remove : R.string.fav_add);
    }

    protected void play() {
        WebView webView = findViewById(R.id.web);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(video.getUrl());
    }
}
