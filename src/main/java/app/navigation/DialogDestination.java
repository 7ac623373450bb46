package app.navigation;

import r5.d_2;
import r5.w_2;

public final class DialogDestination extends w_2 implements d_2 {
    public final bi.f_2 content;
    /**
     * Each destination gets its own state holder, created along with it.
     */
    public final r3.o_2 stateHolder = new r3.o_2();

    public DialogDestination(DialogNavigator dialogNavigator, bi.f_2 content) {
        super(dialogNavigator);
        this.content = content;
    }
}
