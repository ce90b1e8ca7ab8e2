/*
 * OkHttp callback that hands the caller's Message to its Handler after each call, marking it 6002
 * when the JSON body has success set to true.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the order server's answer: success turns the message into 6002; any other answer or a
 * failed call sends it unchanged.
 */
public class ResultCallback implements Callback {
    public final Message msg;
    public final Handler handler;

    public ResultCallback(Message msg, Handler handler) {
        this.msg = msg;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Reads the body once as text; a missing or false success keeps the caller's what, and
            // a non-JSON body only prints the trace before the message is sent.
            if (new JSONObject(response.body().string()).optBoolean("success")) {
                msg.what = 6002;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
