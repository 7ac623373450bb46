// Stand-in: Compose's internal lazy-layout item registry (not public); only its item list, which
// app.ui.DisposableListener adds to.
package layoutstate;

import java.util.ArrayList;
import java.util.List;

public final class ItemRegistry {
    public final List<Object> items = new ArrayList<>();
}
