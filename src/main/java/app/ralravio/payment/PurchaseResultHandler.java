/*
 * Receives the billing outcome of the token step and reads the activity tag and the result code
 * without acting on either.
 */
package app.ralravio.payment;

import com.zennoren.ralravio.activitys.GooglePayActivity;

import f.b.a.a.g_2;

public class PurchaseResultHandler implements f.b.a.a.b {
    public final GooglePayActivity activity;

    public PurchaseResultHandler(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 billingResult) {
        String tag = activity.tag;
        int responseCode = billingResult.a;
    }
}
