/*
 * A Robolectric unit test of FactoryPools.createPool with size 1 and a factory that counts its
 * calls.
 */
package app.cache.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    /**
     * A Poolable item whose state object lets the test read the flag a around each pool call.
     */
    static class Item implements FactoryPools.Poolable {
        final f.c.a.s.k.d_2.b state = new f.c.a.s.k.d_2.b();

        @Override
        public f.c.a.s.k.d_2 getState() {
            return state;
        }
    }

    @Test
    public void acquireReusesReleasedInstancesAndReleaseKeepsAtMostSize() {
        // Held in an array so the lambda can increment it; it counts factory calls.
        int[] created = {0};
        e.j.i.c<Item> pool = FactoryPools.createPool(1, () -> {
            created[0]++;
            return new Item();
        });

        Item first = pool.b();
        assertEquals(1, created[0]);
        assertFalse(first.state.a);

        // With size 1 the first release is kept and the extra one is refused, yet the flag a ends
        // true on both items.
        assertTrue(pool.a(first));
        assertTrue(first.state.a);
        Item extra = new Item();
        assertFalse("past the size the pool keeps none", pool.a(extra));
        assertTrue(extra.state.a);

        // The kept item comes back without a factory call; only the next request, with the pool
        // empty, creates a second item.
        assertSame(first, pool.b());
        assertFalse(first.state.a);
        assertEquals(1, created[0]);

        Item fresh = pool.b();
        assertNotSame(first, fresh);
        assertEquals(2, created[0]);
        assertFalse(fresh.state.a);
    }
}
