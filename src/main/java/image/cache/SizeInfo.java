/*
 * Cache-origin flag with a byte size; EMPTY means not from cache and 0 bytes.
 */
package image.cache;

public final class SizeInfo {
    public static final SizeInfo EMPTY = new SizeInfo(false, 0);
    public final boolean isFromCache;
    public final int sizeBytes;

    public SizeInfo(boolean isFromCache, int sizeBytes) {
        this.isFromCache = isFromCache;
        this.sizeBytes = sizeBytes;
    }
}
