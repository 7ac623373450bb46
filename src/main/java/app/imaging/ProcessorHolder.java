/*
 * Keeps one shared ImageProcessor in a writable static field, null until assigned.
 */
package app.imaging;

public final class ProcessorHolder {
    public static final ProcessorHolder instance = new ProcessorHolder();

    public static ImageProcessor pending;
}
