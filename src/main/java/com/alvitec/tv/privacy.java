/*
 * Entry screen that starts all ads, marks access through LockerHelper.markUnlocked, and keeps its
 * Resources in a static field. next(View) opens the first intro page and finishes this screen, so
 * Back will not return to it.
 */
package com.alvitec.tv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class privacy extends AppCompatActivity {
    Context context;
    public static Resources resources;
    public void next(View view)
    {
        Intent i = new Intent(getApplicationContext(), pre1.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        AdManager.showNextAd(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Static field, so other classes can reach this screen's resources after onCreate has run.
        resources = getResources();
        context = this;
        AdManager.initAllAds(this);
        LockerHelper.markUnlocked(this);

    }

}
