package app.maintenance;

import java.util.List;
import oh.y_2;
import pi.i0_2;
import pi.o0_2;
import pi.x0_2;

public final class StatusHolder {
    /**
     * Each public view wraps a state created here. status and error start null, and messages
     * starts as y_2.a.
     */
    public final x0_2 statusState = o0_2.c(null);
    public final i0_2 status = new i0_2(statusState);
    public final x0_2 errorState = o0_2.c(null);
    public final i0_2 error = new i0_2(errorState);
    public final x0_2 messagesState = o0_2.c(y_2.a);
    public final i0_2 messages = new i0_2(messagesState);

    public final void setMessages(List list) {
        messagesState.o(null, list);
    }
}
