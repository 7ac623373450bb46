/*
 * Abstract base holding a single final int set once by its constructor.
 */
package datastore.internal;

public abstract class VersionHolder {
    public final int containsMatches;

    public VersionHolder(int i) {
        this.containsMatches = i;
    }
}
