/*
 * Downloads a recommended app's file into the app's files directory. It reads the request that
 * downloadRecommendedApp left in AppUtils's static fields. The copy runs on the shared executor,
 * and each step's status and percent are posted to the UI thread. The callback then gets true and
 * the file, or false and null, on the worker thread.
 */
package com.fendedex.model;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.fendedex.ffbl.gp.R;

/**
 * Downloads the recommended app's file that AppUtils asked the server for, showing progress and status, and
 * tells the download callback the saved file, or false when the download fails.
 */
public class DownloadActivity extends Activity {
    private ProgressBar progressBar;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fendedex_download);
        progressBar = findViewById(R.id.download_progress);
        statusText = findViewById(R.id.http_status_text);
        statusText.setText(R.string.http_status_none);
        // These fields are read once here, so a later downloadRecommendedApp call does not change
        // a download already running.
        AppInfo appInfo = AppUtils.downloadAppInfo;
        RecDownloadCallback callback = AppUtils.downloadCallback;
        AppUtils.getExecutor().execute(() -> download(appInfo, callback));
    }

    private void download(AppInfo appInfo, RecDownloadCallback callback) {
        // The file takes the last path segment of the URL as its name and overwrites any earlier
        // file with that name.
        File file = new File(getFilesDir(), Uri.parse(appInfo.getUrl()).getLastPathSegment());
        try {
            showStatus(R.string.http_status_connect, 0);
            HttpURLConnection connection = (HttpURLConnection) new URL(appInfo.getUrl()).openConnection();
            // This is -1 when the server sends no length, and the percent then stays 0.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                for (int count; (count = in.read(buffer)) != -1; ) {
                    total += count;
                    // For example, a 200000-byte file with 50000 bytes read so far shows
                    // 50000*100/200000 = 25. The multiplication is done in long, so large files do
                    // not overflow. Progress is posted once for each chunk read, before that chunk
                    // is written.
                    showStatus(R.string.http_status_read, length > 0 ? (int) (total * 100 / length) : 0);
                    out.write(buffer, 0, count);
                }
            }
            showStatus(R.string.http_status_write, 100);
            callback.receive(true, file);
        } catch (IOException e) {
            AppUtils.logger.warn("Exception", e);
            showStatus(R.string.http_status_error, 0);
            callback.receive(false, null);
        }
    }

    private void showStatus(int statusId, int percent) {
        runOnUiThread(() -> {
            statusText.setText(statusId);
            progressBar.setProgress(percent);
        });
    }
}
