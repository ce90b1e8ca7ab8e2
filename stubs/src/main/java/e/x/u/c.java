package e.x.u;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AndroidX Navigation UI's app bar configuration under its short name: the top-level
 * destinations and the layout that opens on them.
 */
public final class c {
    public final Set<Integer> a;
    public final e.l.a.e_2 b;

    /** The two up listeners are not used by this app, which passes null. */
    public c(Set<Integer> topLevelDestinationIds, e.l.a.e_2 openableLayout, Object onNavigateUpListener,
             Object fallbackOnNavigateUpListener) {
        // AndroidX keeps the two up listeners for navigateUp; this stub drops them.
        a = topLevelDestinationIds;
        b = openableLayout;
    }

    public static class b {
        public final Set<Integer> a = new HashSet<>();
        public e.l.a.e_2 b;

        public b(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                a.add(id);
            }
        }
    }
}
