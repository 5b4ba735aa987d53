/*
 * Robolectric checks of the video grid, its adapter and the player, using TestSupport's server for
 * pages and the shadow DownloadManager for downloads. list() seeds the ad mode and waits for the
 * adapter. card() forces a layout so view holders exist, and open() sets the static videoBaseUrl
 * from which the player builds its URL. No download ever runs: tests set a request's status on the
 * shadow and advance the looper so the activities' delayed checks see success or failure. A file
 * already under external storage's Mahadev/Video folder chooses the "already downloaded" dialog
 * and direct sharing over a new download.
 */
package com.torrinia.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.status.ProgressUtil;
import app.status.VideoListResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The video list, its download and share buttons, and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private VideoListActivity list(String ads) throws Exception {
        TestSupport.server();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("AdsStaus", ads).commit();
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Waits only for the adapter, which is set once the first page arrives; cards are bound
        // later, by card().
        TestSupport.idleUntil(() -> a.adapter != null);
        return a;
    }

    private static View card(VideoListActivity a, int pos, int id) {
        // An exact 1000×1000 measure and layout binds view holders;
        // findViewHolderForAdapterPosition returns null for an unbound position, which would throw
        // here, and re-laying out on each call picks up items a refresh appended.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        a.recyclerView.measure(spec, spec);
        a.recyclerView.layout(0, 0, 1000, 1000);
        return a.recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private VideoViewActivity open() {
        VideoListActivity.videoBaseUrl = "http://h/videos/";
        Intent i = new Intent(app, VideoViewActivity.class).putExtra("video", "p.mp4").putExtra("name", "p");
        return Robolectric.buildActivity(VideoViewActivity.class, i).setup().get();
    }

    private ShadowDownloadManager dm() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static String uri(ShadowDownloadManager dm, int id) {
        // Request ids follow enqueue order from 0, so the activity's first download is id 0 unless
        // the test enqueued one first.
        return shadowOf(dm.getRequest(id)).getUri().toString();
    }

    private static void file(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "Mahadev/Video/" + name);
        f.getParentFile().mkdirs();
        // createNewFile returns false if the file exists, so this also catches a leftover from an
        // earlier step.
        assertTrue(f.createNewFile());
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void chooser(Intent i, String name, String pkg) {
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action, type and target package are joined so one failure shows all three; pkg is null
        // for a plain share and "com.whatsapp" from the player.
        assertEquals(Intent.ACTION_SEND + " video/* " + pkg, send.getAction() + " " + send.getType() + " " + send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Mahadev/Video/" + name));
    }

    private static void idle(long ms) {
        // Moves the main looper clock forward, running each post that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A page into a two-column grid of cards; refresh appends the next page, spinner off after 2 s. */
    @Test
    public void videoList() throws Exception {
        // One per page, so the first page holds clip1 and a refresh adds clip2.
        TestSupport.server().settings.setProperty("page_size", "1");
        try {
            VideoListActivity a = list("");
            assertEquals(2, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
            assertEquals("clip1", ((TextView) card(a, 0, R.id.lvideoName)).getText().toString());
            assertTrue(card(a, 0, R.id.imageView) instanceof ImageView && card(a, 0, R.id.img_transparent) instanceof ImageView);
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            a.swipeRefreshLayout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipeRefreshLayout)).onRefresh();
            TestSupport.idleUntil(() -> a.adapter.getItemCount() == 2);
            assertEquals("clip2", ((TextView) card(a, 1, R.id.lvideoName)).getText().toString());
            // assertSame shows adapter and activity hold one list object, so items appended to it
            // appear in both without copying.
            assertEquals("clip1", a.adapter.videos.get(0).name);
            assertSame(a.adapter.videos, a.videos);
            assertTrue(a.swipeRefreshLayout.isRefreshing());
            idle(2000);
            assertFalse(a.swipeRefreshLayout.isRefreshing());
        } finally {
            // The server and its settings outlive this test, so the two-per-page size the other
            // tests expect is put back even on failure.
            TestSupport.server().settings.setProperty("page_size", "2");
        }
    }

    /** Video replies: parsed past a byte order mark; status other than "1" or a missing key leave the list. */
    @Test
    public void videoReplies() throws Exception {
        VideoListActivity a = list("");
        VideoListResponseListener l = new VideoListResponseListener(a);
        String data = "\"data\":[{\"video\":\"x\",\"name\":\"x\",\"thumb\":\"x\"}]}";
        // Status "0" with every key present: video_url and offset are stored, giving "v/" and
        // category "7", but no item is added.
        l.onResponse("\u00ef\u00bb\u00bf{\"status\":\"0\",\"offset\":\"7\",\"video_url\":\"v/\",\"thumb_url\":\"t/\"," + data);
        assertEquals("v/7", VideoListActivity.videoBaseUrl + a.category);
        // No "video_url": the reply is dropped whole, so category stays "7" although offset is
        // "9", and only the first page's two items remain.
        l.onResponse("{\"status\":\"1\",\"offset\":\"9\",\"thumb_url\":\"t/\"," + data);
        assertEquals("7", a.category);
        assertEquals(2, a.adapter.getItemCount());
    }

    /** A card tap goes through either interstitial, or none with ads off, into the player with that item's extras. */
    @Test
    public void openVideo() throws Exception {
        for (String ads : new String[] {"1", "0", "2"}) {
            // Each mode gets a new activity; card 1 is tapped so its extras (clip2) differ from
            // the first card's.
            VideoListActivity a = list(ads);
            Object fb = a.interstitialAd, admob = a.interstitialAdmob;
            card(a, 1, R.id.cardview).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(VideoViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("clip2.mp4 clip2", i.getStringExtra("video") + " " + i.getStringExtra("name"));
            // With "1" or "0" the shown interstitial is replaced by a new one; "2" shows none, so
            // nothing has to change.
            assertTrue(ads.equals("2") || a.interstitialAd != fb || a.interstitialAdmob != admob);
        }
    }

    /** Download from the list: enqueued; existing file: dialog; path guard; no permission: 297. */
    @Test
    public void downloadFromList() throws Exception {
        VideoListActivity a = list("");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card(a, 0, R.id.lvdownload).performClick();
        assertEquals(1, dm().getRequestCount());
        // The request URL is videoBaseUrl plus the item's videoUrl.
        assertEquals(VideoListActivity.videoBaseUrl + "clip1.mp4", uri(dm(), 0));
        file("clip1.mp4");
        // Now on disk, so the same tap shows the dialog instead of enqueuing.
        card(a, 0, R.id.lvdownload).performClick();
        assertEquals("This file has already been downloaded", message());
        Dialog d = ShadowDialog.getLatestDialog();
        // A videoUrl climbing out of the folder is dropped without a new dialog and, as the final
        // request count shows, without a download.
        a.adapter.videos.get(1).videoUrl = "../x.mp4";
        card(a, 1, R.id.lvdownload).performClick();
        assertSame(d, ShadowDialog.getLatestDialog());
        a.adapter.videos.get(1).videoUrl = "clip2.mp4";
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card(a, 1, R.id.lvdownload).performClick();
        // Denied: a request with code 297 and no new download, so the count stays at the single
        // first one.
        assertEquals(297, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(1, dm().getRequestCount());
    }

    /** Share from the list: existing file: chooser; missing: download, and chooser once that download (not an older one) succeeds. */
    @Test
    public void shareFromList() throws Exception {
        TestSupport.rejectFileUris();
        VideoListActivity a = list("");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file("clip1.mp4");
        // File present: share opens the chooser at once, with no target package.
        card(a, 0, R.id.lvshare).performClick();
        chooser(shadowOf(a).getNextStartedActivity(), "clip1.mp4", null);
        ShadowDownloadManager dm = dm();
        DownloadManager m = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The test's own failed request takes id 0, so the activity's download gets id 1, and this
        // older failure must neither end nor start the share.
        shadowOf(dm.getRequest(m.enqueue(new DownloadManager.Request(Uri.parse("http://h/old.mp4"))))).setStatus(DownloadManager.STATUS_FAILED);
        card(a, 1, R.id.lvshare).performClick();
        assertEquals(VideoListActivity.videoBaseUrl + "clip2.mp4", uri(dm, 1));
        // While its download is pending, 500 ms of delayed checks start nothing.
        idle(500);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(dm.getRequest(1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        idle(500);
        chooser(shadowOf(a).getNextStartedActivity(), "clip2.mp4", null);
    }

    /** Player: URL, play/pause, 5 s steps clamped, updates, bar drag, prepared, completion. */
    @Test
    public void player() {
        VideoViewActivity p = open();
        VideoView v = VideoViewActivity.getVideoView(p);
        ShadowVideoView sv = shadowOf(v);
        assertEquals("http://h/videos/p.mp4", sv.getVideoURIString());
        View play = p.findViewById(R.id.btn_play), pause = p.findViewById(R.id.btn_pause);
        play.performClick();
        // Play hides itself and shows pause; pause stops playback and reverses both.
        assertTrue(v.isPlaying() && play.getVisibility() == View.GONE && pause.getVisibility() == View.VISIBLE);
        pause.performClick();
        assertFalse(v.isPlaying() || play.getVisibility() == View.GONE || pause.getVisibility() == View.VISIBLE);
        sv.setDuration(60000);
        // Rows are button, start and expected position in ms: steps of 5000 clamped to 0 and the
        // duration, so 3200 goes back to 0, 9000 to 4000, 58000 forward to 60000 and 9000 to
        // 14000.
        int[][] steps = {{R.id.btn_backward, 3200, 0}, {R.id.btn_backward, 9000, 4000},
            {R.id.btn_forward, 58000, 60000}, {R.id.btn_forward, 9000, 14000}};
        for (int[] s : steps) {
            v.seekTo(s[1]);
            p.findViewById(s[0]).performClick();
            assertEquals(s[2], v.getCurrentPosition());
        }
        v.seekTo(15000);
        // 100 ms lets the periodic update run: 15000 of 60000 ms shows 0:15, 1:00 and progress
        // 15000 / 60000 × 100 = 25.
        idle(100);
        SeekBar bar = p.findViewById(R.id.seekBar_luminosite);
        assertEquals("0:15 1:00 25", ((TextView) p.findViewById(R.id.txt_current_duration)).getText() + " "
            + ((TextView) p.findViewById(R.id.txt_total_duration)).getText() + " " + bar.getProgress());
        bar.setProgress(50);
        // Called directly, as releasing the bar would: 50% of 60000 ms seeks to 30000.
        p.onStopTrackingTouch(bar);
        assertEquals(30000, v.getCurrentPosition());
        View share = p.findViewById(R.id.btn_share);
        // Prepared hides the loading view, but the share button gets its listener only after a
        // delay that 4 s of looper time covers.
        sv.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, p.findViewById(R.id.progrss).getVisibility());
        assertFalse(share.hasOnClickListeners());
        idle(4000);
        assertTrue(share.hasOnClickListeners());
        play.performClick();
        // Completion puts the play button back and hides pause.
        sv.getOnCompletionListener().onCompletion(null);
        assertTrue(play.getVisibility() == View.VISIBLE && pause.getVisibility() == View.GONE);
    }

    /** Player download (enqueued; existing file: dialog) and share to WhatsApp, once its own download succeeds. */
    @Test
    public void playerDownloadShare() throws Exception {
        TestSupport.rejectFileUris();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoViewActivity p = open();
        // Prepared plus 4 s so share has its listener before it is tapped.
        shadowOf(VideoViewActivity.getVideoView(p)).getOnPreparedListener().onPrepared(null);
        idle(4000);
        p.findViewById(R.id.btn_download).performClick();
        // Waited for, since the enqueue is not seen at once after the click.
        TestSupport.idleUntil(() -> dm().getRequestCount() == 1);
        assertEquals("http://h/videos/p.mp4", uri(dm(), 0));
        shadowOf(dm().getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        // File missing: share enqueues its own download as id 1, shows the progress dialog and
        // starts nothing while that download is pending, whatever request 0's state.
        p.findViewById(R.id.btn_share).performClick();
        idle(500);
        View loading = p.progressDialog.getWindow().getDecorView();
        assertTrue(loading.getVisibility() == View.VISIBLE && shadowOf(p).getNextStartedActivity() == null);
        shadowOf(dm().getRequest(1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        idle(500);
        // Its own download succeeding hides the dialog and opens the chooser for com.whatsapp.
        assertEquals(View.GONE, loading.getVisibility());
        chooser(shadowOf(p).getNextStartedActivity(), "p.mp4", "com.whatsapp");
        file("p.mp4");
        p.findViewById(R.id.btn_download).performClick();
        // The player's dialog text differs from the list's.
        assertEquals("This Video file has already been downloaded", message());
        p.findViewById(R.id.btn_share).performClick();
        // With the file present, share skips the download and opens the chooser directly.
        chooser(shadowOf(p).getNextStartedActivity(), "p.mp4", "com.whatsapp");
    }

    /** Repeat and shuffle toggle, exclusive, with their icons. */
    @Test
    public void repeatShuffle() {
        VideoViewActivity p = open();
        ImageView repeat = p.findViewById(R.id.btn_Repeat), shuffle = p.findViewById(R.id.btn_Shuffle);
        int r = R.drawable.btn_repeat, rf = R.drawable.btn_repeat_focused, s = R.drawable.btn_shuffle, sf = R.drawable.btn_shuffle_focused;
        // Rows are the button tapped, then the expected repeat and shuffle icons: turning one on
        // turns the other off, and tapping shuffle while it is on turns it off, leaving both
        // plain.
        int[][] steps = {{R.id.btn_Repeat, rf, s}, {R.id.btn_Shuffle, r, sf}, {R.id.btn_Repeat, rf, s},
            {R.id.btn_Shuffle, r, sf}, {R.id.btn_Shuffle, r, s}};
        for (int[] step : steps) {
            p.findViewById(step[0]).performClick();
            assertEquals(step[1], shadowOf(repeat.getDrawable()).getCreatedFromResId());
            assertEquals(step[2], shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        }
    }

    /** ProgressUtil: percent of whole seconds, percent of a duration, [h:]m:ss. */
    @Test
    public void progressUtil() {
        ProgressUtil u = new ProgressUtil();
        // The expected 40, not 45, shows 4500 counted as 4 whole seconds out of 10.
        assertEquals(40, u.calcPercent(4500, 10000));
        // 2000, not 2750: the numbers fit 5500 cut to 5 whole seconds, halved to 2, and turned
        // back into milliseconds.
        assertEquals(2000, u.calcPercentInt(50, 5500));
        // 3725000 ms is 1 h 2 min 5 s: minutes are not padded, seconds are, and with zero hours
        // the hour part is left out, as 65000 gives 1:05.
        assertEquals("1:2:05", u.formatTime(3725000));
        assertEquals("1:05", u.formatTime(65000));
    }
}
