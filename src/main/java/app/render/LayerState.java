/*
 * Holds three fixed lists plus two mutable supplier lists. The constructor assigns pending and
 * queued before building two Lazy values via d_2.l0 from FlattenLists kinds 0 and 1. Evaluating
 * either Lazy runs its FlattenLists pass over its list.
 */
package app.render;

import java.util.List;

import kotlin.Lazy;

import app.ui5.d_2;

public final class LayerState {
    public final List first;
    public final List second;
    public final List third;
    public final Lazy flattenedPending;
    public final Lazy flattenedQueued;
    public List pending;
    public List queued;

    public LayerState(List first, List second, List third, List pending, List queued) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.pending = pending;
        this.queued = queued;
        this.flattenedPending = d_2.l0(new FlattenLists(this, 0));
        this.flattenedQueued = d_2.l0(new FlattenLists(this, 1));
    }
}
