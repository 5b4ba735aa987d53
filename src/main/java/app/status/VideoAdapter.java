/*
 * Lists videos as cards with a name, a thumbnail from VideoListActivity.thumbBaseUrl and a play
 * overlay chosen by category, and gives each card's buttons listeners that hold this adapter and
 * the position. Two download paths go through the system DownloadManager into a fixed video folder
 * on external storage: saveVideo only enqueues, while downloadVideo also checks permission and
 * network, polls the enqueued download and opens a share chooser once it succeeds. Both build the
 * URL from VideoListActivity.videoBaseUrl and the item's videoUrl, which is also the file name and
 * the notification title.
 */
package app.status;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.push.NetworkUtils;

import com.torrinia.statusvideo.R;
import com.torrinia.statusvideo.VideoListActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Compared with "latest" on every bind, so it must not be null or the bind throws.
     */
    public String category;
    public List<VideoItem> videos = new ArrayList();
    /**
     * Sent with the storage permission request; it matches the literal 297 that the status card
     * listeners pass.
     */
    public int permissionRequestCode = 297;


    public VideoAdapter(Context context, List<VideoItem> videos, String category) {
        this.context = context;
        this.videos = videos;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_latest_activity,parent,false);
        return new VideoViewHolder(view);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playOverlay, shareButton, downloadButton;
        public TextView videoName;
        public CardView cardView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            playOverlay = itemView.findViewById(R.id.img_transparent);
            videoName = itemView.findViewById(R.id.lvideoName);
            cardView = itemView.findViewById(R.id.cardview);
            shareButton = itemView.findViewById(R.id.lvshare);
            downloadButton = itemView.findViewById(R.id.lvdownload);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        VideoItem current = videos.get(position);
        videoViewHolder.videoName.setText(current.name);
        String baseUrl= VideoListActivity.videoBaseUrl + current.videoUrl;
        Picasso.with(context).load(VideoListActivity.thumbBaseUrl + videos.get(position).thumbUrl).into(videoViewHolder.thumbnail,null);
        // Any category other than "latest" gets the plain play icon.
        if (category.equals("latest")) {
            Picasso.with(context).load(R.drawable.ic_latest).into(videoViewHolder.playOverlay,null);
        } else {
            Picasso.with(context).load(R.drawable.ic_transparent_play).into(videoViewHolder.playOverlay,null);
        }

        // Each listener keeps the position from this bind; a recycled row gets new listeners on
        // its next bind.
        videoViewHolder.shareButton.setOnClickListener(new ShareClickListener(this,position));
        videoViewHolder.cardView.setOnClickListener(new ItemClickListener(this,position));
        videoViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this,position));
    }

    /**
     * Enqueues a download of video index into the fixed video folder with a completion
     * notification and returns at once, with no permission, network or result check.
     */
    public final void saveVideo(int index){
        File baseFolder2 = new File(Environment.getExternalStorageDirectory()+"/Mahadev/Video");

        if (!baseFolder2.exists()){
            // mkdir creates only the last path segment, so it needs the parent folder to exist;
            // its result is ignored.
            baseFolder2.mkdir();
        }
        String baseUrl= VideoListActivity.videoBaseUrl + videos.get(index).videoUrl;
        // The Request constructor accepts only http and https, and throws IllegalArgumentException
        // for any other scheme.
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(baseUrl));
        request.setTitle(videos.get(index).videoUrl);
        // Below API 14 no destination is set, so DownloadManager picks its default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file lands at <external storage>/Mahadev/Video/<videoUrl>, the path the share step in
            // downloadVideo reads back.
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Mahadev/Video/" + videos.get(index).videoUrl)));
        }
        // The toast shows before the enqueue, so it appears even if the download later fails.
        Toast.makeText(context, videos.get(index).videoUrl + "video is saved in " + Environment.getExternalStorageDirectory() + "/Mahadev/Video folder", Toast.LENGTH_LONG).show();
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the download runs in the system service, and saveVideo does not
        // track it.
        dm.enqueue(request);
    }

    /**
     * Enqueues a download of the video at pos and returns without waiting; once that download
     * reports success, a share chooser opens for the saved file. Returns false only when the
     * download could not be enqueued. It returns true in every other case, including a missing
     * permission or no network.
     */
    public boolean downloadVideo(final Context context, int pos) {
        // Only the write permission is checked; without it the method requests permissions and
        // returns true without downloading.
        int res = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                try {
                File baseFolder2 = new File(Environment.getExternalStorageDirectory() + "/VideoStatus");

                if (!baseFolder2.exists()) {
                    baseFolder2.mkdir();
                }
                String baseUrl = VideoListActivity.videoBaseUrl + videos.get(pos).videoUrl;
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(baseUrl));
                request.setTitle(videos.get(pos).videoUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Mahadev/Video/" + videos.get(pos).videoUrl)));
                }
                // This toast also shows before the download starts, whatever its later outcome.
                Toast.makeText(context, videos.get(pos).videoUrl + "video is saved in " + Environment.getExternalStorageDirectory() + "/Mahadev/Video folder", Toast.LENGTH_LONG).show();
                final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                final DownloadManager.Query query = new DownloadManager.Query();
                // Only the row of the download enqueued here is read. ORing all five status flags
                // matches it in any state.
                query.setFilterById(dm.enqueue(request));
                query.setFilterByStatus(DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL);
                // Bound to the calling thread's looper. On a thread without one the constructor
                // throws, and the catch below returns false.
                final Handler handler = new Handler();
                // Polls the download manager every 500 ms on the main looper, leaving the screen
                // free in between, until the download reports success or failure
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick runs a fresh query for the single download row, and closes the
                        // cursor before acting on the status.
                        Cursor cursor = dm.query(query);
                        // A download removed from the download manager has no row, and counts as failed.
                        int status = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
                        cursor.close();
                        // PENDING, RUNNING and PAUSED fall through to the repost below, so a
                        // paused download keeps polling. For example, PENDING, then RUNNING, then
                        // SUCCESSFUL gives two reposts and then the share.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            try {
                                String video_path = new File(Environment.getExternalStorageDirectory()
                                        .toString()+"/Mahadev/Video/"+videos.get(pos).videoUrl).getAbsolutePath();
                                // Uses the same provider authority as StatusAdapter; if that path
                                // is not configured this throws, and the catch shows "Error!".
                                Uri downloadImageUrl= FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(video_path));

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_STREAM, downloadImageUrl);
                                String videoFileName = "Mahadev"+" "+"Video Status";
                                String subject = videoFileName+" " +"(Open it in Google Play Store to Download the Application)";
                                share.setType("video/*");
                                share.putExtra(Intent.EXTRA_SUBJECT,subject);
                                String appFullLink = "Let i introduce Mahadev app." + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName()+"" + "\n" + "\n" + "Learn more by installing Mahadev Video Status app";
                                share.putExtra(Intent.EXTRA_TEXT, appFullLink);
                                // Lets the receiving app read the content Uri, which it could not
                                // open otherwise.
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.startActivity(Intent.createChooser(share, "Share audio File"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                            }
                            // The polling ends here, also when the share threw and "Error!" showed.
                            return;
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            // A failure ends the polling with this toast, and nothing is shared.
                            Toast.makeText(context, "failed downloading video ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The runnable reposts itself, keeping the context and handler alive until
                        // a final status arrives.
                        handler.postDelayed(this, 500);
                    }
                });
            } catch (Exception e) {
                    // Catches failures only up to and during the enqueue, such as a bad URL or a
                    // missing looper. The polled runnable runs after this method returns, so its
                    // exceptions never reach here.
                    e.printStackTrace();
                    Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            // Below API 23 no request is made, and the method still returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        }
        return true;
    }
}
