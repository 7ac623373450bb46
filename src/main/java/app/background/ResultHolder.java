/*
 * Abstract type that is both an e6.c_2 and a DataSourceProvider, adding nothing.
 */
package app.background;

public abstract class ResultHolder implements e6.c_2, DataSourceProvider {
}
