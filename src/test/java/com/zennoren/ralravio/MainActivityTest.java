/*
 * Robolectric tests of MainActivity's home screen: labels, drawer, ads, the three cards and the
 * intents each one starts. Every test begins in launch(), which builds the activity and takes the
 * first intent it started off the queue, so later getNextStartedActivity calls see only what a tap
 * started. browserFor and checkActivities together make link handling observable: with checking
 * on, an intent nothing resolves cannot start, so the activity's fallback link is what appears.
 * Static AppUtils and AppConstants fields outlive each test, so launch() and reset() clear them.
 */
package com.zennoren.ralravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.tools.util.AppUtils;
import app.util.AppConstants;

import com.zennoren.ralravio.activitys.GooglePayActivity;
import com.zennoren.ralravio.activitys.PhotoAlbumActivity;
import com.zennoren.ralravio.activitys.RalraVioActivity;
import com.zennoren.ralravio.activitys.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowActivity shadow;
    /**
     * Kept from launch() because getNextStartedActivity removes it from the queue;
     * launchShowsTitleCardsAndVersion reads the permission names from it.
     */
    private Intent permissionRequest;

    @Before
    public void launch() {
        // MemberSyncTest puts its own server's URL in this property; here it names a loopback port
        // where this test starts no server.
        System.setProperty(i.a0.SERVER_PROPERTY, "http://127.0.0.1:9");
        // Static, so a SharedPreferences object from an earlier test would otherwise remain; the
        // ads test calls launch() again after writing isVip and needs the new value read.
        AppUtils.sharedPreferences = null;
        // setup() runs create, start, postCreate, resume and visible, so the layout is inflated
        // and onStart has already run once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
        permissionRequest = shadow.getNextStartedActivity();
    }

    @After
    public void reset() {
        System.clearProperty(i.a0.SERVER_PROPERTY);
        // A launch with isVip stored leaves this static flag true, which would hide the ads in the
        // next test.
        AppConstants.isActivated = false;
    }

    /**
     * Registers a fake browser as the handler of a view intent for url, so a link check, or a
     * start under checkActivities(true), finds an activity for it.
     */
    private void browserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), browser);
    }

    private Intent tapDrawerItem(int id) {
        // Drains the main looper first, so work the activity posted earlier has run before the
        // item is handled.
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the menu item straight to the navigation view's listener instead of clicking a
        // drawer row, then returns the intent that started, or null if none.
        activity.navigationView.listener.a(activity.navigationView.getMenu().findItem(id));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void launchShowsTitleCardsAndVersion() {
        assertEquals("Photo Recovery", activity.getActionBar().getTitle());
        assertEquals("Photo recovery", ((TextView) ((ViewGroup) activity.findViewById(R.id.btn_photo_recovery)).getChildAt(0)).getText());
        assertEquals("Upgrade", ((TextView) ((ViewGroup) activity.findViewById(R.id.btn_upgrade)).getChildAt(0)).getText());
        assertEquals("Remove ads", ((TextView) ((ViewGroup) activity.findViewById(R.id.btn_remove_ad)).getChildAt(0)).getText());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The drawer starts hidden because DrawerLayout sets its gravity child GONE when inflation
        // finishes.
        assertEquals(View.GONE, activity.navigationView.getVisibility());
        // Under Robolectric the permission request made during setup is recorded as a started
        // intent that lists the requested names in this extra.
        assertTrue(java.util.Arrays.asList(permissionRequest.getStringArrayExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Test
    public void hamburgerOpensDrawerAndStopClosesIt() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            if (toolbar.getChildAt(index) instanceof ImageButton) {
                toolbar.getChildAt(index).performClick();
            }
        }
        assertEquals(View.VISIBLE, activity.navigationView.getVisibility());
        activity.onStop();
        assertEquals(View.GONE, activity.navigationView.getVisibility());
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        assertEquals(PhotoAlbumActivity.class.getName(), tapDrawerItem(R.id.nav_restored).getComponent().getClassName());

        Intent rate = tapDrawerItem(R.id.nav_rate);
        assertEquals("market://details?id=com.zennoren.ralravio", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
        browserFor("https://play.google.com/store/apps/details?id=com.zennoren.ralravio");
        // Now the market intent has no handler and cannot start, so the activity's next started
        // intent is the https link the fake browser resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("https://play.google.com/store/apps/details?id=com.zennoren.ralravio",
                tapDrawerItem(R.id.nav_rate).getDataString());
        shadowOf(activity.getApplication()).checkActivities(false);

        Intent share = tapDrawerItem(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zennoren.ralravio"));

        // Activity checking is off here, so the null comes from the activity itself not starting
        // an unresolved video link; once a browser resolves it, the link goes out through a
        // chooser.
        assertNull("nothing resolves the video link", tapDrawerItem(R.id.nav_video));
        browserFor("https://www.youtube.com/watch?v=EXAMPLE0000");
        assertEquals(Intent.ACTION_CHOOSER, tapDrawerItem(R.id.nav_video).getAction());

        Intent privacy = tapDrawerItem(R.id.nav_private);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("Privacy Policy", privacy.getStringExtra("title"));
        // CLEAR_TOP reuses a WebViewActivity already in the task and clears the activities above
        // it.
        assertTrue((privacy.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        assertEquals(GooglePayActivity.class.getName(), tapDrawerItem(R.id.nav_remove_ad).getComponent().getClassName());
    }

    @Test
    public void otherDrawerItemsGoToTheirDestination() {
        // An item with nav_gallery is added to the menu and handed to the listener, which reports
        // it handled and retitles the action bar.
        assertTrue(activity.navigationView.listener.a(activity.navigationView.getMenu().add(0, R.id.nav_gallery, 0, "")));
        assertEquals(activity.getString(R.string.menu_gallery), activity.getActionBar().getTitle());
    }

    @Test
    public void bannersAndInterstitialShowUnlessActivated() {
        assertEquals(View.VISIBLE, activity.topAdView.getVisibility());
        assertEquals("Ad", activity.bottomAdView.getText());
        // The interstitial arrives through a load callback posted to the main looper, so the field
        // is null until the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("loaded through the load callback", activity.interstitialAd);
        // Stop, restart and start bring a second onStart; setup's first one ran before the ad
        // loaded, so only this one can show it.
        controller.pause().stop().restart().start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("shown at the next onStart", ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("closing it drops it through AdListener", activity.interstitialAd);

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isVip", true).commit();
        // launch() nulls the cached preferences and builds a new activity that reads the stored
        // flag: no banner shows and no interstitial is loaded.
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.topAdView.getVisibility());
        assertEquals(View.GONE, activity.bottomAdView.getVisibility());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void recoveryCardAsksForStorageFirst() {
        activity.findViewById(R.id.btn_photo_recovery).performClick();
        // Without READ_EXTERNAL_STORAGE granted, the card opens a dialog titled with info_5
        // instead of starting a scan.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.info_5), ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        dialog.findViewById(R.id.btn_negative).performClick();
        assertTrue(!dialog.isShowing());
        // Null because launch() already took the permission request and the negative button only
        // dismisses.
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.btn_photo_recovery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The positive button sends the user to this app's system details page, as a new task.
        Intent settings = shadow.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.zennoren.ralravio", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_photo_recovery).performClick();
        assertEquals(new ComponentName(activity, RalraVioActivity.class), shadow.getNextStartedActivity().getComponent());
    }

    @Test
    public void upgradeAndRemoveAdCards() {
        activity.findViewById(R.id.btn_upgrade).performClick();
        assertEquals("market://details?id=com.example.filerecovery", shadow.getNextStartedActivity().getDataString());
        browserFor("https://play.google.com/store/apps/details?id=com.example.filerecovery");
        // Stays on for the remove-ad click below, whose GooglePayActivity intent must therefore
        // resolve for the click to start it.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_upgrade).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.filerecovery",
                shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btn_remove_ad).performClick();
        assertEquals(GooglePayActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
