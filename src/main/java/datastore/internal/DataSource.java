/*
 * Contract exposing a data Flow plus a suspending transformData taking a two-argument function.
 */
package datastore.internal;

public interface DataSource {
    kotlinx.coroutines.flow.Flow getData();

    Object transformData(kotlin.jvm.functions.Function2 function2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
