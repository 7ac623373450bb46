/*
 * Declares one process operation that takes a single argument and returns an Object.
 */
package app.fetch;

public interface SourceProcessor {
    Object process(rh.d_2 continuation);
}
