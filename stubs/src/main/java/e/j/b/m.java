package e.j.b;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Stand-in for AndroidX's TaskStackBuilder under its short name: starts its intents as a new task. */
public class m {
    public final Context context;
    public final ArrayList<Intent> m = new ArrayList<>();

    public m(Context context) {
        this.context = context;
    }

    /** Adds the next intent of the task. */
    public m b(Intent intent) {
        m.add(intent);
        return this;
    }

    /** Starts the task, replacing any task of these activities. */
    public void e() {
        Intent[] intents = m.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivities(intents);
    }
}
