/*
 * Holds the ordered migration array and a string filter that builds two match groups from the same
 * list and caps the combined result.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;

public abstract class MigrationList {
    /**
     * Two steps, indexes 0 and 1, so the array covers (1, 2) then (2, 3).
     */
    public static final b6.a_2[] MIGRATIONS = {new LocalSchemaMigration(1, 2, 0), new LocalSchemaMigration(2, 3, 1)};

    // Case-insensitive prefix and substring matches for the trimmed query, at most 40 entries.
    public static List searchAndSort(String str, List list) {
        String string = ki.m_2.m1(str).toString();
        if (string.length() == 0) {
            return oh.q_2.N0((Iterable) list, 40);
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (ki.t_2.B0((String) obj, string, true)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : list) {
            String str2 = (String) obj2;
            // The negated first test keeps an entry found in the first pass out of this second
            // group.
            if (!ki.t_2.B0(str2, string, true) && ki.m_2.G0(str2, string, true)) {
                arrayList2.add(obj2);
            }
        }
        return oh.q_2.N0(oh.q_2.H0(arrayList2, arrayList), 40);
    }
}
