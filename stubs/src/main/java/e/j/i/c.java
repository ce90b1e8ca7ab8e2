package e.j.i;

/** Stand-in for AndroidX's Pools.Pool under its short name. */
public interface c<T> {
    /** Takes an instance, or null when the pool is empty. */
    T b();

    /** Gives an instance back; true when the pool kept it. */
    boolean a(T instance);
}
