package app.cache.pool;

/**
 * Builds pools that create instances on demand and keep the pooled flag of Poolable objects up to
 * date.
 */
public final class FactoryPools {
    /**
     * Shared no-op resetter, so objects returned to a pool built by createPool keep their field
     * values.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> e.j.i.c<T> createPool(int size, Factory<T> factory) {
        e.j.i.e_2<T> pool = new e.j.i.e_2<>(size);
        // The unchecked cast is sound because EMPTY_RESETTER never reads its argument, so one
        // instance serves every T.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) EMPTY_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * A factory responsible for creating instances of a given type to be returning
     * by a pool.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * An interface that can be implemented to reset objects before they are
     * placed in a pool.
     *
     * @param <T> The type of object to be reset.
     */
    public interface Resetter<T> {
        /**
         * Reset state and fields in the given object.
         * The object will then be placed in a pool.
         *
         * @param object The object to reset.
         */
        void reset(T object);
    }

    /**
     * An interface that objects to be placed in a Pool can implement to have
     * the Pool's API for resetting states modularized.
     * <p>
     * This interface acts as a contract that the object has a state that
     * represents whether it is currently part of the pool.
     */
    public interface Poolable {
        /**
         * Return the state object for this object.
         */
        f.c.a.s.k.d_2 getState();
    }

    public static final class FactoryPool<T> implements e.j.i.c<T> {
        public final e.j.i.c<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(e.j.i.c<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, or creates one when the pool is empty.
        @Override
        public T b() {
            T result = pool.b();

            if (result == null) {
                result = factory.create();
            }
            // This runs for fresh and reused instances alike, so every instance leaves b() with
            // its pooled flag cleared.
            if (result instanceof FactoryPools.Poolable) {
                ((f.c.a.s.k.d_2.b) ((FactoryPools.Poolable) result).getState()).a = false;
            }
            return result;
        }

        // Marks the instance as pooled, resets it and hands it back to the pool.
        @Override
        public boolean a(T instance) {
            // The flag is set before reset and before the pool is offered the instance, and stays
            // set even when pool.a returns false.
            if (instance instanceof FactoryPools.Poolable) {
                ((f.c.a.s.k.d_2.b) ((FactoryPools.Poolable) instance).getState()).a = true;
            }
            // Runs for every returned instance, Poolable or not.
            resetter.reset(instance);
            return pool.a(instance);
        }
    }
}
