/*
 * Subclass of w_2 that keeps a content value and passes the cache provider up.
 */
package app.navigation;

import r5.w_2;

public final class ContentDestination extends w_2 {
    public final bi.g_2 content;

    public ContentDestination(ModelCacheProvider modelCacheProvider, bi.g_2 content) {
        super(modelCacheProvider);
        this.content = content;
    }
}
