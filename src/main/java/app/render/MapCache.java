/*
 * Wraps one LinkedHashMap, empty at construction, which keeps insertion order.
 */
package app.render;

import java.util.LinkedHashMap;

public final class MapCache {
    public final LinkedHashMap entries = new LinkedHashMap();
}
