/*
 * Saves a checkable view's state: a checked flag stored after the superclass state. writeToParcel
 * writes it as int 1 or 0 after super, and the parcel constructor reads it back in the same order.
 */
package app.ui.widgets;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.b0_2;

import t4.b_2;

public final class SavedState extends b_2 {
    public static final Parcelable.Creator<SavedState> CREATOR = new b0_2(5);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Any stored value other than 1 reads as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Wraps the superclass state; checked starts false until set.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
