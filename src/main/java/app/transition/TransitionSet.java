/*
 * Groups child transitions and runs them either together or one after another. Duration,
 * interpolator, ordering, path motion and the epicenter callback are pushed down to every child.
 * changeFlags records which of these were set, so addTransition can copy them onto children added
 * later. start attaches TransitionSetListener instances to the children: a shared one counts
 * finished children in remainingChildren to report the set's own start and end, and in sequential
 * mode extra ones start each next child when the previous ends. Capture, pause, resume, cancel and
 * target calls are forwarded to the children.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import motion.PathMotion;

import util.HashUtils;

import values.TransitionValuesMaps;

public class TransitionSet extends Transition {
    /**
     * Bit 1 is the interpolator, 2 ordering, 4 path motion and 8 the epicenter callback. The
     * setters set these bits and addTransition reads them. Duration has no bit; it is copied
     * whenever mDuration is not negative.
     */
    public int changeFlags;
    public ArrayList children;
    public boolean playTogether;
    /**
     * Children not yet ended in the current run. The shared listener decrements it and reports the
     * set's end when it reaches zero.
     */
    public int remainingChildren;
    /**
     * Whether the set has already reported its start in this run, so notifyStart fires once
     * however many children start.
     */
    public boolean started;

    public TransitionSet() {
        children = new ArrayList<>();
        // Children run in parallel unless playTogether is set to false.
        playTogether = true;
        started = false;
        changeFlags = 0;
    }

    @Override
    public final void start() {
        // An empty set has nothing to wait on, so it reports start and end immediately.
        if (children.isEmpty()) {
            notifyStart();
            notifyEnd();
            return;
        }
        // One listener targeting the set is shared by all children. Each child's start and end
        // passes through it to update started and remainingChildren.
        TransitionSetListener transitionSetListener = new TransitionSetListener();
        transitionSetListener.target = this;
        Iterator it = children.iterator();
        while (it.hasNext()) {
            ((Transition) it.next()).addListenerInternal(transitionSetListener);
        }
        // Set before any child starts, so every end is counted against the full total. Three
        // children give 3, and the third end brings it to 0.
        remainingChildren = children.size();
        if (!playTogether) {
            // Chains the children: child i-1 gets a listener that starts child i when it ends.
            // With A, B, C only A starts here; A's end starts B, and B's end starts C.
            for (int i = 1; i < children.size(); i++) {
                Transition mTransition = (Transition) children.get(i - 1);
                Transition mTransition2 = (Transition) children.get(i);
                mTransition.addListenerInternal(new TransitionSetListener(mTransition2));
            }
            Transition first = (Transition) children.get(0);
            // A null first child ends the call without starting anything.
            if (first != null) {
                first.start();
                return;
            }
            return;
        }
        // In parallel mode every child starts now.
        Iterator it2 = children.iterator();
        while (it2.hasNext()) {
            ((Transition) it2.next()).start();
        }
    }

    @Override
    public final void setDuration(long j) {
        // A negative duration is stored on the set but not pushed to the children, and
        // addTransition then skips it as well.
        mDuration = j;
        if (mDuration >= 0) {
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    ((Transition) children.get(i)).setDuration(j);
                }
            }
        }
    }

    @Override
    public final void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        mEpicenterCallback = epicenterCallback;
        // Bit 8 lets addTransition give this callback to children added later.
        changeFlags |= 8;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((Transition) children.get(i)).setEpicenterCallback(epicenterCallback);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator timeInterpolator) {
        // Bit 1 is set even for a null interpolator, so later children would also receive null.
        changeFlags |= 1;
        if (children != null) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                ((Transition) children.get(i)).setInterpolator(timeInterpolator);
            }
        }
        // Kept on the set so addTransition can copy it to future children.
        mInterpolator = timeInterpolator;
    }

    @Override
    public final void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion);
        // Bit 4 makes addTransition apply mPathMotion to later children.
        changeFlags |= 4;
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                ((Transition) children.get(i)).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public final void setOrdering() {
        // setOrdering takes no value, so bit 2 only records that it was called and later children
        // receive the same call.
        changeFlags |= 2;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((Transition) children.get(i)).setOrdering();
        }
    }

    @Override
    public final void setStartDelay(long j) {
        // Only stored on the set. createAnimators adds it to the children's delays rather than
        // pushing it here.
        mStartDelay = j;
    }

    @Override
    public final String toStringIndented(String str) {
        // Each child's text goes on a new line with two extra spaces of indent, so nested sets
        // indent further at each level.
        String toString = super.toStringIndented(str);
        for (int i = 0; i < children.size(); i++) {
            toString = HashUtils.newBuilder(toString, "\n").append(((Transition) children.get(i)).toStringIndented(str + "  ")).toString();
        }
        return toString;
    }

    /**
     * Adopts the child and applies the settings made on the set so far: the duration when it is
     * not negative, and each setting whose changeFlags bit is on. A child added before a setter
     * call instead receives the value from that setter's own loop.
     */
    public final void addTransition(Transition mTransition) {
        children.add(mTransition);
        mTransition.parent = this;
        if (mDuration >= 0) {
            mTransition.setDuration(mDuration);
        }
        if ((changeFlags & 1) != 0) {
            mTransition.setInterpolator(mInterpolator);
        }
        if ((changeFlags & 2) != 0) {
            mTransition.setOrdering();
        }
        if ((changeFlags & 4) != 0) {
            mTransition.setPathMotion(mPathMotion);
        }
        if ((changeFlags & 8) != 0) {
            mTransition.setEpicenterCallback(mEpicenterCallback);
        }
    }

    @Override
    public final void addTarget(View view) {
        for (int i = 0; i < children.size(); i++) {
            ((Transition) children.get(i)).addTarget(view);
        }
        // The set records the target itself as well as forwarding it to each child.
        mTargets.add(view);
    }

    @Override
    public final void cancel() {
        super.cancel();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((Transition) children.get(i)).cancel();
        }
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View target = transitionValues.view;
        // A view is captured only when the set accepts it, and then only by children that accept
        // it. Each child that captures is added to the view's targetedTransitions.
        if (isValidTarget(target)) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                Transition transition = (Transition) it.next();
                if (transition.isValidTarget(target)) {
                    transition.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final void capturePropagationValues(TransitionValues transitionValues) {
        // Propagation values go to every child without any target check.
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((Transition) children.get(i)).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View target = transitionValues.view;
        // End capture applies the same two-level target filter as start capture, so the same
        // children record both ends.
        if (isValidTarget(target)) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                Transition transition = (Transition) it.next();
                if (transition.isValidTarget(target)) {
                    transition.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final Transition clone() {
        // The children list is replaced with clones, each parented to the new set, so the copy and
        // the original do not share child objects.
        TransitionSet set = (TransitionSet) super.clone();
        set.children = new ArrayList<>();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Transition mTransition = ((Transition) children.get(i)).clone();
            set.children.add(mTransition);
            mTransition.parent = set;
        }
        return set;
    }

    @Override
    public final void createAnimators(ViewGroup viewGroup, TransitionValuesMaps transitionValuesMaps, TransitionValuesMaps transitionValuesMaps2, ArrayList arrayList, ArrayList arrayList2) {
        long startDelay = mStartDelay;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Transition mTransition = (Transition) children.get(i);
            // The set's delay goes to every child when playing together, but only to the first
            // child in a sequence, since later children start from their predecessor's end. A set
            // delay of 100 gives a first child that has 50 a delay of 150, and a child with 0 gets
            // 100.
            if (startDelay > 0 && (playTogether || i == 0)) {
                long j = mTransition.mStartDelay;
                if (j > 0) {
                    mTransition.setStartDelay(j + startDelay);
                } else {
                    mTransition.setStartDelay(startDelay);
                }
            }
            mTransition.createAnimators(viewGroup, transitionValuesMaps, transitionValuesMaps2, arrayList, arrayList2);
        }
    }

    @Override
    public final void pause(View view) {
        // Pauses the set itself, then each child on the same view.
        super.pause(view);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((Transition) children.get(i)).pause(view);
        }
    }

    @Override
    public final Transition addListener(TransitionListener transitionListener) {
        // Returns the set itself so calls can be chained.
        super.addListener(transitionListener);
        return this;
    }

    @Override
    public final void removeTarget(View view) {
        for (int i = 0; i < children.size(); i++) {
            ((Transition) children.get(i)).removeTarget(view);
        }
        // Removes the target from every child and from the set's own list.
        mTargets.remove(view);
    }

    @Override
    public final void resume(View view) {
        // Resumes the set, then each child, mirroring pause.
        super.resume(view);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((Transition) children.get(i)).resume(view);
        }
    }
}
