/*
 * Walks an Attributes container by index, building a fresh Attribute for each key and value slot,
 * and can remove the slot last returned. position is the index of the next slot to read. next
 * moves it forward and remove moves it back, so each remove must follow a next.
 */
package attributes;

import java.util.Iterator;

public final class AttributeIterator implements Iterator {
    public final Attributes owner;
    public int position;

    public AttributeIterator(Attributes owner) {
        this.owner = owner;
        this.position = 0;
    }

    public boolean hasNext() {
        return this.position < this.owner.size;
    }

    /**
     * Does not check hasNext first. A null value becomes the empty string. The key is trimmed and
     * must be non-null and non-blank, or IllegalArgumentException is thrown before position
     * advances.
     */
    public Object next() {
        Attributes attributes = this.owner;
        String value = attributes.values[this.position];
        String key = attributes.keys[this.position];
        if (value == null) {
            value = "";
        }
        Attribute attribute = new Attribute();
        if (key == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
        attribute.key = key.trim();
        if (attribute.key.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
        attribute.value = value;
        attribute.owner = attributes;
        ++this.position;

        return attribute;
    }

    public void remove() {
        // Steps back to the last returned entry and shifts the following entries left
        --this.position;
        Attributes attributes = this.owner;
        int index = this.position;
        int size = attributes.size;
        // An index at or past size means there is no returned entry left to remove.
        if (index >= size) {
            throw new IllegalArgumentException("Must be false".toString());
        } else {
            int moved = attributes.size - index - 1;
            if (moved > 0) {
                System.arraycopy(attributes.keys, index + 1, attributes.keys, index, moved);
                System.arraycopy(attributes.values, index + 1, attributes.values, index, moved);
            }

            // Clears the freed last slot so nothing past size keeps a reference. Example: with
            // size 3, removing index 0 shifts 2 entries left, size becomes 2, and slot 2 is
            // nulled.
            --attributes.size;
            attributes.keys[attributes.size] = null;
            attributes.values[attributes.size] = null;
        }
    }
}
