package datastore.internal;

/**
 * Readers get a stream from getData. Changes go through transformData as a suspending call.
 */
public interface DataSource {
    pi.i_2 getData();

    Object transformData(bi.e_2 function2, th.c_2 continuation);
}
