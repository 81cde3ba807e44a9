/*
 * Downloads an APK through the system DownloadManager and, when a download completes, opens the
 * package installer on the file; it also reads this app's version name and code. DownApkLoad
 * enqueues the request, stores its id in the static downloadId and registers a new
 * DownloadReceiver for download-complete broadcasts. The receiver then resolves the file from that
 * stored id. Version lookups go through getPackageInfo.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.alrolio.mo.R;

public class UpdateAppUtils {
    /**
     * Written by DownApkLoad and read by DownloadReceiver. A later download overwrites it, so the
     * receiver always targets the most recently enqueued one.
     */
    public static long downloadId;

    public static void upDateApp(Activity context, String app_url) {
        DownApkLoad(context,app_url);
    }
    private static void showSettingDialog(final Activity activity, String title, String message, boolean positive) {

    }
    /**
     * The file goes into this app's external Downloads directory, named after the app_name string
     * plus ".apk". Each call enqueues one more download and registers one more receiver.
     */
    public static void DownApkLoad(Activity context, String url) {
        Uri uri = Uri.parse(url);
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //允许移动和WiFi下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //指定下载路径和下载文件名
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name)+".apk");
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription("下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);
        //获取下载管理器
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载任务加入下载队列，否则不会进行下载
        downloadId = downloadManager.enqueue(request);
        //添加一个下载完成的广播
        context.registerReceiver(new UpdateAppUtils.DownloadReceiver(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Runs for every download-complete broadcast, including other downloads, and always installs
     * by the stored downloadId rather than any id carried in the intent.
     */
    public static class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because startActivity is called from a receiver context, not from
            // an activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriForDownloadedFile returns null when that download has not completed
            // successfully, so the installer starts only for a finished file.
            Uri uri=downloadManager.getUriForDownloadedFile(downloadId);
            intent2.setDataAndType(uri, "application/vnd.android.package-archive");
            if(uri!=null){
                //判断是否是AndroidN以及更高的版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                }
                context.startActivity(intent2);
            }
        }
    }
    /** 获取版本号 name**/
    public static String getVersionName(Context context) {
       return getPackageInfo(context).versionName;
    }
    /** 获取版本号code**/
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Returns null if the package lookup throws; the version getters read fields from the result
     * directly.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi=null;
        try{
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        }catch (Exception e){
            e.printStackTrace();
        }
       return pi;
    }

}
