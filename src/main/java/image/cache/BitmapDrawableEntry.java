/*
 * Pairs a BitmapDrawable with a flag marking it as a placeholder. Two entries are equal only when
 * their drawables are equal and their flags match.
 */
package image.cache;

import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableEntry {
    public final BitmapDrawable drawable;
    public final boolean isPlaceholder;

    public BitmapDrawableEntry(BitmapDrawable drawable, boolean isPlaceholder) {
        this.drawable = drawable;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitmapDrawableEntry)) {
            return false;
        }
        BitmapDrawableEntry bitmapDrawableEntry = (BitmapDrawableEntry) other;
        // This entry's drawable must not be null, because both equals and hashCode call methods on
        // it and would throw NullPointerException.
        return this.drawable.equals(bitmapDrawableEntry.drawable) && this.isPlaceholder == bitmapDrawableEntry.isPlaceholder;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPlaceholder) + (this.drawable.hashCode() * 31);
    }
}
