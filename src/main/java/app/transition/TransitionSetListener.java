/*
 * Listener used by TransitionSet.start in two modes. In mode 0 it holds the next transition in a
 * sequence and starts it when the watched one ends. In mode 1 it holds the set, reports the set's
 * start once, and reports its end when the last child finishes.
 */
package app.transition;

public final class TransitionSetListener extends TransitionListenerAdapter {
    /**
     * Chosen by the constructor: the no-argument form gives 1, and the form taking a Transition
     * gives 0.
     */
    public final int mode;
    public Transition target;

    public TransitionSetListener() {
        super();
        this.mode = 1;
    }

    public TransitionSetListener(Transition transition) {
        super();
        this.mode = 0;
        target = transition;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        int mode = this.mode;
        // Each listener removes itself after handling an end, so one registration reacts to a
        // single end.
        if(mode == 0) {
            this.target.start();
            transition.removeListener(this);
        } else {
            TransitionSet transitionSet = (TransitionSet) this.target;
            // remainingChildren of 2 becomes 1, then 0 on the last end. At zero, started is
            // cleared for a later run and the set's end is reported.
            transitionSet.remainingChildren -= 1;
            if (transitionSet.remainingChildren == 0) {
                transitionSet.started = false;
                transitionSet.notifyEnd();
            }
            transition.removeListener(this);
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Sequential listeners ignore starts. The set-level listener reports once, because started
        // stops a second notifyStart from the other children.
        if(this.mode != 0) {
            TransitionSet set = (TransitionSet) this.target;
            if (!set.started) {
                set.notifyStart();
                set.started = true;
            }
        }
    }
}
