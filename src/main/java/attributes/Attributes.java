/*
 * Stores string attributes in parallel keys and values arrays, where only the first size slots are
 * in use and later slots may be null. Lookup scans linearly for an exact key. Iteration and
 * removal go through AttributeIterator, and each Attribute's setValue writes straight into the
 * values array.
 */
package attributes;

import java.util.Arrays;
import java.util.Iterator;

public final class Attributes implements Iterable, Cloneable {
    /**
     * Shared zero-length array that both keys and values start from. No code in this class grows
     * the arrays.
     */
    public static final String[] EMPTY = new String[0];
    public int size = 0;
    public String[] keys;
    public String[] values;

    public Attributes() {
        String[] empty = EMPTY;
        this.keys = empty;
        this.values = empty;
    }

    /**
     * Returns the first index below size whose key equals the argument, or -1 if there is none. A
     * null key throws IllegalArgumentException.
     */
    public final int indexOfKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException("Object must not be null");
        } else {
            for (int i = 0; i < this.size; ++i) {
                if (key.equals(this.keys[i])) {
                    return i;
                }
            }

            return -1;
        }
    }

    public Object clone() {
        Attributes copy = null;

        try {
            copy = (Attributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        // The receiver takes size-trimmed copies of its arrays; the clone keeps the previous ones
        copy.size = this.size;
        String[] source = this.keys;
        int length = this.size;
        // Example: with size 2 and arrays of length 4, the new arrays have length 2 and hold the
        // first two entries. Math.min keeps the copy within the source array.
        String[] resized = new String[length];
        System.arraycopy(source, 0, resized, 0, Math.min(source.length, length));
        this.keys = resized;
        source = this.values;
        length = this.size;
        resized = new String[length];
        System.arraycopy(source, 0, resized, 0, Math.min(source.length, length));
        this.values = resized;

        return copy;
    }

    /**
     * Arrays.equals compares whole arrays, including slots past size. So two containers with the
     * same entries but arrays of different lengths are not equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && getClass() == other.getClass()) {
            Attributes attributes = (Attributes) other;
            if (this.size != attributes.size) {
                return false;
            } else if (!Arrays.equals(this.keys, attributes.keys)) {
                return false;
            } else {
                return Arrays.equals(this.values, attributes.values);
            }
        } else {
            return false;
        }
    }

    /**
     * Built from the same fields equals compares, so equal objects hash alike.
     */
    public int hashCode() {
        int result = this.size;
        int withKeys = 31 * result + Arrays.hashCode(this.keys);
        return 31 * withKeys + Arrays.hashCode(this.values);
    }

    public Iterator iterator() {
        return new AttributeIterator(this);
    }
}
