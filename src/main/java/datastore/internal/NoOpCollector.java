package datastore.internal;

/**
 * Every emitted value is discarded and the same result is returned at once.
 */
public final class NoOpCollector implements pi.j {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, rh.d_2 continuation) {
        return nh.o_2.a;
    }
}
