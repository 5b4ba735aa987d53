/*
 * Handles a download tap for one list position. It builds the target path under external storage's
 * Mahadev/Video folder from the item's videoUrl and drops the tap if the path resolves outside
 * that folder. Otherwise it saves the video, asks for storage permissions, or reports that the
 * file already exists.
 */
package app.status;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import app.push.NetworkUtils;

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
        // videoUrl is appended as a relative name; a value containing ../ can resolve elsewhere,
        // which the isWithin check below catches.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/" + adapter.videos.get(position).videoUrl);
        if (!isWithin(new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/"), file)) {
            return;
        }
        if (!file.exists()) {
            // Saving needs write permission and a network; otherwise the click does
            // nothing.
            if (ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (NetworkUtils.isNetworkAvailable(adapter.context)) {
                    try {
                        // Any exception from saveVideo is printed and shown as a short Error!
                        // toast.
                        adapter.saveVideo(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(adapter.context, "Error!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Runtime permission requests exist only from M on, so on older versions a denied
                // check just ends the click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // adapter.context must be an Activity for this cast; the grant result returns
                    // to that activity under adapter.permissionRequestCode.
                    ActivityCompat.requestPermissions(((Activity) adapter.context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, adapter.permissionRequestCode);
                }
            }
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
            dialog.setMessage("This file has already been downloaded");
            dialog.create().show();
        }
    }

    /**
     * Canonical paths resolve .. segments and symlinks. The appended separator stops a sibling
     * such as Video2 from matching the Video prefix, and it makes the folder itself fail. An
     * IOException also gives false, so the tap is dropped.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
