// Shim: R8's merged Parcelable creator androidx.fragment.app.b0_2; the kind picks the saved state it reads
// (5: app.ui.widgets.SavedState, 7: app.state2.BooleanSavedState, the two the app's files name).
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class b0_2<T> implements Parcelable.ClassLoaderCreator<T> {
    private final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 5:
                return (T) new app.ui.widgets.SavedState(in, loader);
            case 7:
                return (T) new app.state2.BooleanSavedState(in, loader);
            default:
                throw new IllegalStateException("b0_2 kind " + kind);
        }
    }

    @Override
    public T createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (kind) {
            case 5:
                return (T[]) new app.ui.widgets.SavedState[size];
            case 7:
                return (T[]) new app.state2.BooleanSavedState[size];
            default:
                throw new IllegalStateException("b0_2 kind " + kind);
        }
    }
}
