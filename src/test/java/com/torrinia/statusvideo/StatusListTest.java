/*
 * Robolectric checks of the status image list and its full view against the content server from
 * TestSupport: paging and refresh, the offline path, reply parsing, ad-gated navigation, saving
 * and sharing. The helpers open() and full() seed the server page size and the "AdsStaus"
 * preference before activity setup. They then wait on the main looper with TestSupport.idleUntil,
 * since network and image replies arrive from other threads. StatusListActivity.statuses and
 * baseUrl are static, so tests read results straight off the class, and FullViewActivity's
 * position extra indexes that same list. Saved images land under DIR's Status folder, which tests
 * clear before and after use.
 */
package com.torrinia.statusvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.status.ResponseHolder;
import app.status.StatusRefreshListener;
import app.status.StatusResponseListener;
import c.c.b.a.a.e_2;
import c.c.b.a.a.h_2;
import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusListTest {
    /**
     * Root the activities write to: an item is saved as Status/ plus its list index plus its
     * server name, so item 0 with value "status1.jpg" becomes Status/0status1.jpg.
     */
    private static final String DIR = "/mnt/sdcard/Mahadev/";
    /**
     * Granted or denied within a test, and checked on each click, to choose between saving and a
     * permission request.
     */
    private static final String W = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Picasso keeps one instance for the JVM, and Robolectric drops its queued messages between
     * tests, so a load cut off there would never finish; each test starts from a new instance.
     */
    @Before
    public void newPicasso() throws Exception {
        // The field is private, so it is opened by reflection; if the library renamed it,
        // getDeclaredField would throw NoSuchFieldException before any test body runs.
        Field held = Picasso.class.getDeclaredField("singleton");
        held.setAccessible(true);
        held.set(null, null);
    }

    /**
     * The ad mode comes from the "AdsStaus" preference: the tests show "1" sending a card tap
     * through the com.facebook.ads interstitial, "0" through h_2, and "2" straight to the full
     * view; commit stores it before setup reads it.
     */
    private StatusListActivity open(String ads) throws Exception {
        // The server lives for the whole run, so this setting carries into later tests; two per
        // page gives exactly the two cards waited for below.
        TestSupport.server().settings.setProperty("page_size", "2");
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("AdsStaus", ads).commit();
        StatusListActivity a = Robolectric.buildActivity(StatusListActivity.class, new Intent(app, StatusListActivity.class)).setup().get();
        // idleUntil stops after 500 rounds without failing, so a page that never arrives shows up
        // as a later assertion failure rather than a hang.
        TestSupport.idleUntil(() -> a.recyclerView.getChildCount() == 2);
        return a;
    }

    private static void shown(ImageView v) throws Exception {
        // Each round moves the looper clock 250 ms so delayed main-thread posts carrying the image
        // can run; the assert after the wait fails if none arrived.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return v.getDrawable() != null;
        });
        assertNotNull(v.getDrawable());
    }

    private View card(StatusListActivity a, int i, int id) {
        // i is a position among laid-out child views, which matches the adapter position only
        // while every card fits on screen, as the two of a first page do.
        return a.recyclerView.getChildAt(i).findViewById(id);
    }

    private FullViewActivity full(int position) {
        // The position indexes the static status list, so a list must already be loaded, which is
        // why fullView calls open first.
        return Robolectric.buildActivity(FullViewActivity.class, new Intent(app, FullViewActivity.class).putExtra("position", position)).setup().get();
    }

    private static View button(FullViewActivity f, int i) {
        // Buttons are found by layout, not id: the second child of the image's parent holds them,
        // and index 0 saves, 1 shares and 2 closes, so reordering the layout breaks these tests.
        return ((ViewGroup) ((ViewGroup) f.imageView.getParent()).getChildAt(1)).getChildAt(i);
    }

    // A page of cards, pull to refresh appends the next page, spinner stops after 2 s.
    @Test
    public void listAndRefresh() throws Exception {
        StatusListActivity a = open("0");
        assertEquals(2, a.adapter.getItemCount());
        shown((ImageView) card(a, 0, R.id.cardimageview));
        // SwipeRefreshLayout keeps its listener in a private field; reading it lets the test call
        // onRefresh as a swipe would.
        Field held = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        held.setAccessible(true);
        // A real swipe would turn the spinner on; setting it by hand lets the later asserts see
        // the activity turn it off.
        a.swipeRefreshLayout.setRefreshing(true);
        ((StatusRefreshListener) held.get(a.swipeRefreshLayout)).onRefresh();
        // The second page brings a single item, appended after the first two, so the list keeps
        // server order: status1 first, status3 last.
        TestSupport.idleUntil(() -> StatusListActivity.statuses.size() == 3);
        assertEquals("status1.jpg", StatusListActivity.statuses.get(0).value);
        assertEquals("status3.jpg", StatusListActivity.statuses.get(2).value);
        assertEquals(3, a.adapter.getItemCount());
        // Data has arrived yet the spinner is still on: it stops only after two seconds of looper
        // time, not when the reply lands.
        assertTrue(a.swipeRefreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.swipeRefreshLayout.isRefreshing());
    }

    // No network: toast and nothing loaded.
    @Test
    public void listWithoutNetwork() throws Exception {
        // With no active network the activity's connectivity check reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Built directly, since open() would wait for two cards that never come.
        StatusListActivity a = Robolectric.buildActivity(StatusListActivity.class, new Intent(app, StatusListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(StatusListActivity.statuses.isEmpty());
        assertNull(a.recyclerView.getAdapter());
    }

    // StatusResponseListener: a missing key changes nothing; status other than "1" adds nothing.
    @Test
    public void replyRules() throws Exception {
        StatusListActivity a = open("0");
        String base = StatusListActivity.baseUrl;
        StatusResponseListener l = new StatusResponseListener(a);
        // This reply lacks "image_url"; a missing key rejects the whole reply, so baseUrl,
        // category and the list keep the first page's values even though status is "1" and data is
        // present.
        l.onResponse("{\"status\":\"1\",\"offset\":\"9\",\"data\":[{\"image\":\"x\"}]}");
        assertEquals(base, StatusListActivity.baseUrl);
        assertEquals("2", a.category);
        assertEquals(2, StatusListActivity.statuses.size());
        // Status "0" with every key present, behind a leading byte order mark that parsing skips:
        // baseUrl and category take "image_url" and "offset", but no item is added.
        l.onResponse("\u00ef\u00bb\u00bf{\"status\":\"0\",\"offset\":\"5\",\"image_url\":\"u/\",\"data\":[{\"image\":\"x\"}]}");
        assertEquals("u/", StatusListActivity.baseUrl);
        assertEquals("5", a.category);
        assertEquals(2, StatusListActivity.statuses.size());
    }

    // Card tap through either SDK's interstitial, or straight to the full view when none is loaded or ads are off.
    @Test
    public void openStatus() throws Exception {
        StatusListActivity a = open("1");
        InterstitialAd ad = a.interstitialAd;
        // Showing the loaded ad swaps in a new InterstitialAd for the next tap, and the full view
        // still starts at the tapped position.
        card(a, 1, R.id.cardview).performClick();
        assertNotSame(ad, a.interstitialAd);
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
        // An ad with an empty unit id never loads, so the tap skips it, keeps the same object and
        // opens the full view directly.
        a.interstitialAd = ad = new InterstitialAd(a, "");
        card(a, 0, R.id.cardview).performClick();
        assertSame(ad, a.interstitialAd);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("position", -1));
        // With "0" the h_2 interstitial is used; once loaded its loader reports so and showing
        // calls the listener's close at once, so the tap runs through close, which replaces
        // interstitialAdmob and starts the full view.
        a = open("0");
        h_2 admob = a.interstitialAdmob;
        card(a, 1, R.id.cardview).performClick();
        assertNotSame(admob, a.interstitialAdmob);
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
        a = open("2");
        card(a, 1, R.id.cardview).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName() + " 1", i.getComponent().getClassName() + " " + i.getIntExtra("position", -1));
    }

    // Save from the list and the full view; existing file: dialog; no permission: 297; path guard; no image.
    @Test
    public void saveStatus() throws Exception {
        File f0 = new File(DIR + "Status/0status1.jpg"), f1 = new File(DIR + "Status/1status2.jpg");
        // Leftover files would bring up the already-downloaded dialog instead of saving.
        f0.delete();
        f1.delete();
        StatusListActivity a = open("0");
        shadowOf(app).grantPermissions(W);
        card(a, 0, R.id.download).performClick();
        // Read right after the click with no idling, so the save finishes synchronously; FF D8 is
        // the JPEG start-of-image marker.
        byte[] jpeg = Files.readAllBytes(f0.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        FullViewActivity f = full(1);
        // Cleared so the next assert sees this save's toast rather than the list's.
        ShadowToast.reset();
        button(f, 0).performClick();
        assertTrue(f1.length() > 0);
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        f0.delete();
        f1.delete();
        ResponseHolder bad = new ResponseHolder();
        // A value with a query and parent-directory segments, at index 2 after the first page;
        // saving it must throw and leave nothing outside the Status folder.
        bad.value = "status1.jpg?/../../x.jpg";
        StatusListActivity.statuses.add(bad);
        assertThrows(IllegalArgumentException.class, () -> a.adapter.saveStatusImage(2));
        assertFalse(new File(DIR + "x.jpg").exists());
        ResponseHolder missing = new ResponseHolder();
        missing.value = "missing.jpg";
        StatusListActivity.statuses.add(missing);
        // The server has no such image: the save throws and leaves no partial file.
        assertThrows(IllegalStateException.class, () -> a.adapter.saveStatusImage(3));
        assertFalse(new File(DIR + "Status/3missing.jpg").exists());
        // An empty file is enough: existence, not content, brings up the dialog.
        f0.createNewFile();
        card(a, 0, R.id.download).performClick();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("This file has already been downloaded", msg.getText().toString());
        shadowOf(app).denyPermissions(W);
        card(a, 1, R.id.download).performClick();
        // A denied permission leads to a request with code 297 and no file written.
        assertEquals(297, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(f1.exists());
        f0.delete();
    }

    // Share (list, full view) and share to WhatsApp: a chooser around ACTION_SEND with the saved image's content Uri.
    @Test
    public void shareStatus() throws Exception {
        TestSupport.rejectFileUris();
        StatusListActivity a = open("0");
        shadowOf(app).grantPermissions(W);
        // Share saves first: the Uri checked below points at the file this tap wrote.
        card(a, 0, R.id.share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        card(a, 1, R.id.wshare).performClick();
        Intent whatsapp = shadowOf(a).getNextStartedActivity();
        FullViewActivity f = full(1);
        button(f, 1).performClick();
        Intent full = shadowOf(f).getNextStartedActivity();
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".provider/sdcard/Mahadev/Status/1status2.jpg"),
            ((Intent) full.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        for (Intent c : new Intent[]{share, whatsapp, full}) {
            assertEquals(Intent.ACTION_CHOOSER, c.getAction());
            assertEquals(Intent.ACTION_SEND, ((Intent) c.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".provider/sdcard/Mahadev/Status/0status1.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The wshare button targets the com.whatsapp package.
        assertEquals("com.whatsapp", ((Intent) whatsapp.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        new File(DIR + "Status/0status1.jpg").delete();
        new File(DIR + "Status/1status2.jpg").delete();
    }

    // Full view shows the image and the banner; back closes it.
    @Test
    public void fullView() throws Exception {
        open("0");
        FullViewActivity f = full(1);
        shown(f.imageView);
        // The banner container's first child is an e_2 view, which shows "Ad" and loads nothing.
        assertTrue(((ViewGroup) f.findViewById(R.id.adview)).getChildAt(0) instanceof e_2);
        button(f, 2).performClick();
        assertTrue(f.isFinishing());
    }
}
