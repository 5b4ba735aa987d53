/*
 * Shares one status image to a single app package. Unless the named file already exists, it checks
 * write permission and network, downloads and saves the image through the adapter, and sends its
 * Uri and a store link in a send intent limited to one package. Any failure is only logged.
 */
package app.status;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import app.push.NetworkUtils;

import java.io.File;

public class ShareWhatsappClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;

    public ShareWhatsappClickListener(StatusAdapter statusAdapter, int i) {
        this.adapter = statusAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Status/" + this.adapter.statuses.get(this.position).value);
        if (!file.exists()) {
            if (ContextCompat.checkSelfPermission(this.adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                // With no network the click does nothing, and no message is shown.
                if (NetworkUtils.isNetworkAvailable(this.adapter.context)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // The download and write happen here, before the intent is complete; a
                        // failed fetch or a bad name throws, the catch only logs it, and nothing
                        // opens.
                        Uri saveStatusImage = this.adapter.saveStatusImage(this.position);
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", saveStatusImage);
                        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + this.adapter.context.getPackageName());
                        // setPackage limits delivery to that package, so the chooser can offer
                        // only that package's activities that accept an image send.
                        intent.setPackage("com.whatsapp");
                        this.adapter.context.startActivity(Intent.createChooser(intent, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both storage permissions are requested with code 297; the share is not resumed
                // afterwards, so the user must tap again.
                ActivityCompat.requestPermissions((Activity) this.adapter.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 297);
            }
        } else {
            // An existing file blocks the share and shows this message instead.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();
        }
    }
}
