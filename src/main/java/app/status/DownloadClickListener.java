package app.status;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import app.push.ua;

import java.io.File;
import java.io.IOException;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;


    public DownloadClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // videoUrl is used as a file name under Mahadev/Video on external storage.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/" + adapter.videos.get(position).videoUrl);
        // The canonical check keeps the target inside the video folder. If resolution fails, the
        // click is dropped.
        if (!isWithin(new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/"), file)) {
            return;
        }
        if (!file.exists()) {
            // Saving needs write permission and ua.a to return true; otherwise the click does
            // nothing.
            if (a.b.g.b.a_2.a(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (ua.a(adapter.context)) {
                    try {
                        adapter.saveVideo(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Runtime permission requests exist only from API 23; older devices grant at
                // install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The download is not started here, so the user must tap again after granting.
                    a.b.g.a.b_2.a(((Activity) adapter.context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, adapter.permissionRequestCode);
                }
            }
        } else {
            // An existing file shows an alert instead of downloading again.
            a.b.h.a.l.a_2 dialog = new a.b.h.a.l.a_2(adapter.context);
            dialog.a_5.h = "This file has already been downloaded";
            dialog.a().show();
        }
    }

    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
