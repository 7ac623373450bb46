// Stand-in: a Compose-internal state holder (not public) with the child holders and registered nodes
// that app.ui.DisposableListener removes from.
package statetree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StateHolder {
    public final List<StateHolder> children = new ArrayList<>();
    public final Set<StateNode> registered = new HashSet<>();
}
