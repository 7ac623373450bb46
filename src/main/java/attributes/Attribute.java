/*
 * A mutable pair of string key and value that implements Map.Entry and points back to the
 * Attributes container it came from. Equality and hash code use only key and value, never owner.
 * setValue writes through to the owner's values array at the slot holding this key, then updates
 * the entry's own copy.
 */
package attributes;

import java.util.Map;

public final class Attribute implements Map.Entry, Cloneable {
    public String key;
    public String value;
    public Attributes owner;

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && getClass() == other.getClass()) {
            Attribute attr = (Attribute) other;
            if (this.key != null) {
                if (!this.key.equals(attr.key)) {
                    return false;
                }
            } else if (attr.key != null) {
                return false;
            }

            if (this.value != null) {
                return this.value.equals(attr.value);
            } else {
                return attr.value == null;
            }
        } else {
            return false;
        }
    }

    public Object getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }

    public int hashCode() {
        int keyHash = this.key != null ? this.key.hashCode() : 0;
        // Example: key "a" with a null value gives 31 * 97 + 0 = 3007, since "a".hashCode() is 97.
        return 31 * keyHash + (this.value != null ? this.value.hashCode() : 0);
    }

    /**
     * Needs a non-null owner and key, since indexOfKey throws on a null key, and newValue must be
     * a String or null or the cast fails. Returns the owner's old value, or the empty string when
     * the key is absent or its stored value is null.
     */
    public Object setValue(Object newValue) {
        String newText = (String) newValue;
        Attributes attributes = this.owner;
        String currentKey = this.key;
        int index = attributes.indexOfKey(currentKey);
        String previous = "";
        if (index != -1) {
            String stored = attributes.values[index];
            if (stored != null) {
                previous = stored;
            }
        }

        index = attributes.indexOfKey(currentKey);
        // When the key is not in the owner, only this entry's own value changes.
        if (index != -1) {
            attributes.values[index] = newText;
        }

        this.value = newText;

        return previous;
    }
}
