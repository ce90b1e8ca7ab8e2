package e.j.i;

import java.util.ArrayDeque;

/** Stand-in for AndroidX's Pools.SynchronizedPool under its short name: keeps at most maxSize instances. */
public class e_2<T> implements c<T> {
    private final ArrayDeque<T> pool = new ArrayDeque<>();
    private final int maxSize;

    public e_2(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized T b() {
        return pool.poll();
    }

    @Override
    public synchronized boolean a(T instance) {
        if (pool.size() >= maxSize) {
            return false;
        }
        pool.push(instance);
        return true;
    }
}
