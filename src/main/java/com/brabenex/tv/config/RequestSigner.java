package com.brabenex.tv.config;

import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class RequestSigner {

    @Expose
    @SerializedName("salt")
    private String salt;
    @Expose
    @SerializedName("sign")
    private String sign;

    public RequestSigner() {
        salt = "" + generateSalt();
        sign = md5("YOUR_SIGN_KEY" + salt);
    }

    private int generateSalt() {
        Random random = new Random();
        return random.nextInt(900);
    }

    public static String md5(String message) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(message.getBytes());
            byte[] mdArray = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();
            for (byte mdByte : mdArray)
                stringBuilder.append(Integer.toString((mdByte & 0xff) + 0x100, 16).substring(1));
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String base64Encode(String str) {
        return new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
    }
}
