/*
 * Robolectric tests of GooglePayActivity's three endings: no Play billing service, a purchase that
 * is ordered and activates the app, and a purchase without a product id that posts no order. The
 * helpers register PlayStore as the bound billing service and start ApiServer, drive the proxy
 * billing activity through one purchase, and poll the main looper until a condition holds.
 */
package com.zennoren.ralravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.tools.util.AppUtils;

import app.util.AppConstants;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.PlayStore;
import com.zennoren.ralravio.activitys.GooglePayActivity;

import f.b.a.a.d_2;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import replacement.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ApiServer server;
    private String token;

    /**
     * The activation flag and the server property are JVM-wide, so each test clears them for the
     * next; server is null after a test that started none.
     */
    @After
    public void reset() {
        AppConstants.isActivated = false;
        System.clearProperty(i.a0.SERVER_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void withoutPlayStoreStaysUnpaid() {
        // Nothing answers the billing bind here, since install isn't called.
        GooglePayActivity activity = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        d_2 client = (d_2) activity.billingClient;
        // u.c path: tried to connect (receiver registered), found no service, state back to 0
        assertTrue(client.d.b.b_3);
        assertEquals(0, client.a);
        assertFalse(client.a());
        // no SKU query, no purchase flow: the "busy" toast, and the activity finishes
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Server is busy now, PLS try again later!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Neither the in-memory flag nor the stored isVip key has been touched.
        assertFalse(AppConstants.isActivated);
        assertFalse(prefs.contains("isVip"));
    }

    @Test
    public void purchaseIsOrderedAndActivates() throws Exception {
        PlayStore store = install();
        GooglePayActivity activity = buy(store, true);
        await(activity::isFinishing);
        assertTrue(store.owned.isEmpty());
        assertEquals(1, server.orders.size());
        JSONObject order = new JSONObject(server.orders.get(0));
        // The posted order names the product as removead and carries the purchase token as its
        // order number.
        assertEquals("removead", order.getString("productId"));
        assertEquals(token, order.getString("orderNum"));
        assertTrue(AppConstants.isActivated);
        assertTrue(prefs.getBoolean("isVip", false));

        // Clears the in-memory flag and the cached preferences, so the new MainActivity can only
        // learn of the activation from the stored isVip value; both ad views must then be hidden.
        AppConstants.isActivated = false;
        AppUtils.sharedPreferences = null;
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, next.topAdView.getVisibility());
        assertEquals(View.GONE, next.bottomAdView.getVisibility());
    }

    @Test
    public void refusedOrderFinishesUnpaid() throws Exception {
        PlayStore store = install();
        // The purchase result lacks productId, so no order reaches the server and nothing is
        // activated.
        GooglePayActivity activity = buy(store, false);
        await(activity::isFinishing);
        assertTrue(store.owned.isEmpty());
        assertTrue(server.orders.isEmpty());
        assertFalse(AppConstants.isActivated);
        assertFalse(prefs.contains("isVip"));
    }

    /** Installs the Play Store stand-in and points the app at the server replacement. */
    private PlayStore install() throws Exception {
        PlayStore store = new PlayStore(app);
        // The service entry and its bind-action filter let the billing client resolve the service;
        // a bind call for that exact package and component then gets store as its binder.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addServiceIfNotPresent(PlayStore.COMPONENT);
        pm.addIntentFilterForService(PlayStore.COMPONENT, new IntentFilter(PlayStore.BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(PlayStore.BIND)
                .setPackage(PlayStore.PACKAGE).setComponent(PlayStore.COMPONENT), PlayStore.COMPONENT, store);
        server = new ApiServer(0);
        System.setProperty(i.a0.SERVER_PROPERTY, server.url());
        return store;
    }

    /** Opens GooglePayActivity, follows the buy intent and completes the purchase (without product id if asked). */
    private GooglePayActivity buy(PlayStore store, boolean withProductId) throws Exception {
        GooglePayActivity activity = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        // GooglePayActivity's first started intent is the one for ProxyBillingActivity, which is
        // built from it next.
        Intent proxyIntent = await(() -> shadowOf(activity).getNextStartedActivity());
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        // The purchase flow that the proxy launched is read from the application and completed by
        // store, which returns the result data.
        Intent data = store.purchase(shadowOf(app).getNextStartedActivity());
        ArrayList<String> list = data.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        JSONObject purchase = new JSONObject(list.get(0));
        token = purchase.getString("purchaseToken");
        if (!withProductId) {
            // Removes productId from the first purchase JSON and writes it back into the list
            // carried by data.
            purchase.remove("productId");
            list.set(0, purchase.toString());
        }
        // Delivers RESULT_OK to the proxy with the request code it used, as the purchase screen
        // would; the proxy then finishes.
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, data);
        assertTrue(proxy.isFinishing());
        return activity;
    }

    /** Idles the main looper until the check gives a value other than null or false (10 s at most). */
    private static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            // Any non-null value ends the wait except Boolean false, so the helper serves both
            // isFinishing and an Intent lookup.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            // Sleeping lets work on other threads, such as network callbacks, post to the looper
            // between idles.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
