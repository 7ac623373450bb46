/*
 * No-argument function holding an i_2 source. Invoking it returns a.a_2.L(source), and both kind
 * values take that same path.
 */
package app.render;

import bi.a_2;

import q7.i_2;

public final class ResultThunk implements a_2 {
    public final int kind;
    public final i_2 source;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return a.a_2.L(this.source);
            default:
                return a.a_2.L(this.source);
        }
    }

    public ResultThunk(i_2 source, int i) {
        this.kind = i;
        this.source = source;
    }
}
