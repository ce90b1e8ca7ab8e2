package f.b.a.a;

/** Stand-in for the billing library's consume timeout under its short name (not rebuilt). */
public class c0 implements Runnable {
    final i_2 listener;
    final h_2 params;

    public c0(i_2 listener, h_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(u.m, params.a);
    }
}
