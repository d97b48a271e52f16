/*
 * Networking and device helpers: a blocking GET that returns the response body as text, two
 * connectivity checks, two multipart image uploads and a screen-width lookup. The static methods
 * keep no state, and only getScreenWidth uses the Context given to the constructor. The network
 * calls run synchronously on the calling thread and report failure by returning null rather than
 * throwing, so callers must null-check the result.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Used only by getScreenWidth; the static methods take their own Context or Activity.
     */
    private Context _context;

    public JsonUtils(Context context) {
        this._context = context;
    }

    /**
     * Returns null for any status other than 200 and after any exception, because errors are
     * caught and only printed; the body bytes are decoded with the platform default charset.
     */
    public static String getJSONString(String url) {
        String result = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url_obj = new URL(url);
            urlConnection = (HttpURLConnection) url_obj.openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                // Reads one byte per call until read returns -1 and buffers everything in memory,
                // so a 3,000-byte body takes about 3,000 read calls.
                int i = in.read();
                while (i != -1) {
                    bo.write(i);
                    i = in.read();
                }
                byte[] byte_data = bo.toByteArray();
                result = new String(byte_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Disconnect runs in finally, so the connection is released on success, on a
                // non-200 status and after an exception.
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Returns true as soon as any listed network reports CONNECTED, even one that is not the
     * active network; a null manager or a null array gives false.
     */
    public static boolean isNetworkAvailable(Activity act) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        if (networkInfo != null) {
            for (int i = 0; i < networkInfo.length; i++) {
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the active network: when there is no active network this returns null, so
        // the method gives false.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 and posts it as part news_image with file name
     * tmp_name.jpg, then one text part per param. Example: params {id=7, note=null, ""=x} send id
     * as "7" and note as an empty string, and skip the empty key. A 2xx reply is parsed into a
     * JSONObject; any other status, or any failure while calling or parsing, returns null.
     */
    public static JSONObject uploadimage(String url, Map<String, Object> params, Bitmap bitmap)
            throws IOException, JSONException {
        ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream1);
        byte[] byte_arr1 = stream1.toByteArray();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        OkHttpClient client = new OkHttpClient();
        // A null map is replaced with an empty one so the loop below needs no null check.
        if (params == null) {
            params = new HashMap<>();
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("news_image", "tmp_name.jpg", RequestBody.create(MEDIA_TYPE_JPG, byte_arr1));
        if (!params.isEmpty()) {
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String addValue = params.get(key) == null ? "" : String.valueOf(params.get(key));
                multipartBuilder.addFormDataPart(key, addValue);
            }
        }
        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return new JSONObject(response.body().string());
            } else {
                // Closing the failed response releases its connection; on success, body().string()
                // reads the body and closes it.
                response.close();
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the same request as uploadimage but returns the raw body text on a 2xx reply, so a
     * body that is not valid JSON still comes back instead of null.
     */
    public static String uploadprofileimage(String url, Map<String, Object> params, Bitmap bitmap)
            throws IOException, JSONException {
        ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream1);
        byte[] byte_arr1 = stream1.toByteArray();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        OkHttpClient client = new OkHttpClient();
        if (params == null) {
            params = new HashMap<>();
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("news_image", "tmp_name.jpg", RequestBody.create(MEDIA_TYPE_JPG, byte_arr1));
        if (!params.isEmpty()) {
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String addValue = params.get(key) == null ? "" : String.valueOf(params.get(key));
                multipartBuilder.addFormDataPart(key, addValue);
            }
        }
        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            } else {
                response.close();
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the default display's width in pixels through the constructor's Context; the height is
     * read too, but only the width is returned.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        final Point point = new Point();
        point.x = display.getWidth();
        point.y = display.getHeight();
        return point.x;
    }

}
