package image.cache;

/**
 * Subclass of ia.e_2 that only records an int content length.
 */
public final class SizedBody extends ia.e_2 {
    public final int contentLength;

    public SizedBody(int contentLength) {
        this.contentLength = contentLength;
    }
}
