// Stand-in: a Compose-internal list of saved-state entries (not public), as app.ui.DisposableListener
// removes from it.
package statetree;

import java.util.ArrayList;
import java.util.List;

public final class StateList {
    public final List<StateEntry> entries = new ArrayList<>();
}
