/*
 * Pairs a text input controller with an atomic slot for a pending value, and that slot starts out
 * null.
 */
package app.editor;

import java.util.concurrent.atomic.AtomicReference;

public final class EditorCommandHolder {

    public final TextInputController controller;

    public final AtomicReference pending;

    public EditorCommandHolder(TextInputController controller) {
        this.controller = controller;
        this.pending = new AtomicReference<>(null);
    }
}
