/*
 * Fetches app details on a background thread and copies four of them into ApiConfig, then runs the
 * purchase check. The details step always hands on to verifyPurchase, even when the request or
 * parsing fails. In that case the ApiConfig fields keep whatever they held before.
 */
package com.alvitec.tv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.network.HttpClient;
import com.brabenex.tv.purchase.PurchaseListener;
import com.brabenex.tv.purchase.VerifyPurchaseTask;

import org.json.JSONObject;

/**
 * Launcher: loads the app details, then checks the purchase. Only a verified purchase goes on to
 * the privacy screen; otherwise the licence server's message stays on screen.
 */
public class SplashActivity extends AppCompatActivity {
    TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        messageText = findViewById(R.id.message);

        // Created on the main thread and captured by the task. It is only used to build the signed
        // form body.
        ApiClient apiClient = new ApiClient(this);
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // Method "app_details" on page 0, with every string empty and no file, so the body
                // carries no purchase code or category.
                return HttpClient.postRequest(ApiConfig.apiUrl, apiClient.buildRequest("app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            }

            @Override
            protected void onPostExecute(String json) {
                try {
                    // Takes the first object of the array under the response's top-level key. A
                    // missing, empty or non-JSON reply throws and is caught below.
                    JSONObject app = new JSONObject(json).getJSONArray("nemosofts").getJSONObject(0);
                    ApiConfig.appCompany = app.getString("app_company");
                    ApiConfig.appEmail = app.getString("app_email");
                    ApiConfig.appWebsite = app.getString("app_website");
                    ApiConfig.appContact = app.getString("app_contact");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the purchase check runs whether or not the details
                // loaded.
                verifyPurchase();
            }
        }.execute();
    }

    private void verifyPurchase() {
        new VerifyPurchaseTask(this, new PurchaseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onVerified(String result, String status, String msg) {
                // Success is judged only by whether ApiConfig.purchaseInfo was set. The result and
                // status arguments are ignored. On failure the splash stays open showing msg and
                // nothing moves on.
                if (ApiConfig.purchaseInfo != null) {
                    // finish() drops the splash from the back stack, so pressing back on the
                    // privacy screen does not return here.
                    startActivity(new Intent(SplashActivity.this, privacy.class));
                    finish();
                } else {
                    messageText.setText(msg);
                }
            }
        }).execute();
    }
}
