/*
 * Shows one status image full screen and lets the user save or share it. The "position" extra
 * picks an entry from the static StatusListActivity.statuses list, which must already hold that
 * index, and StatusListActivity.baseUrl is put in front of the entry's value to form the image
 * URL. onCreate places a banner that depends on the ads status and hands that URL to Picasso. The
 * download and share handlers both go through downloadImage, which fetches the image again with
 * openHttpStream, writes a JPEG to external storage and returns a content Uri. Share puts that Uri
 * in a SEND intent, so sharing also saves the file. Both handlers need the storage permission and
 * ask for it under request code 297 when it is missing.
 */
package com.torrinia.statusvideo;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.status.AdPrefs;
import app.status.ResponseHolder;

import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;
import app.push.NetworkUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FullViewActivity extends AppCompatActivity {
    public ImageView imageView;
    /**
     * Index into StatusListActivity.statuses, taken from the intent in onCreate. Every handler
     * reads the status at this index.
     */
    public int position = 0;

    public AdView adView;
    public e_2 adViewAdmob;
    public AdPrefs config;

    /**
     * Fetches the image at baseUrl + value and re-encodes it as JPEG at quality 100. It writes the
     * file to a fixed directory, named by the index followed by the value. For example, i = 3 and
     * value "a.jpg" give "3a.jpg". Throws IllegalStateException when the image can't be fetched.
     */
    public Uri downloadImage(int i) {
        Bitmap bitmap = null;
        // The shared list is read directly, so i must be a valid index or get throws
        // IndexOutOfBoundsException.
        ResponseHolder responseHolder = StatusListActivity.statuses.get(i);
        // The URL is plain concatenation with no separator added, so baseUrl and value must fit
        // together as they are.
        String imageUrl = StatusListActivity.baseUrl + responseHolder.value;
        try {
            InputStream openHttpStream = openHttpStream(imageUrl);
            // openHttpStream returns null for any reply other than 200. For example, a 404 ends
            // here as an IOException and then becomes the IllegalStateException below.
            if (openHttpStream == null) {
                throw new IOException("No image at " + imageUrl);
            }
            // If the bytes can't be decoded, bitmap stays null and the compress step below throws.
            // Both callers catch Exception.
            bitmap = BitmapFactory.decodeStream(openHttpStream);
            openHttpStream.close();
        } catch (IOException e) {
            // Nothing is written; the caller's catch handles the failure.
            throw new IllegalStateException("Status image not fetched", e);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Every image is re-encoded as JPEG, while the file name keeps the extension from value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        File file = new File("/mnt/sdcard/Mahadev/Status");
        // The result of mkdirs is ignored. It is false when the directory already exists, and if
        // the directory can't be made, creating the file below fails with IOException.
        file.mkdirs();
        // The index prefix keeps two positions apart even when their values match.
        // onclick_download builds the same path to detect an earlier save.
        File file2 = new File(file + File.separator, i + StatusListActivity.statuses.get(i).value);
        try {
            // createNewFile returns false for an existing file, and the stream opened below then
            // overwrites it.
            file2.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            } finally {
                fileOutputStream.close();
            }
            // Reached only after the bytes were written and the stream was closed.
            Toast.makeText(this, "Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The content Uri is returned even when the write step failed and was only logged.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_view);
        // Lifting the thread policy lets the download and share buttons fetch the image on the
        // main thread, as the player does.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // Falls back to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        config = new AdPrefs(this);

        // The ads status string picks the banner: "0" adds an e_2 view, "1" adds the
        // com.facebook.ads AdView, and any other value adds no banner.
        if (config.getAdsStatus().toString().equals("0")) {
            LinearLayout adContainer = findViewById(R.id.adview);
            adViewAdmob = new e_2(this);
            adViewAdmob.setAdSize(d_2.a);
            adViewAdmob.setAdUnitId(config.getBannerId());
            adViewAdmob.a(new c_2.a_2().a());

            adContainer.addView(adViewAdmob);
        } else if (config.getAdsStatus().toString().equals("1")) {
            adView = new AdView(this, config.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.adview);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad
            adView.loadAd();
        }

        this.imageView = (ImageView) findViewById(R.id.cardimageview);
        ResponseHolder responseHolder = StatusListActivity.statuses.get(position);
        // Picasso loads asynchronously. The null callback means a failed load is not reported.
        Picasso.with(this).load(StatusListActivity.baseUrl + responseHolder.value).into(this.imageView, null);
    }

    /**
     * The View argument is not read. The path checked here is the same one downloadImage writes.
     */
    public void onclick_download(View view) {
        // If the file that downloadImage writes already exists, a dialog is shown and the method
        // returns before any permission check or network use.
        if (new File("/mnt/sdcard/Mahadev/Status/" + position + StatusListActivity.statuses.get(position).value).exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();
            return;
        }
        // The download runs only when the permission is granted and a network is available.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // With no network the handler returns without any message.
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    downloadImage(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This only asks for the permission. The class has no onRequestPermissionsResult
            // override, so after granting, the user taps again. Below Android M no request is
            // made.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 297);
        }
    }

    public void onclick_share(View view) {
        // When a file named by the value alone exists under external storage's Mahadev/Status, a
        // dialog is shown and nothing is shared.
        if (new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Status/" + StatusListActivity.statuses.get(position).value).exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    if (StatusListActivity.statuses.get(position).value != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // downloadImage runs inside putExtra, so the file is saved and the
                        // download toast shows before the chooser opens.
                        intent.putExtra("android.intent.extra.STREAM", downloadImage(position));
                        // The text extra is a store link built from this app's package name.
                        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.setType("image/*");
                        startActivity(Intent.createChooser(intent, "Share Status"));
                    }
                } catch (Exception e) {
                    // Failures are only logged here; unlike download, no toast is shown.
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 297);
        }
    }

    /**
     * Returns the body stream for a 200 reply and null for any other code. It throws IOException
     * when the URL is not HTTP or when connecting fails. The caller must close the stream, and the
     * connection is never disconnected here.
     */
    public final InputStream openHttpStream(String str) throws IOException {
        InputStream inputStream = null;
        int responseCode = 0;
        URLConnection openConnection = new URL(str).openConnection();
        if ((openConnection instanceof HttpURLConnection)) {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                httpURLConnection.setAllowUserInteraction(false);
                // HttpURLConnection does not follow redirects that switch between http and https,
                // even with this set.
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                responseCode = httpURLConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = httpURLConnection.getInputStream();
                }
            } catch (Exception e) {
                // The original exception is not attached, so only this message reaches the caller.
                throw new IOException("Error connecting");
            }
        } else {
            throw new IOException("Not an HTTP connection");
        }
        return inputStream;
    }

    public void onclick_back(View view) {
        // Ends this activity so the previous screen in the task shows again.
        finish();
    }
}
