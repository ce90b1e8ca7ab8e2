package f.b.a.a;

/** Stand-in for the billing library's acknowledge timeout under its short name (not rebuilt). */
public class i0 implements Runnable {
    final b listener;

    public i0(b listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.m);
    }
}
