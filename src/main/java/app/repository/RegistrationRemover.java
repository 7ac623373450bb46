package app.repository;

import com.google.firebase.firestore.ListenerRegistration;

import app.core.UnitValue;
import app.functions.ClickAction;

/**
 * Detaches a Firestore snapshot listener when invoked; after that the listener gets no more
 * events.
 */
public final class RegistrationRemover implements ClickAction {
    public final int kind;
    public final ListenerRegistration registration;

    @Override
    public final Object invoke() {
        // Every branch does the same thing: kind only tags the instance and never changes what
        // invoke does.
        switch (this.kind) {
            case 0:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 1:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 2:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 3:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 4:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 5:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 6:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 7:
                this.registration.remove();
                return UnitValue.INSTANCE;
            case 8:
                this.registration.remove();
                return UnitValue.INSTANCE;
            default:
                this.registration.remove();
                return UnitValue.INSTANCE;
        }
    }

    /**
     * The registration passed in is the one every invoke removes; invoking twice calls remove
     * twice.
     */
    public RegistrationRemover(ListenerRegistration listenerRegistration, int i) {
        this.kind = i;
        this.registration = listenerRegistration;
    }
}
