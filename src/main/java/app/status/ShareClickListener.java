/*
 * Handles a share tap for one list position. If the video file is not yet under external storage's
 * Mahadev/Video folder, it calls adapter.downloadVideo. Otherwise it wraps the file in a content
 * URI from the app's FileProvider and opens a send chooser with the video and promotional text.
 * That text carries a store link built from the package name.
 */
package app.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class ShareClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public ShareClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/" + adapter.videos.get(position).videoUrl);
        // Paths resolving outside the video folder end the tap with no download or share.
        if (!isWithin(new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/"), file)) {
            return;
        }
        if (!file.exists()) {
            adapter.downloadVideo(adapter.context, position);
        } else {
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/" + adapter.videos.get(position).videoUrl);
            // The authority is the package name plus .provider and must match the app's declared
            // provider, and the file must lie in a path that provider exposes, or getUriForFile
            // throws IllegalArgumentException.
            Uri u = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", directory);

            Intent share = new Intent(Intent.ACTION_SEND);

            share.putExtra(Intent.EXTRA_STREAM, u);
            share.setType("video/*");

            share.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            share.putExtra(Intent.EXTRA_TEXT, "Let i introduce Mahadev app.\n\n" + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName() + "\n\n" + "Learn more by installing Mahadev app");
            // Lets the app chosen in the chooser read the content URI without its own storage
            // permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(Intent.createChooser(share, "Share audio File"));
        }
    }

    /**
     * Canonical paths resolve .. and symlinks; the trailing separator rejects siblings such as
     * Video2 and the folder itself, and an IOException returns false.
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
