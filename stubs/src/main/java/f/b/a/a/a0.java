package f.b.a.a;

/** Stand-in for the billing library's SKU query timeout under its short name (not rebuilt): a null list. */
public class a0 implements Runnable {
    final k_2 listener;

    public a0(k_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.m, null);
    }
}
