/*
 * Carries one PriceViewModel, fixed at construction, as its only state.
 */
package app.cache;

import app.background.PriceViewModel;

/**
 * Holds a PriceViewModel reference.
 */
public final class SourceWrapper {
    public final PriceViewModel source;

    public SourceWrapper(PriceViewModel source) {
        this.source = source;
    }
}
