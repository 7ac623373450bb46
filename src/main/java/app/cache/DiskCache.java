package app.cache;

/**
 * The journaled disk cache of app.cache (coil's disk cache, copied here). Only the journal fault
 * flag is written so far: the journal sink's fault callback (ScreenCallback kind 6) raises it.
 */
public final class DiskCache {
    /** Raised once a journal write has failed. */
    public boolean ioFailed;
}
