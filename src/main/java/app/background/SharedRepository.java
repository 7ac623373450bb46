/*
 * Abstract e6.c_2 and DataSourceProvider with no members of its own.
 */
package app.background;

public abstract class SharedRepository implements e6.c_2, DataSourceProvider {
}
