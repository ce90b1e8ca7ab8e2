/*
 * OkHttp callback for the member sync: it raises the static flag and stores isVip when the body
 * says member is true, then hands the Message to the Handler.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.prefs.PrefsStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the member server's answer to the sync. A member answer activates the app and stores
 * "isVip"; any answer then reaches the handler as 6102, so the ads follow the activation. A failed
 * call changes nothing.
 */
public class StatusCallback implements Callback {
    public final Message msg;
    public final Handler handler;
    public final Context context;

    public StatusCallback(Message msg, Handler handler, Context context) {
        this.msg = msg;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The flag is only ever raised here; a non-member or unreadable answer leaves any
            // earlier activation as it was.
            if (new JSONObject(response.body().string()).optBoolean("member")) {
                AppConstants.isActivated = true;
                PrefsStore.saveIsActivated(context, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 6102 overwrites whatever what the caller set, and is sent even after a JSON error.
        msg.what = 6102;
        handler.sendMessage(msg);
    }
}
