package f.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the billing library's PURCHASES_UPDATED receiver under its short name (not rebuilt). */
public class y extends BroadcastReceiver {
    /** True once registered. */
    public boolean b_3;
    /** Its manager, which holds this receiver as b. */
    public final x c;
    final j_2 listener;

    y(x manager, j_2 listener) {
        c = manager;
        this.listener = listener;
    }

    /** Hands the purchases the Play Store announces to the purchases listener. */
    @Override
    public void onReceive(Context context, Intent intent) {
        listener.a(d_2.result(intent.getExtras()), d_2.purchases(intent.getExtras()));
    }
}
