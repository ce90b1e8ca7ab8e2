package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import e.x.i_2;
import e.x.j_2;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidX Navigation's controller: a back stack of the destinations of one graph,
 * starting at the graph's start destination, with destination listeners.
 */
public class NavController {
    public final Context a_4;
    public final Activity b_3;
    /** The graph. */
    public final j_2 d;
    public final ArrayDeque<i_2> backStack = new ArrayDeque<>();
    public final List<b> listeners = new CopyOnWriteArrayList<>();

    public NavController(Activity activity, j_2 graph) {
        a_4 = activity;
        b_3 = activity;
        d = graph;
        backStack.push(graph.find(graph.v));
    }

    /** The current destination. */
    public i_2 d() {
        return backStack.peek();
    }

    /** How many destinations are on the back stack. */
    public int e() {
        return backStack.size();
    }

    /** Pops the current destination; false when it is the only one. */
    public boolean h() {
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.pop();
        dispatch();
        return true;
    }

    /** Goes to the graph's destination with this id; false when the graph has none. */
    public boolean navigate(int destinationId) {
        // An unknown id gives false here; AndroidX's navigate(int) throws IllegalArgumentException
        // instead.
        i_2 destination = d.find(destinationId);
        if (destination == null) {
            return false;
        }
        backStack.push(destination);
        dispatch();
        return true;
    }

    /** Adds a destination listener, which hears the current destination at once. */
    public void a(b listener) {
        listeners.add(listener);
        listener.a(this, d(), null);
    }

    private void dispatch() {
        for (b listener : listeners) {
            // Arguments are always null here, where AndroidX passes the destination's arguments.
            listener.a(this, d(), null);
        }
    }

    /** Destination listener. */
    public interface b {
        void a(NavController controller, i_2 destination, Bundle arguments);
    }
}
