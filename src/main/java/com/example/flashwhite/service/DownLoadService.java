/*
 * A started service downloads the file named in the file extra on a new worker thread. It hashes
 * the bytes with MD5 while writing them under the app's external files directory, then compares
 * the hex with the md5 extra. The outcome is posted to the main looper, which either launches the
 * package installer or shows a toast, and then stops this particular start by its id.
 */
package com.example.flashwhite.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.example.flashwhite.utils.EncryptionUtils;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new build that the version check named (extras file, md5, version), checks its
 * md5 and then offers the install.
 */
public class DownLoadService extends Service {
    private static final String TAG = "DownLoadService";

    /**
     * This posts results back to the main thread, where the toasts and startActivity run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("file");
        final String md5 = intent.getStringExtra("md5");
        final String version = intent.getStringExtra("version");
        T.showShort(this, "正在下载新版本...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The version is part of the file name, so each version gets its own file and a
                // repeat download of the same version overwrites it.
                final File apk = new File(getExternalFilesDir(null), "flashwhite_" + version + ".apk");
                String result;
                try {
                    // The comparison ignores case, so an expected hash in either letter case
                    // matches; a null result means success.
                    result = md5.equalsIgnoreCase(download(url, apk)) ? null : "下载的文件校验失败，请重试";
                } catch (IOException e) {
                    L.e(TAG, "download: " + e.getMessage());
                    result = "下载失败，请检查网络后重试";
                }
                final String error = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            install(apk);
                        } else {
                            T.showShort(DownLoadService.this, error);
                        }
                        // stopSelf(startId) stops the service only if no later start has arrived,
                        // so a download that overlaps this one is not cut off.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // The service is not sticky, so if the process dies mid-download the start is not
        // redelivered.
        return START_NOT_STICKY;
    }

    /**
     * Writes the file and answers the md5 hex of what was written.
     */
    private String download(String url, File target) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing inside the copy loop avoids reading the file a second time.
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                    out.write(buffer, 0, n);
                }
            }
            return EncryptionUtils.toHex(digest.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closing in finally releases the connection on every path, including the HTTP error
            // throw above.
            response.close();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
