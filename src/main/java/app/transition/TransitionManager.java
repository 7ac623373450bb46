/*
 * Starts a delayed transition on a view group. beginDelayedTransition clones the caller's
 * transition, or the default one when none is given, and pauses any transitions already recorded
 * as running on that root. It then attaches a SceneChangeListener holding the clone for the root's
 * attach-state and pre-draw callbacks. pendingTransitions lists roots with a transition queued, so
 * another call for a listed root does nothing. Running transitions are looked up in a per-thread
 * map reached through a weak reference.
 */
package app.transition;

import android.view.ViewGroup;

import collection.ArrayBackedMap;

import com.nordedex.congo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionManager {
    /**
     * Per-thread WeakReference to the map of running transitions, so the map can be reclaimed when
     * no strong reference holds it.
     */
    public static final ThreadLocal runningTransitions = new ThreadLocal<>();
    /**
     * Scene roots that already have a delayed transition queued. It is checked and appended in
     * beginDelayedTransition.
     */
    public static final ArrayList pendingTransitions;
    public static final DefaultTransitionSet defaultTransition;

    static {
        pendingTransitions = new ArrayList<>();
        // With playTogether false, the default runs its three children in sequence:
        // ModeTransition(2), then a fade, then ModeTransition(1).
        DefaultTransitionSet mDefaultTransition = new DefaultTransitionSet();
        mDefaultTransition.playTogether = false;
        mDefaultTransition.addTransition(new ModeTransition(2));
        mDefaultTransition.addTransition(new FadeTransition());
        mDefaultTransition.addTransition(new ModeTransition(1));
        defaultTransition = mDefaultTransition;
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // Does nothing for a root already pending or one that is not laid out yet.
        if (!pendingTransitions.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            pendingTransitions.add(sceneRoot);
            Transition transition2 = transition != null ? transition : defaultTransition;
            // The clone is the copy that is played and handed to the listener, so the shared
            // default instance is not itself run.
            Transition mTransition = transition2.clone();
            ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
            // Transitions already running on this root are paused before the new one is prepared.
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator it = runningTransitions.iterator();
                while (it.hasNext()) {
                    ((Transition) it.next()).pause(sceneRoot);
                }
            }
            mTransition.playTransition(sceneRoot, true);
            int i = R.id.transition_current_scene;
            if (sceneRoot.getTag(i) != null) {
                throw new ClassCastException();
            }
            sceneRoot.setTag(i, null);
            SceneChangeListener sceneChangeListener = new SceneChangeListener();
            // The listener receives both the clone and the root so its callbacks can act on this
            // particular run.
            sceneChangeListener.transition = mTransition;
            sceneChangeListener.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(sceneChangeListener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneChangeListener);
        }
    }

    /**
     * Returns this thread's map from scene roots to their running transitions. A new empty map is
     * made and stored when there is no reference yet or the previous map was collected.
     */
    public static ArrayBackedMap getRunningTransitions() {
        WeakReference reference;
        ArrayBackedMap viewGroupArrayMap;
        reference = (WeakReference) runningTransitions.get();
        if (reference != null && (viewGroupArrayMap = (ArrayBackedMap) reference.get()) != null) {
            return viewGroupArrayMap;
        }
        viewGroupArrayMap = new ArrayBackedMap(0);
        runningTransitions.set(new WeakReference<>(viewGroupArrayMap));
        return viewGroupArrayMap;
    }
}
