/*
 * Keeps the given file system and builds a DiskCache from the size, file system, file and
 * dispatcher passed in.
 */
package app.cache;

import jj.b0_2;
import jj.p_2;

import mi.x_2;

public final class CacheHolder {
    public final p_2 fileSystem;
    public final DiskCache cache;

    public CacheHolder(long size, p_2 fileSystem, b0_2 file, x_2 dispatcher) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(size, fileSystem, file, dispatcher);
    }
}
