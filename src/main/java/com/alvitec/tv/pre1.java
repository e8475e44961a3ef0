/*
 * Shows one intro page at a time from RemoteConfig.precontentList, picked by the shared static
 * RemoteConfig.precontentIndex. Pressing next starts a three-second wait, then either restarts
 * this screen on the following page or, after the last page, opens MainActivity. The index is
 * static, so it carries across these restarts and is reset to 0 once the list has been walked
 * through.
 */
package com.alvitec.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabenex.tv.Activity.MainActivity;

public class pre1 extends AppCompatActivity {
    TextView titleText, descText;
    ImageView imageView;
    ProgressBar progressBar;
    Button nextButton;
    Context context;

    /**
     * Handler for the next button; all the work happens in goNextAfterDelay.
     */
    private void onNextClicked(View view) {
        goNextAfterDelay();
    }

    @Override
    public void onBackPressed() {
        AdManager.showNextAd(context);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre1);


        context = this;
        AdManager.showNextAd(this);

        AdManager.showBanner(context);
        LockerHelper.showBannerAd(context);

        AdManager.showNativeAd(context);
        progressBar = findViewById(R.id.indeterminateBar);
        progressBar.setVisibility(View.INVISIBLE);

        nextButton = findViewById(R.id.nex1);
        nextButton.setOnClickListener(this::onNextClicked);
        if (!nextButton.isEnabled()) {
            nextButton.setEnabled(true);
        }

        titleText = findViewById(R.id.title_pretext);
        descText = findViewById(R.id.desc_pretext);
        imageView = findViewById(R.id.image_content);

        // Reads the current page's title, text and image from the shared list; precontentIndex
        // must be within the list's bounds when this screen is created.
        titleText.setText(RemoteConfig.precontentList.get(RemoteConfig.precontentIndex).getTitle());
        descText.setText(RemoteConfig.precontentList.get(RemoteConfig.precontentIndex).getDesc());
        LockerHelper.loadImage(context, imageView, RemoteConfig.precontentList.get(RemoteConfig.precontentIndex).getImage());
    }

    @Override
    protected void onPostResume() {
        // Re-enables next on return to this screen, because goNextAfterDelay disables it to stop
        // repeat taps during the wait.
        if (!nextButton.isEnabled()) {
            nextButton.setEnabled(true);
        }
        super.onPostResume();
    }

    public void goNextAfterDelay() {
        if (nextButton.isEnabled()) {
            nextButton.setEnabled(false);
        }

        progressBar.setVisibility(View.VISIBLE);

        // The Handler is bound to the thread that called this, the UI thread for a click. The
        // runnable fires after 3000 ms and does nothing once this screen is finishing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFinishing()) return;

                // After the last page, go on to the main screen; otherwise show the next page.

                if (RemoteConfig.precontentIndex == RemoteConfig.precontentList.size() - 1) {
                    RemoteConfig.precontentIndex++;
                    Intent i = new Intent(pre1.this.getApplicationContext(), MainActivity.class);
                    progressBar.setVisibility(View.INVISIBLE);
                    startActivity(i);
                    finish();
                } else {

                    if (RemoteConfig.precontentIndex == RemoteConfig.precontentList.size() - 1) {
                        RemoteConfig.precontentIndex = 0;
                    } else
                        RemoteConfig.precontentIndex++;
                    Intent i = new Intent(pre1.this.getApplicationContext(), pre1.class);
                    progressBar.setVisibility(View.INVISIBLE);
                    startActivity(i);
                    finish();
                }

                // Brings the index back to 0 after the last page, so the next visit starts from
                // the first page.
                if (RemoteConfig.precontentIndex == RemoteConfig.precontentList.size())
                    RemoteConfig.precontentIndex = 0;

            }
        }, 3000); // 3 sec
    }
}
