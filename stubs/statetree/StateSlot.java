// Stand-in: a Compose-internal slot (not public) whose current state holds a statetree.SlotValue or null.
package statetree;

import androidx.compose.runtime.State;

public final class StateSlot {
    public final State<SlotValue> current;

    public StateSlot(State<SlotValue> current) {
        this.current = current;
    }
}
