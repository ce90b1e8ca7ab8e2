package e.x.t;

import e.x.i_2;

import java.util.Set;

/** Stand-in for AndroidX Navigation UI's helper under its short name. */
public class b {
    /** True when the destination, or a graph holding it, has one of the ids. */
    public static boolean t(i_2 destination, Set<Integer> ids) {
        for (i_2 current = destination; current != null; current = current.n) {
            if (ids.contains(current.o)) {
                return true;
            }
        }
        return false;
    }
}
