/*
 * Holds one shared static value, built once when the class loads.
 */
package app.cache;

import app.ui.ReportInfo;

import nh.l_2;

public abstract class CacheConstants {
    public static final l_2 defaultCacheLimit = zj.d_2.l0(new ReportInfo(8));
}
