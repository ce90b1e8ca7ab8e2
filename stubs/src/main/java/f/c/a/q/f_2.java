package f.c.a.q;

import f.c.a.m.u.k_2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Glide's request options under its short name: override size, cache strategy, decode options. */
public class f_2 {
    public int width;
    public int height;
    public k_2 cache;
    public final Map<String, Object> values = new HashMap<>();

    /** Decodes to about this size instead of the original one. */
    public f_2 g(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public f_2 d(k_2 strategy) {
        cache = strategy;
        return this;
    }

    public f_2 j(String option, Object value) {
        values.put(option, value);
        return this;
    }
}
