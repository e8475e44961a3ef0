package com.brabenex.tv.loader;

import android.os.AsyncTask;
import android.util.Log;

import com.brabenex.tv.Activity.MainActivity;
import com.alvitec.tv.LockerHelper;
import com.alvitec.tv.RemoteConfig;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.model.ChannelInfo;
import com.brabenex.tv.network.HttpClient;
import com.brabenex.tv.listener.CategoryListener;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader extends AsyncTask<String, String, String> {
    private CategoryListener listener;
    private ArrayList<ChannelInfo> categories;
    private RequestBody requestBody;

    public CategoryLoader(CategoryListener listener, RequestBody requestBody) {
        this.listener = listener;
        categories = new ArrayList<>();
        this.requestBody = requestBody;
    }

    @Override
    protected String doInBackground(String... strings) {
        String json = HttpClient.postRequest(ApiConfig.apiUrl, requestBody);
        try {
            JSONObject mainJson = new JSONObject(json);
            JSONArray jsonArray = mainJson.getJSONArray("nemosofts");
            JSONObject objJson = null;

            for (int i = 0; i < jsonArray.length(); i++) {
                objJson = jsonArray.getJSONObject(i);
                ChannelInfo objItem = new ChannelInfo(objJson.getString("category_image")
                        , objJson.getString("category_name"), objJson.getString("cid"),
                        objJson.getString("category_image_thumb"));

                boolean found = LockerHelper.containsAnyKeyword(objJson.getString("category_name"), RemoteConfig.bannedTvList);

                // Without access, categories matching a banned keyword are skipped
                if (LockerHelper.isAccessGranted(MainActivity.accessState)) {
                    categories.add(objItem);
                } else {
                    if (!found) {
                        categories.add(objItem);

                        Log.e("loadDataRecent: ", "else");
                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
        return "1";
    }

    @Override
    protected void onPostExecute(String s) {
        listener.onEnd(String.valueOf(s), categories);
        super.onPostExecute(s);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }
}
