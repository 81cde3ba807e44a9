// Stand-in for NineGridView (com.lzy.ninegrid, not served by any registry): only the members this app calls.
package com.lzy.ninegrid;

import android.os.Environment;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Saves pictures and videos to the device. */
public class DownLoadUtils {

    private static final String TAG = "DownLoadUtils";

    /**
     * Downloads url (on the calling thread, through the app's OkHttp client) into
     * [external storage]/hudie/fileName.
     *
     * @return the saved file's path, or null when the download failed
     */
    public static String download(String url, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/hudie/");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        File file = new File(dir, fileName);
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "download failed: " + response.code() + " " + url);
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download failed: " + url, e);
            file.delete();
            return null;
        }
    }
}
