/*
 * Stores the resumed result for MaintenanceCatalog.fetchCatalog, flags label and calls
 * fetchCatalog(0, this) to carry on.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCatalogContinuation extends ContinuationImpl {

    public Object result;
    /**
     * Bit 31 is the resumption flag; a label of 3 becomes -2147483645 after invokeSuspend.
     */
    public int label;
    public final MaintenanceCatalog catalog;

    public FetchCatalogContinuation(MaintenanceCatalog catalog, ContinuationImpl continuation) {
        super(continuation);
        this.catalog = catalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.catalog.fetchCatalog(0, this);
    }
}
