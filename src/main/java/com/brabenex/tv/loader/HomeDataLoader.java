package com.brabenex.tv.loader;

import android.os.AsyncTask;
import android.util.Log;

import com.brabenex.tv.Activity.MainActivity;
import com.alvitec.tv.LockerHelper;
import com.alvitec.tv.RemoteConfig;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.model.BannerItem;
import com.brabenex.tv.model.Video;
import com.brabenex.tv.network.HttpClient;
import com.brabenex.tv.listener.HomeListener;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataLoader extends AsyncTask<String, String, String> {
    private HomeListener listener;
    private RequestBody requestBody;
    private ArrayList<BannerItem> banners = new ArrayList<>();
    private ArrayList<Video> latest = new ArrayList<>();
    private ArrayList<Video> mostViewed = new ArrayList<>();

    public HomeDataLoader(HomeListener listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String json = HttpClient.postRequest(ApiConfig.apiUrl, requestBody);
            JSONObject mainJson = new JSONObject(json);
            JSONObject jsonObject = mainJson.getJSONObject("nemosofts");

            JSONArray jsonArray_banner = jsonObject.getJSONArray("home_banner");
            JSONObject objJson_banner;
            for (int j = 0; j < jsonArray_banner.length(); j++) {
                objJson_banner = jsonArray_banner.getJSONObject(j);

                String bannerId = objJson_banner.getString("bid");
                String bannerHeader = objJson_banner.getString("banner_title");
                String bannerTag = objJson_banner.getString("banner_sort_info");
                String bannerCover = objJson_banner.getString("banner_image");
                String bannerSize = objJson_banner.getString("total_songs");

                //Sub Array
                JSONArray sub_jsonArray_songList = objJson_banner.getJSONArray("songs_list");
                JSONObject sub_objJson;
                ArrayList<Video> songs = new ArrayList<>();
                for (int j1 = 0; j1 < sub_jsonArray_songList.length(); j1++) {
                    sub_objJson = sub_jsonArray_songList.getJSONObject(j1);

                    String id = sub_objJson.getString("id");
                    String header = sub_objJson.getString("name");
                    String video = sub_objJson.getString("url");
                    String cover = sub_objJson.getString("image");
                    String type = sub_objJson.getString("video_type");
                    String views = sub_objJson.getString("total_views");

                    Video channel = new Video(id, header, video, cover, type, views);

                    boolean found = LockerHelper.containsAnyKeyword(header, RemoteConfig.bannedTvList);

                    Thread.sleep(300);

                    if (LockerHelper.isAccessGranted(MainActivity.accessState)) {
                        songs.add(channel);
                    } else {
                        if (!found)
                            songs.add(channel);
                    }


                }
                banners.add(new BannerItem(bannerId, bannerHeader, bannerCover, bannerTag, bannerSize, songs));
            }

            JSONArray jsonArray_latest = jsonObject.getJSONArray("latest");
            JSONObject objJson_latest;
            for (int j = 0; j < jsonArray_latest.length(); j++) {
                objJson_latest = jsonArray_latest.getJSONObject(j);

                String id = objJson_latest.getString("id");
                String header = objJson_latest.getString("name");
                String video = objJson_latest.getString("url");
                String cover = objJson_latest.getString("image");
                String type = objJson_latest.getString("video_type");
                String views = objJson_latest.getString("total_views");

                Video recent = new Video(id, header, video, cover, type, views);

                boolean found1 = LockerHelper.containsAnyKeyword(objJson_latest.getString("name"), RemoteConfig.bannedTvList);
                Thread.sleep(300);

                if (LockerHelper.isAccessGranted(MainActivity.accessState)) {
                    latest.add(recent);
                } else {
                    Log.e("loadDataRecent: ", "check_tkhlwida else" + found1);
                    if (!found1)
                        latest.add(recent);

                }


            }

            JSONArray jsonArray_most = jsonObject.getJSONArray("most_view");
            JSONObject objJson_most;
            for (int j = 0; j < jsonArray_most.length(); j++) {
                objJson_most = jsonArray_most.getJSONObject(j);

                String id = objJson_most.getString("id");
                String header = objJson_most.getString("name");
                String video = objJson_most.getString("url");
                String cover = objJson_most.getString("image");
                String type = objJson_most.getString("video_type");
                String views = objJson_most.getString("total_views");

                Video most = new Video(id, header, video, cover, type, views);

                boolean found = LockerHelper.containsAnyKeyword(header, RemoteConfig.bannedTvList);
                Thread.sleep(300);
                if (LockerHelper.isAccessGranted(MainActivity.accessState)) {
                    mostViewed.add(most);
                } else {
                    if (!found)
                        mostViewed.add(most);
                }

            }
        } catch (Exception e) {
            Log.e("arana: ", String.valueOf(e.getMessage()));
            return "0";
        }
        return "1";
    }

    @Override
    protected void onPostExecute(String s) {
        listener.onHomeLoaded(s, banners, latest, mostViewed);
        super.onPostExecute(s);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }
}
