package app.repository;

import th.c_2;

/**
 * Resumes fetchCatalog with 0 as its argument; the awaited value reaches it only through result.
 */
public final class FetchCatalogContinuation extends c_2 {

    public Object result;
    public int label;
    public final MaintenanceCatalog catalog;

    public FetchCatalogContinuation(MaintenanceCatalog catalog, c_2 continuation) {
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
