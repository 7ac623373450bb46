/*
 * Closeable base type whose subclasses supply the body and the source.
 */
package image.cache;

import java.io.Closeable;

public abstract class CacheSnapshot implements Closeable {
    public abstract ia.e_2 getBody();

    public abstract jj.k source();
}
