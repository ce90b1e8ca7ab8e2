/*
 * Checks the status sync that a MainActivity launch sends to a local ApiServer, whose URL each
 * test puts in the system property. The answers are handled through the main looper, so the tests
 * either poll with waitFor or sleep a fixed 300 ms and then idle the looper. Static preferences
 * and the activation flag are cleared around each test.
 */
package com.zennoren.ralravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.tools.util.AppUtils;
import app.util.AppConstants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MemberSyncTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        AppUtils.sharedPreferences = null;
        server = new ApiServer(0);
        System.setProperty(i.a0.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(i.a0.SERVER_PROPERTY);
        AppConstants.isActivated = false;
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper each round so
     * posted answers are handled; the final assert fails the test on timeout.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 400 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void launchSendsTheFiveValuesAndTheAnswerReloadsTheAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> server.syncBodies.size() == 1);
        JSONObject body = JSON.parseObject(server.syncBodies.get(0));
        assertEquals(TCAgent.getDeviceId(activity), body.getString("deviceId"));
        assertEquals("com.zennoren.ralravio", body.getString("packageName"));
        assertEquals("googleplay", body.getString("channelName"));
        assertEquals(1, body.getIntValue("versionCode"));
        assertEquals("1.0", body.getString("versionName"));

        // The banner is hidden by hand and the sync run again, so the banner can only come back if
        // handling the answer reloads the ads.
        activity.topAdView.setVisibility(View.GONE);
        activity.syncMemberStatus();
        waitFor(() -> activity.topAdView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void storedMembershipSurvivesTheNonMemberAnswer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isVip", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> server.syncBodies.size() == 1);
        // There is nothing to poll for when the expected outcome is no change, so a fixed wait
        // gives the answer time to arrive and be handled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConstants.isActivated);
        assertTrue(AppUtils.sharedPreferences.getBoolean("isVip", false));
        assertEquals(View.GONE, activity.topAdView.getVisibility());
    }

    @Test
    public void failedSyncLeavesTheAppAsItIs() throws Exception {
        // Stopped before launch, so the request fails and neither the flag nor the banner may
        // change.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, AppConstants.isActivated);
        assertEquals(View.VISIBLE, activity.topAdView.getVisibility());
    }
}
