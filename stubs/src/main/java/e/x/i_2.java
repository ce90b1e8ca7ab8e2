package e.x;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayDeque;

/** Stand-in for AndroidX Navigation's destination under its short name. */
public class i_2 {
    /** The id. */
    public int o;
    /** The graph holding it. */
    public j_2 n;
    public CharSequence label;
    /** The deep link URI that leads here, if any. */
    public String deepLink;
    public final Bundle defaultArguments = new Bundle();

    /** The ids from the root graph down to this destination. */
    public int[] c() {
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        for (i_2 destination = this; destination != null; destination = destination.n) {
            ids.push(destination.o);
        }
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The id's resource name, or the number when it has none. */
    public static String i(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /** The default arguments with the given ones over them. */
    public Bundle b(Bundle arguments) {
        Bundle merged = new Bundle(defaultArguments);
        if (arguments != null) {
            merged.putAll(arguments);
        }
        return merged;
    }

    /** A destination matched by a deep link, with the arguments the link gives. */
    public static class a {
        public final i_2 m;
        public final Bundle n;

        public a(i_2 destination, Bundle arguments) {
            m = destination;
            n = arguments;
        }
    }
}
