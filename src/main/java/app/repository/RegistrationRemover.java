/*
 * Wraps a Firestore ListenerRegistration as a no-argument function that detaches that listener
 * when invoked. Every branch of invoke, whatever kind holds, calls remove on the stored
 * registration and returns Unit.INSTANCE, so the result carries no data.
 */
package app.repository;

import com.google.firebase.firestore.ListenerRegistration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegistrationRemover implements Function0 {
    public final int kind;
    public final ListenerRegistration registration;

    /**
     * Each call of invoke calls remove again on the same registration.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.registration.remove();
                return Unit.INSTANCE;
            case 1:
                this.registration.remove();
                return Unit.INSTANCE;
            case 2:
                this.registration.remove();
                return Unit.INSTANCE;
            case 3:
                this.registration.remove();
                return Unit.INSTANCE;
            case 4:
                this.registration.remove();
                return Unit.INSTANCE;
            case 5:
                this.registration.remove();
                return Unit.INSTANCE;
            case 6:
                this.registration.remove();
                return Unit.INSTANCE;
            case 7:
                this.registration.remove();
                return Unit.INSTANCE;
            case 8:
                this.registration.remove();
                return Unit.INSTANCE;
            default:
                this.registration.remove();
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the registration before the integer, the reverse of the field order. The registration
     * must not be null, since invoke dereferences it without a check.
     */
    public RegistrationRemover(ListenerRegistration listenerRegistration, int i) {
        this.kind = i;
        this.registration = listenerRegistration;
    }
}
