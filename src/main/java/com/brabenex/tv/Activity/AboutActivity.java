/*
 * Shows a fixed about screen. It picks one of two themes from ApiConfig.isLoading, inflates the
 * layout and fills four text views with the company, email, website and contact strings held in
 * ApiConfig; the toolbar's up arrow closes the screen.
 */
package com.brabenex.tv.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvitec.tv.R;
import com.brabenex.tv.config.ApiConfig;

public class AboutActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView companyText, emailText, websiteText, contactText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme runs before super.onCreate and setContentView so the chosen theme is already in
        // place when the layout is inflated.
        if (ApiConfig.isLoading) {
            setTheme(R.style.AppTheme2);
        }else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        companyText = findViewById(R.id.company);
        emailText = findViewById(R.id.email);
        websiteText = findViewById(R.id.website);
        contactText = findViewById(R.id.contact);

        // The values are read once, when the activity is created; later changes to these ApiConfig
        // fields only show once the activity is created again.
        companyText.setText(ApiConfig.appCompany);
        emailText.setText(ApiConfig.appEmail);
        websiteText.setText(ApiConfig.appWebsite);
        contactText.setText(ApiConfig.appContact);
    }
}
