/*
 * Cleanup returned from composition effects: dispose undoes what an effect set up on owner with
 * listener, and kind decides what that means. Most kinds remove an observer, callback or entry;
 * kind 1 counts down shared insets users, kind 4 cancels a pending press and kind 6 finishes
 * navigation transitions. Both objects are held as Object and cast inside dispose, so the creator
 * must pair each kind with matching types.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.WeakHashMap;

import androidx.lifecycle.LifecycleObserver;
import android.content.ComponentCallbacks;
import insets.InsetsHolder;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import layoutstate.ItemRegistry;
import app.navigation.BackStackObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import statetree.SlotValue;
import statetree.StateEntry;
import statetree.StateHolder;
import statetree.StateList;
import statetree.StateNode;
import statetree.StateSlot;
import androidx.core.view.ViewCompat;

public final class DisposableListener implements DisposableEffectResult {
    /**
     * Values 0 to 11 each have a case; any other value, negative included, uses the default
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object listener;

    /**
     * Arguments are kind, then the object registered on, then the registered object; their types
     * are only checked by the casts in dispose.
     */
    public DisposableListener(int i, Object owner, Object listener) {
        this.kind = i;
        this.owner = owner;
        this.listener = listener;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int i = this.kind;
        Object obj = this.listener;
        Object obj2 = this.owner;
        switch (i) {
            // Kinds 0, 3 and 8 do the same removal from the owner's lifecycle.
            case 0:
                ((androidx.lifecycle.LifecycleOwner) obj2).getLifecycle().removeObserver((LifecycleObserver) obj);
                return;
            case 1:
                InsetsHolder insetsHolder = (InsetsHolder) obj2;
                View view = (View) obj;
                // accessCount is a user count: with 2 users the first dispose leaves 1 and keeps
                // the listeners, the second reaches 0 and clears them; a count already at 0 goes
                // to -1 and clears nothing.
                int i2 = insetsHolder.accessCount - 1;
                insetsHolder.accessCount = i2;
                // the last access is gone: detach the insets listeners
                if (i2 == 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(view, null);
                    ViewCompat.setWindowInsetsAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(insetsHolder.insetsListener);
                    return;
                }
                return;
            case 2:
                ((ItemRegistry) obj2).items.add(obj);
                return;
            case 3:
                ((androidx.lifecycle.LifecycleOwner) obj2).getLifecycle().removeObserver((LifecycleObserver) obj);
                return;
            case 4:
                MutableState mutableState = (MutableState) obj2;
                // Only a press still stored in the state is cancelled; with none, nothing is
                // emitted.
                PressInteraction.Press press = (PressInteraction.Press) mutableState.getValue();
                if (press != null) {
                    PressInteraction.Cancel cancelEvent = new PressInteraction.Cancel(press);
                    MutableInteractionSource emitter = (MutableInteractionSource) obj;
                    // The Cancel event is sent only when an interaction source was given, but the
                    // stored press is cleared either way, so a second dispose finds null and emits
                    // nothing.
                    if (emitter != null) {
                        emitter.tryEmit(cancelEvent);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
            case 5:
                ((NavBackStackEntry) obj2).getLifecycle().removeObserver((BackStackObserver) obj);
                return;
            case 6:
                // Completes the transition of every entry of the list current at dispose time.
                for (NavBackStackEntry entry : (List<NavBackStackEntry>) ((State) obj2).getValue()) {
                    ((ComposeNavigator) obj).onTransitionComplete(entry);
                }
                return;
            case 7:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) obj);
                return;
            case 8:
                ((androidx.lifecycle.LifecycleOwner) obj2).getLifecycle().removeObserver((LifecycleObserver) obj);
                return;
            case 9:
                StateList stateList = (StateList) obj2;
                StateEntry state = (StateEntry) obj;
                stateList.entries.remove(state);
                return;
            case 10:
                StateHolder stateHolder = (StateHolder) obj2;
                StateHolder child = (StateHolder) obj;
                stateHolder.children.remove(child);
                return;
            case 11:
                StateHolder slotOwner = (StateHolder) obj2;
                StateSlot slot = (StateSlot) obj;
                // The node comes from the slot's value at dispose time; an empty slot leaves
                // registered unchanged.
                SlotValue slotValue = (SlotValue) slot.current.getValue();
                if (slotValue != null) {
                    StateNode node = slotValue.node;
                    slotOwner.registered.remove(node);
                    return;
                }
                return;
            default:
                // Default branch: the listener itself is the node to drop from registered.
                StateHolder nodeOwner = (StateHolder) obj2;
                StateNode removedNode = (StateNode) obj;
                nodeOwner.registered.remove(removedNode);
                return;
        }
    }
}
