package k.b.a;

import org.greenrobot.eventbus.EventBus;

/** Stand-in for EventBus under its short name: hands on to org.greenrobot.eventbus.EventBus. */
public class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    public final EventBus bus;

    c(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus. */
    public static c b() {
        return DEFAULT;
    }

    /** Posts the event to every subscriber of its type. */
    public void f(Object event) {
        bus.post(event);
    }
}
