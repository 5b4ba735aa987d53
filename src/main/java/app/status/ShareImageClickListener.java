/*
 * Shares one status image through the system share sheet. Unless a file named by the status value
 * already exists, it checks storage permission and network, downloads and saves the image through
 * the adapter, and sends its content Uri together with a store link built from the package name.
 * Failures are only logged, with no message to the user.
 */
package app.status;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import app.push.NetworkUtils;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;

    public ShareImageClickListener(StatusAdapter statusAdapter, int i) {
        this.adapter = statusAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Status/" + this.adapter.statuses.get(this.position).value);
        if (!file.exists()) {
            int res = ContextCompat.checkSelfPermission(this.adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (res == PackageManager.PERMISSION_GRANTED) {
                if (NetworkUtils.isNetworkAvailable(this.adapter.context)) {
                    try {
                        // A null value skips the share, and saveStatusImage is not called then
                        // either, so nothing is written.
                        if (this.adapter.statuses.get(this.position).value != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            // saveStatusImage downloads and writes the file before the chooser
                            // opens; if it throws, no chooser appears and the catch below only
                            // prints the trace.
                            intent.putExtra("android.intent.extra.STREAM", this.adapter.saveStatusImage(this.position));
                            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + this.adapter.context.getPackageName());
                            intent.setType("image/*");
                            // The chooser lists every app that accepts an image send, with this
                            // title.
                            this.adapter.context.startActivity(Intent.createChooser(intent, "Share Status"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With write permission missing, both storage permissions are requested with code
                // 297 on API 23 and above. The share is not resumed afterwards, so the user must
                // tap again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions((Activity) this.adapter.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 297);
                }
            }
        } else {
            // Shown instead of sharing whenever the checked file already exists.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();
        }
    }
}
