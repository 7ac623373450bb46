/*
 * Abstract rh.g_2 base that shares one DEFAULT_OPTIONS, created as bc.e_2 with 2.
 */
package app.background;

public abstract class CacheHolder implements rh.g_2 {
    public static final bc.e_2 DEFAULT_OPTIONS = new bc.e_2(2);
}
