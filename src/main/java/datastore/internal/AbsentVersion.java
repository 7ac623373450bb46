/*
 * A VersionHolder subclass with a shared NONE instance carrying -1.
 */
package datastore.internal;

public final class AbsentVersion extends VersionHolder {
    public static final AbsentVersion NONE = new AbsentVersion(-1);

    public AbsentVersion(int i) {
        super(i);
    }
}
