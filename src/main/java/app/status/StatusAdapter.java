/*
 * Shows a list of status images as cards, loads each thumbnail from StatusListActivity.baseUrl
 * plus the item's value, and gives each card's buttons listeners that hold this adapter and the
 * item's position. Those listeners call back into saveStatusImage, which fetches the image through
 * fetchStream, re-encodes it as JPEG, writes it to a fixed folder and returns a FileProvider Uri
 * for sharing. The constructor keeps the caller's list itself, so later changes to that list show
 * through getItemCount and binding.
 */
package app.status;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.torrinia.statusvideo.R;
import com.torrinia.statusvideo.StatusListActivity;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ResponseHolder> statuses = new ArrayList();

    public StatusAdapter(Context context, List<ResponseHolder> arrayList) {
        this.context = context;
        this.statuses = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.statuses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // it.
        return new StatusViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.status_activity, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        ResponseHolder responseHolder = this.statuses.get(i);
        // New listeners are made on every bind, each holding this bind's i, so a recycled row gets
        // fresh ones for its new item.
        statusViewHolder.shareButton.setOnClickListener(new ShareImageClickListener(this, i));
        statusViewHolder.whatsappButton.setOnClickListener(new ShareWhatsappClickListener(this, i));
        statusViewHolder.downloadButton.setOnClickListener(new SaveStatusClickListener(this, i));
        statusViewHolder.cardView.setOnClickListener(new OpenStatusClickListener(this, i));
        // Picasso cancels any earlier request into the same view, so a recycled row shows only its
        // new image.
        Picasso.with(this.context).load(StatusListActivity.baseUrl + responseHolder.value).into(statusViewHolder.thumbnail, null);
    }

    /**
     * Downloads image i on the calling thread and writes it under /mnt/sdcard/Mahadev/Status.
     * Throws IllegalArgumentException when the name resolves outside that folder, and
     * IllegalStateException when the image can't be fetched. Returns the file's content Uri even
     * when writing failed.
     */
    public Uri saveStatusImage(int i) {
        ResponseHolder responseHolder = this.statuses.get(i);
        StringBuilder sb = new StringBuilder("");
        sb.append(StatusListActivity.baseUrl);
        sb.append(responseHolder.value);
        sb.append("");
        String url = sb.toString();
        Bitmap bitmap = null;
        try {
            InputStream stream = fetchStream(url);
            if (stream == null) {
                // A non-200 reply comes back as null and is turned into an IOException, so it
                // takes the same path as a connection failure.
                throw new IOException("No image at " + url);
            }
            // decodeStream returns null for bytes it cannot decode; compress below then throws
            // NullPointerException to the caller.
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            // Nothing is written; the caller's catch handles the failure.
            throw new IllegalStateException("Status image not fetched", e);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Whatever format the server sent, the bytes written are JPEG at quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        File file = new File("/mnt/sdcard/Mahadev/Status");
        // mkdirs also creates missing parents. Its result is not checked, so a folder that can't
        // be made shows up as an IOException from createNewFile, which is caught below.
        file.mkdirs();
        // The name is the index followed by the value: i = 3 and value "a.jpg" give "3a.jpg", so
        // equal values at different positions get separate files.
        File imageFile = new File(file + File.separator, i + this.statuses.get(i).value);
        if (!isInsideFolder(file, imageFile)) {
            throw new IllegalArgumentException("Invalid status file name");
        }
        try {
            // createNewFile returns false for a file that already exists, and the stream then
            // overwrites it.
            imageFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                fileOutputStream.write(outputStream.toByteArray());
            } finally {
                // Closed in finally, so the file handle is released even when the write throws.
                fileOutputStream.close();
            }
            // The toast shows only after a complete write. On IOException the trace is printed and
            // the Uri below is still returned.
            Toast.makeText(this.context, "Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider whose paths cover this folder, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", imageFile);
    }

    /**
     * Canonical paths resolve ".", ".." and symlinks, so the check is made on the real location.
     * The trailing separator stops a sibling such as StatusX from passing on a prefix. For folder
     * /s/Status, the child /s/Status/../x becomes /s/x and fails, while /s/Status/3a.jpg passes.
     * An IOException from either path counts as outside.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // Returns the response body of a GET request, or null when the server does not answer 200
    public final InputStream fetchStream(String str) throws IOException {
        URLConnection openConnection = new URL(str).openConnection();
        // Non-HTTP schemes such as file: give another connection type and are refused before
        // connecting; HTTPS passes, since its connection subclasses HttpURLConnection.
        if (!(openConnection instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP connection");
        }
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setAllowUserInteraction(false);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            // The stream is returned open and the connection is not disconnected; the caller must
            // close the stream.
            return httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK ? httpURLConnection.getInputStream() : null;
        } catch (Exception e) {
            // Every failure in this block, including reading the response code, becomes one
            // IOException without the original cause.
            throw new IOException("Error connecting");
        }
    }

    /**
     * Finds the card and its four image views once per inflated row, so binding needs no repeated
     * lookups.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView downloadButton;
        public ImageView shareButton;
        public ImageView thumbnail;
        public ImageView whatsappButton;

        public StatusViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.cardview);
            this.thumbnail = (ImageView) view.findViewById(R.id.cardimageview);
            this.shareButton = (ImageView) view.findViewById(R.id.share);
            this.downloadButton = (ImageView) view.findViewById(R.id.download);
            this.whatsappButton = (ImageView) view.findViewById(R.id.wshare);
        }
    }

}
