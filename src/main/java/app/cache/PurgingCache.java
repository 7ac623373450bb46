/*
 * Extends q_2 so that m first passes key.c() to c when that result is non-null, then returns the
 * inherited m result.
 */
package app.cache;

import jj.b0_2;
import jj.i0_2;
import jj.p_2;
import jj.q_2;

public final class PurgingCache extends q_2 {

    public PurgingCache(p_2 fileSystem) {
        super(fileSystem);
    }

    @Override
    public final i0_2 m(b0_2 key, boolean flag) {
        b0_2 parent = key.c();
        if (parent != null) {
            c(parent);
        }
        return super.m(key, flag);
    }
}
