package com.brabenex.tv.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;

import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.config.RequestSigner;
import com.brabenex.tv.listener.ItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Builds the API's signed requests, hands item taps to its listener and holds the small
 * image and size helpers the grids share.
 */
public class ApiClient {
    private Context context;
    private ItemClickListener listener;

    public ApiClient(Context context) {
        this.context = context;
    }

    public ApiClient(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The body is one form field, "data": the Base64 of a JSON object with the signer's salt and
     * sign, the method name, the page, the purchase code (first string) and the category id (fifth
     * string). No caller sends a file.
     */
    public RequestBody buildRequest(String method, int page, String purchaseCode, String s2, String s3, String s4,
                                    String catId, String s6, String s7, String s8, String s9, String s10, String s11,
                                    String s12, String s13, String s14, String s15, File file) {
        JsonObject json = new Gson().toJsonTree(new RequestSigner()).getAsJsonObject();
        json.addProperty("method_name", method);
        json.addProperty("page", String.valueOf(page));
        json.addProperty("purchase_code", purchaseCode);
        json.addProperty("cat_id", catId);
        return new FormBody.Builder().add("data", RequestSigner.base64Encode(json.toString())).build();
    }

    public void notifyItemClick(int position, String type) {
        if (listener != null) {
            listener.onItemClick(position, type);
        }
    }

    /**
     * Side of a square thumbnail when the screen width is split into the given columns with the
     * given spacing (dp) around them.
     */
    public int getCardSize(int columns, int spacing) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return (int) ((width - (columns + 1) * spacing * density) / columns);
    }

    /**
     * Full addresses are kept; a bare file name is served from the API's images folder.
     */
    public String getImageUrl(String image) {
        if (image == null || image.isEmpty() || image.startsWith("http")) {
            return image == null ? "" : image;
        }
        return ApiConfig.apiUrl.replace(ApiConfig.apiScript, "") + "images/" + image;
    }

    public Bitmap getBitmapFromURL(String url) {
        try (InputStream in = new URL(getImageUrl(url)).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public GradientDrawable getGradientDrawable(int startColor, int endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor});
    }
}
