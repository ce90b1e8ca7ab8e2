package app.ralravio.ads;

import com.zennoren.ralravio.MainActivity;
import com.zennoren.ralravio.MainActivity.MainActivityCallbacks;

import f.g.b.c.a.k_2;

public class AdListener extends k_2 {
    public final MainActivityCallbacks callbacks;

    public AdListener(MainActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // Drops the interstitial ad once it is finished with.
    @Override
    public void a() {
        // The finished and error paths both clear interstitialAd; c() leaves the reference in
        // place.
        MainActivity mainActivity = this.callbacks.mainActivity;
        mainActivity.interstitialAd = null;
    }

    // Drops the interstitial ad after an error.
    @Override
    public void b(f.g.b.c.a.a error) {
        MainActivity mainActivity = this.callbacks.mainActivity;
        mainActivity.interstitialAd = null;
    }

    /**
     * Changes no state when the ad is shown.
     */
    @Override
    public void c() {
    }
}
