/*
 * A VersionHolder pairing a value with hashValue; the third constructor argument goes to the
 * superclass int.
 */
package datastore.internal;

public final class VersionedValue extends VersionHolder {
    public final Object value;
    public final int hashValue;

    public VersionedValue(Object obj, int hashValue, int i2) {
        super(i2);
        this.value = obj;
        this.hashValue = hashValue;
    }
}
