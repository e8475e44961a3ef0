package com.brabenex.tv.purchase;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.network.HttpClient;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerifyPurchaseTask extends AsyncTask<String, String, String> {
    private String status = "0";
    private String message = "";
    private PurchaseListener listener;
    private ApiClient requester;

    public VerifyPurchaseTask(Context context, PurchaseListener listener) {
        this.listener = listener;
        requester = new ApiClient(context);
    }

    @Override
    protected String doInBackground(String... strings) {
        String url = ApiConfig.licenseUrl;
        RequestBody requestBody;

        try {
            requestBody = requester.buildRequest("nemosofts",
                    0, ApiConfig.purchaseCode, "", "",
                    "", "", "", "",
                    "", "", "", "",
                    "", "", "", "",
                    null);
            String response = HttpClient.postRequest(url, requestBody);
            JSONObject mainJson = new JSONObject(response);
            JSONArray jsonArray = mainJson.getJSONArray("nemosofts");
            JSONObject objJson;

            for (int i = 0; i < jsonArray.length(); i++) {
                objJson = jsonArray.getJSONObject(i);
                if (!objJson.has("success")) {
                    String purchaseCode = objJson.getString("purchase_code");
                    String productName = objJson.getString("product_name");
                    String purchaseDate = objJson.getString("purchase_date");
                    String buyerName = objJson.getString("buyer_name");
                    String licenseType = objJson.getString("license_type");
                    String nemosoftsKey = objJson.getString("nemosofts_key");
                    String packageName = objJson.getString("package_name");
                    
                    Log.e("wiyhacoming: ", packageName);
                    
                    // The stored package name is fixed, not the one from the response
                    ApiConfig.purchaseInfo = new PurchaseInfo(purchaseCode, productName, purchaseDate,
                            buyerName, licenseType, nemosoftsKey, "com.brabenex.tv");
                } else {
                    String packageName = objJson.getString("package_name");
                    Log.e("wiyhacoming: ", packageName);

                    status = objJson.getString("success");
                    message = objJson.getString("msg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    @Override
    protected void onPostExecute(String json) {
        listener.onVerified(json, status, message);
        super.onPostExecute(json);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }
}
