/*
 * Single-method contract returning an e6.c_2 from getDataSource.
 */
package app.background;

public interface DataSourceProvider {
    e6.c_2 getDataSource();
}
