// Stand-in: the value a statetree.StateSlot holds, pointing at its node (Compose-internal, not public).
package statetree;

public final class SlotValue {
    public final StateNode node;

    public SlotValue(StateNode node) {
        this.node = node;
    }
}
