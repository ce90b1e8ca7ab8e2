/*
 * Runs the app's main screen. onCreate fills the AppConstants fields with device, package, version
 * and channel details, reads the stored VIP flag and sends those values to a member sync endpoint.
 * It then sets up a drawer, a navigation host, three card buttons and banner and interstitial ad
 * slots. AppConstants.isActivated is the shared state that loadBannerAds and showInterstitialAd
 * check before requesting any ad. StatusCallback receives a message from the handler, and message
 * 6102 on that handler reloads both kinds of ad. F handles the toolbar up action.
 */
package com.zennoren.ralravio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.ralravio.ads.AdListener;
import app.dialog.TwoButtonDialog;
import app.util.AppConstants;
import app.util.StatusCallback;
import app.tools.util.AppUtils;

import com.zennoren.ralravio.activitys.GooglePayActivity;
import com.zennoren.ralravio.activitys.PhotoAlbumActivity;
import com.zennoren.ralravio.activitys.RalraVioActivity;
import com.zennoren.ralravio.activitys.WebViewActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tendcloud.tenddata.TCAgent;

import e.b.c.k_2;
import e.j.b.m;
import e.v.e.y;
import e.x.h_2;
import e.x.i_2;
import e.x.j_2;
import e.x.u.c;

import f.g.b.c.a.f_2;
import f.g.b.c.a.l;

import i.a0;
import i.c0;
import i.w;
import i.x;
import i.z;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Set;

/**
 * Also acts as the click listener for the three cards registered near the end of onCreate, so
 * onClick routes on the clicked view's id.
 */
public class MainActivity extends k_2 implements View.OnClickListener {

    /**
     * Both slots are filled by loadBannerAds from one shared request, or hidden when the VIP flag
     * is set.
     */
    public AdView topAdView, bottomAdView;

    /**
     * Set by the load callback in showInterstitialAd on success and cleared on failure, so it
     * stays null until some load has finished; onStart shows it only when non-null.
     */
    public f.g.b.c.a.z.a interstitialAd;
    /**
     * Built in onCreate from three menu ids and the drawer; F reads both its id set and its layout
     * field, so F depends on onCreate having run first.
     */
    public c mAppBarConfiguration;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public String homeFragmentTag = "APP_HomeFragment";

    /**
     * Returns true when the up action was handled. The drawer is tried first, then the parent
     * rebuild when exactly one entry exists, then navController.h(); super.F() is the last resort.
     */
    @Override
    public boolean F() {
        NavController navController = y.a(this, R.id.nav_host_fragment);
        c appBarConfiguration = mAppBarConfiguration;
        e.l.a.e_2 openableLayout = appBarConfiguration.b;
        // A null current destination skips the drawer branch even when a drawer is configured.
        i_2 currentDestination = navController.d();
        Set<Integer> topLevelDestinationIds = appBarConfiguration.a;
        int navigatedUp;
        // on a top level destination the drawer is opened instead of navigating up
        if (openableLayout != null && currentDestination != null
                && e.x.t.b.t(currentDestination, topLevelDestinationIds)) {
            openableLayout.a();
            navigatedUp = 1;
        } else {
            boolean navigated;
            // only one entry on the back stack: rebuild the parent as a deep link task
            if (navController.e() == 1) {
                i_2 destination = navController.d();
                // Tracks the id of the child the walk came from, so each parent can be compared
                // against it.
                int destinationId = destination.o;
                j_2 parent = destination.n;
                while (true) {
                    if (parent == null) {
                        navigated = false;
                        break;
                    }
                    // A parent whose v equals the child's id is skipped and the walk climbs on.
                    // For example, destination 5 in graph 10 whose v is 5 moves on to graph 10's
                    // parent; reaching a null parent leaves navigated false.
                    if (parent.v != destinationId) {
                        // The launch intent and its deep link arguments are carried along only
                        // when the host activity was started with a data URI.
                        Bundle args = new Bundle();
                        Activity hostActivity = navController.b_3;
                        if (hostActivity != null && hostActivity.getIntent() != null
                                && navController.b_3.getIntent().getData() != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent",
                                    navController.b_3.getIntent());
                            i_2.a deepLinkMatch = navController.d.k(new h_2(navController.b_3.getIntent()));
                            if (deepLinkMatch != null) {
                                args.putAll(deepLinkMatch.m.b(deepLinkMatch.n));
                            }
                        }
                        Context context = navController.a_4;
                        Intent intent;
                        // An Activity context relaunches its own class; any other context uses the
                        // package launch intent, or an empty intent when the package has none.
                        if (context instanceof Activity) {
                            intent = new Intent(context, context.getClass());
                        } else {
                            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            if (intent == null) {
                                intent = new Intent();
                            }
                        }
                        // NEW_TASK together with CLEAR_TASK makes the rebuilt task replace the
                        // current one instead of stacking on it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        j_2 graph = navController.d;
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                        }
                        int parentId = parent.o;
                        // breadth-first search of the graph for the parent destination
                        ArrayDeque<i_2> deque = new ArrayDeque<>();
                        deque.add(graph);
                        i_2 parentDestination = null;
                        // The search stops at the first node whose id matches. Nested graphs
                        // enqueue their children through j_2.a, so a destination two graphs deep
                        // is reached only after every shallower node.
                        while (!deque.isEmpty() && parentDestination == null) {
                            i_2 node = deque.poll();
                            if (node.o == parentId) {
                                parentDestination = node;
                                continue;
                            }
                            if (node instanceof j_2) {
                                j_2 subGraph = (j_2) node;
                                j_2.a childIterator = new j_2.a(subGraph);
                                while (childIterator.hasNext()) {
                                    deque.add(childIterator.next());
                                }
                            }
                        }
                        // A parent id missing from the graph is treated as an error rather than
                        // skipped.
                        if (parentDestination == null) {
                            String displayName = i_2.i(context, parentId);
                            throw new IllegalArgumentException("Navigation destination " + displayName
                                    + " cannot be found in the navigation graph " + graph);
                        }
                        // The ids from parentDestination.c() and the collected args become extras;
                        // the check below rejects an intent whose id array reads back as null.
                        intent.putExtra("android-support-nav:controller:deepLinkIds", parentDestination.c());
                        intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                            throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                        }
                        // Every intent the builder collected gets the same deep link intent
                        // attached before e() runs, and the host activity is then finished so only
                        // the rebuilt task remains.
                        m taskStackBuilder = new m(context);
                        taskStackBuilder.b(new Intent(intent));
                        for (int i = 0; i < taskStackBuilder.m.size(); i++) {
                            taskStackBuilder.m.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                        }
                        taskStackBuilder.e();
                        Activity activityToFinish = navController.b_3;
                        if (activityToFinish != null) {
                            activityToFinish.finish();
                        }
                        navigated = true;
                        break;
                    }
                    // The current parent's id becomes the value the next parent up is compared
                    // against.
                    destinationId = parent.o;
                    parent = parent.n;
                }
            } else {
                // With more than one entry, the decision is left to navController.h().
                navigated = navController.h();
            }
            if (!navigated) {
                navigatedUp = 0;
            } else {
                navigatedUp = 1;
            }
        }
        // super.F() runs only when neither the drawer opened nor an up navigation happened, so the
        // result is true exactly when one of those three succeeded.
        return navigatedUp != 0 || super.F();
    }

    /**
     * Only what value 6102 triggers work, reloading banners and requesting a new interstitial; any
     * other value falls through without action.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 6102:
                    loadBannerAds();
                    showInterstitialAd();
                    break;
            }
        }
    };

    /** The interstitial's load callback, through which AdListener reaches this activity. */
    public abstract class MainActivityCallbacks extends f.g.b.c.a.z.b {
        /**
         * Captures the enclosing activity so that code holding only the callback, such as
         * AdListener, can reach it.
         */
        public final MainActivity mainActivity = MainActivity.this;
    }

    /**
     * Called from onStart and from the handler. VIP users get both banners hidden and no request,
     * while others load the same request into both slots.
     */
    public void loadBannerAds(){
        if (AppConstants.isActivated){
            topAdView.setVisibility(View.GONE);
            bottomAdView.setVisibility(View.GONE);
            return;
        }

        f_2 adRequest = new f_2(new f_2.a());
        topAdView.a(adRequest);
        bottomAdView.a(adRequest);
    }

    /**
     * The load is asynchronous, so a caller checking interstitialAd right after this returns sees
     * the result of an earlier load, not this one.
     */
    public void showInterstitialAd(){
        if (AppConstants.isActivated){
            return;
        }
        f_2 adRequest = new f_2(new f_2.a());
        f.g.b.c.a.z.a.a(this, getString(R.string.fullpop_01), adRequest,
                new MainActivityCallbacks() {
                    @Override
                    public void b(Object ad) {
                        // The loaded ad is stored and given an AdListener built from this callback
                        // object, which exposes the activity through mainActivity.
                        interstitialAd = (f.g.b.c.a.z.a) ad;
                        interstitialAd.b(new AdListener(this));
                    }
                    @Override
                    public void a(l loadAdError) {
                        // Clearing on failure stops onStart from showing an ad left over from an
                        // older load.
                        interstitialAd = null;
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photo_recovery:
                // Below Android M there are no runtime permission checks, so the recovery screen
                // opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // When the storage permission checks fail, a dialog offers to open this app's
                    // system settings page instead of the recovery screen.
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
                        TwoButtonDialog dialog = new TwoButtonDialog(MainActivity.this);
                        dialog.titleText = getString(R.string.info_5);
                        dialog.negativeText = getString(R.string.cancel);
                        dialog.negativeListener = new TwoButtonDialog.NegativeClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        };
                        dialog.positiveText = getString(R.string.setting);
                        dialog.positiveListener = new TwoButtonDialog.PositiveClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                // The settings intent targets this app's own package details page,
                                // and NEW_TASK lets it start as its own task.
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                startActivity(localIntent);
                            }
                        };
                        dialog.show();
                    }else {
                        startActivity(new Intent(this, RalraVioActivity.class));
                    }
                }else {
                    startActivity(new Intent(this, RalraVioActivity.class));
                }
                break;
            case R.id.btn_upgrade:
                // The store page opened is for this fixed package name, not for the running app.
                String appName = "com.example.filerecovery"; // 完整的App包名
                AppUtils.openInMarket(this, appName);
                break;
            case R.id.btn_remove_ad:
                Intent intent = new Intent(this, GooglePayActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before any layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

        // syncMemberStatus reads these fields as its request body a few steps later, so they must
        // be filled before it runs: device id, package name, version code and version name.
        AppConstants.selectedSource = TCAgent.getDeviceId(this);
        AppConstants.selectedSize = getPackageName();
        AppConstants.selectedPosition = AppUtils.getVersionCode(this);
        AppConstants.selectedLabel = AppUtils.getVersionName(this);
        // The shared preferences are created once and reused by AppUtils; a later onCreate keeps
        // the existing instance.
        if (AppUtils.sharedPreferences == null) {
            AppUtils.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // The VIP flag defaults to false when the key has never been stored, so ads load for new
        // installs.
        AppConstants.isActivated = AppUtils.sharedPreferences.getBoolean("isVip", false);

        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The channel id comes from the TD_CHANNEL_ID manifest meta-data entry and completes the
        // values the sync request sends.
        AppConstants.selectedTime = appInfo.metaData.getString("TD_CHANNEL_ID");

        //统计并判断是否激活
        syncMemberStatus();

        // The same launch event is reported to two analytics services.
        com.facebook.appevents.k_2.c(this).b("launch");
        Bundle eventParams = new Bundle();
        eventParams.putString("my_key", "some_value");
        FirebaseAnalytics.getInstance(this).a_4.b(null, "launch", eventParams, false, true, null);

        // The layout has to be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        A().y(toolbar);

        // The initialization callback is empty, so its status result is ignored.
        f.g.b.a.a.b.l(this, new f.g.b.c.a.x.c() {
            @Override
            public void a(f.g.b.c.a.x.b status) {
            }
        });

        topAdView = findViewById(R.id.adViewTop);
        bottomAdView = findViewById(R.id.adViewBottom);

        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        // The version label is found inside the first child view of navigationView.s.n.
        TextView versionTextView = navigationView.s.n.getChildAt(0).
                findViewById(R.id.tv_version);
        versionTextView.setText(AppUtils.getVersionName(this));

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        c.b barConfigurationBuilder =
                new c.b(R.id.nav_home,R.id.nav_gallery,R.id.nav_slideshow);
        // The drawer is stored in the builder and passed to the configuration, which is the layout
        // F uses on top-level destinations.
        barConfigurationBuilder.b=drawerLayout;
        mAppBarConfiguration = new c(barConfigurationBuilder.a, drawerLayout, null, null);
        NavController navController = y.a(this, R.id.nav_host_fragment);
        // This listener is replaced a few lines below, but the custom listener forwards unmatched
        // items to it, so menu ids tied to nav destinations still navigate.
        navController.a(new e.x.u.b(this, mAppBarConfiguration));
        NavigationView.a destinationListener = new e.x.u.d_2(navController, navigationView);
        navigationView.setNavigationItemSelectedListener(destinationListener);

        // update the drawer when the destination changes
        WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        // The weak reference keeps the listener registered on navController from holding the
        // navigation view strongly.
        navController.a(new e.x.u.e_2(weakReference,navController));

        navigationView.setNavigationItemSelectedListener(new NavigationView.a() {
            @Override
            public boolean a(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Each branch starts a separate activity or external intent; any other item goes to
                // its nav host destination.
                if (id == R.id.nav_restored) {

                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,PhotoAlbumActivity.class);
                    startActivity(intent);
                }
                else if (id == R.id.nav_rate) {
                    Context context = MainActivity.this;
                    try {
                        // The store app is tried first through its market scheme; if starting it
                        // throws, the web page for the same package is opened instead.
                        if (context.getPackageName() != null) {
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.android.vending");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (id == R.id.nav_share) {
                    Context context = MainActivity.this;
                    String shareContent = "\nLet me recommend you this application\n\n"
                            + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n";
                    // The share text embeds this app's package name in a store link and is sent as
                    // plain text.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    intent.setType("text/plain");
                    context.startActivity(intent);
                } else if (id == R.id.nav_video) {
                    Context context = MainActivity.this;
                    Uri uri = Uri.parse("https://www.youtube.com/watch?v=EXAMPLE0000");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    // The chooser starts only when some activity can resolve the view intent;
                    // otherwise the tap does nothing.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(Intent.createChooser(intent, "chose browser"));
                    }
                } else if (id == R.id.nav_private) {
                    // WebViewActivity receives its title and page through the title and url
                    // extras, and CLEAR_TOP reuses an existing instance rather than stacking
                    // another.
                    Intent intent = new Intent();
                    intent.putExtra("title", "Privacy Policy");
                    intent.putExtra("url", "https://sites.google.com/view/examplephotorecovery/privacy_policy");
                    intent.setClass(MainActivity.this, WebViewActivity.class);
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id == R.id.nav_remove_ad) {
                    Intent intent = new Intent(MainActivity.this, GooglePayActivity.class);
                    startActivity(intent);
                } else {
                    return destinationListener.a(menuItem);
                }

                // Every item above is reported as handled.
                return true;
            }
        });

        // All three cards share this activity's onClick, which picks the action by view id.
        CardView photo_recovery_btn = findViewById(R.id.btn_photo_recovery);
        photo_recovery_btn.setOnClickListener(this);
        CardView upgrade_btn = findViewById(R.id.btn_upgrade);
        upgrade_btn.setOnClickListener(this);
        CardView remove_ad_btn = findViewById(R.id.btn_remove_ad);
        remove_ad_btn.setOnClickListener(this);

        // Requests the three permissions in one batch, and request code 200 identifies that batch
        // in the permission result.
        e.j.b.a.e(this, new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE"},200);//200 自定义常量

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBannerAds();
        showInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.d(MainActivity.this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        drawerLayout.d(false);
        // Starting another interstitial load on stop gives the next onStart a chance to find one
        // ready.
        showInterstitialAd();
    }

    /**
     * Sends the five AppConstants values as a JSON POST. StatusCallback receives the prepared
     * message, the handler and this activity, which is how the sync result can reach the handler's
     * thread.
     */
    void syncMemberStatus(){
        /* 上传/读取政策会员 */
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", AppConstants.selectedSource);
        map.put("packageName", AppConstants.selectedSize);
        map.put("channelName", AppConstants.selectedTime);
        map.put("versionCode", AppConstants.selectedPosition);
        map.put("versionName", AppConstants.selectedLabel);
        // The message comes from the handler, so it already targets it; what is set to 501 before
        // it is handed over.
        Message msg = handler.obtainMessage();
        msg.what = 501;
        // The client comes from a default builder with its h field set to false, and that builder
        // is then used to create the client for this call.
        x.a clientBuilder = new x(new x.a()).a();
        clientBuilder.h = false;
        x okHttpClient = new x(clientBuilder);
        w MEDIA_TYPE_JSON = w.a.b("application/json");
        // The map is passed through f.a.a.a.n and sent with the application/json media type.
        c0 requestBody = c0.c(f.a.a.a.n(map), MEDIA_TYPE_JSON);

        a0.a builder = new a0.a();
        builder.f("https://photorecoveryapi.example/ralravio/api/member/sync");
        builder.d("POST", requestBody);
        // Every sync request carries the fixed User-Agent value ua.
        builder.a("User-Agent", "ua");
        a0 request = builder.b();
        i.e_2 call = okHttpClient.b(request);
        ((z) call).a(new StatusCallback(msg, handler, MainActivity.this));
    }

}
