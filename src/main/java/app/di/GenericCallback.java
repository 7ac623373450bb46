/*
 * One class covering several callback interfaces, with id choosing only the dispatch behavior.
 * dispatch forwards to one EventListener method; run and onFailure do nothing, apply returns null,
 * and get always throws IllegalStateException.
 */
package app.di;

import app.common.ValueSupplier;
import app.events.EventDispatcher;
import app.events.EventListener;
import app.events.EventSource;
import app.function.Mapper;
import app.tasks.FailureListener;

public final class GenericCallback implements EventDispatcher, ValueSupplier, FailureListener, Mapper, Runnable {
    public final int id;

    public GenericCallback(int id) {
        this.id = id;
    }

    private final void noOp() {}

    @Override
    public void onFailure(Exception e) {}

    @Override
    public Object apply(Object value) {
        return null;
    }

    @Override
    public void dispatch(EventListener listener, EventSource source) {
        // Ids 1 to 3 pass the source to onStarted, onEnded and onCancelled; 4 calls onPaused; 0
        // and every other id call onResumed, and neither of those two receives the source.
        switch (id) {
            case 1:
                listener.onStarted(source);
                return;
            case 2:
                listener.onEnded(source);
                return;
            case 3:
                listener.onCancelled(source);
                return;
            case 4:
                listener.onPaused();
                return;
            default:
                listener.onResumed();
                return;
        }
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
