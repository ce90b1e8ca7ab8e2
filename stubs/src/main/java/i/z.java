package i;

/** Stand-in for OkHttp's real call under its short name: hands on to okhttp3.Call. */
public class z implements e_2 {
    public final okhttp3.Call call;

    z(okhttp3.Call call) {
        this.call = call;
    }

    /** Runs the call on OkHttp's threads; the callback gets the reply or the failure. */
    public void a(okhttp3.Callback callback) {
        call.enqueue(callback);
    }
}
