/*
 * One process-wide AtomicBoolean, starting false, that callers can test and set atomically.
 */
package app.ui4;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
