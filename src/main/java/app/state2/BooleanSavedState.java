/*
 * Saves and restores one boolean flag alongside the parent class's saved state, stored in a Parcel
 * as an int.
 */
package app.state2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.b0_2;

import t4.b_2;

public final class BooleanSavedState extends b_2 {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new b0_2(7);
    public boolean selected;

    public BooleanSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        boolean z = false;
        // Only the value 1 reads as true. Any other int, such as 0 or 2, restores false.
        if (in.readInt() == 1) {
            z = true;
        }
        this.selected = z;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // This is written after the parent's data, matching the order in which the Parcel
        // constructor reads it back.
        out.writeInt(this.selected ? 1 : 0);
    }

    /**
     * The flag starts false here until it is set.
     */
    public BooleanSavedState(Parcelable superState) {
        super(superState);
    }
}
