/*
 * Handles the download button of one status card. If the file is not saved yet, it checks storage
 * permission and network and then has the adapter download and write the image; if it is saved, it
 * shows an already-downloaded message. Without a network the click does nothing.
 */
package app.status;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.push.NetworkUtils;

import java.io.File;

public class SaveStatusClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;

    public SaveStatusClickListener(StatusAdapter statusAdapter, int i) {
        this.adapter = statusAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The file that saveStatusImage writes: the index, then the value.
        if (!new File("/mnt/sdcard/Mahadev/Status/" + this.position + this.adapter.statuses.get(this.position).value).exists()) {
            // Only the write permission is checked. If it is missing, both storage permissions are
            // requested with code 297, the same code the other card listeners pass, and the save
            // is not retried, so the user must tap again.
            int res = ContextCompat.checkSelfPermission(this.adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (res == PackageManager.PERMISSION_GRANTED) {
                if (NetworkUtils.isNetworkAvailable(this.adapter.context)) {
                    try {
                        // Both exceptions saveStatusImage throws, for a failed fetch or a name
                        // outside the folder, land in the catch below and show as "Error!".
                        this.adapter.saveStatusImage(this.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this.adapter.context, "Error!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Below API 23 no request is made, and the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions((Activity) this.adapter.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 297);
                }
            }
        } else {
            // The dialog has no buttons; it closes on back or on an outside touch.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();
        }
    }
}
