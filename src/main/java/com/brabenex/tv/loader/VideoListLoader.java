package com.brabenex.tv.loader;

import android.os.AsyncTask;

import com.brabenex.tv.Activity.MainActivity;
import com.alvitec.tv.LockerHelper;
import com.alvitec.tv.RemoteConfig;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.network.HttpClient;
import com.brabenex.tv.listener.VideoListListener;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListLoader extends AsyncTask<String, String, String> {
    private String status = "0";
    private String message = "";
    private VideoListListener listener;
    private ArrayList<Video> videos;
    private RequestBody requestBody;

    public VideoListLoader(VideoListListener listener, RequestBody requestBody) {
        this.listener = listener;
        videos = new ArrayList<>();
        this.requestBody = requestBody;
    }

    @Override
    protected String doInBackground(String... strings) {
        String json = HttpClient.postRequest(ApiConfig.apiUrl, requestBody);
        try {
            JSONObject mainJson = new JSONObject(json);
            JSONArray jsonArray = mainJson.getJSONArray("nemosofts");
            JSONObject objJson;
            for (int i = 0; i < jsonArray.length(); i++) {
                objJson = jsonArray.getJSONObject(i);

                if (!objJson.has("success")) {
                    String id = objJson.getString("id");
                    String header = objJson.getString("name");
                    String video = objJson.getString("url");
                    String cover = objJson.getString("image");
                    String type = objJson.getString("video_type");
                    String views = objJson.getString("total_views");

                    Video newVideo = new Video(id, header, video, cover, type, views);

                    boolean found = LockerHelper.containsAnyKeyword(header, RemoteConfig.bannedTvList);


                    if (LockerHelper.isAccessGranted(MainActivity.accessState)) {
                        videos.add(newVideo);
                    } else {
                        if (!found) {
                            videos.add(newVideo);
                        }
                    }
                } else {
                    status = objJson.getString("success");
                    message = objJson.getString("msg");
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
        listener.onEnd(s, status, message, videos);
        super.onPostExecute(s);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }
}
