/*
 * Edit command that sets the selection to a range of the buffer. It clamps both ends into [0,
 * length] and puts them in order, and it leaves the composing region untouched. Equality and
 * hashing use start and end.
 */
package app.editor;

import ads.ComposeScopes;

import app.text.TextBuffer;
import app.ui5.DiagnosticUiHelpers;

public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(ComposableFunctions composableFunctions) {
        TextBuffer buffer = composableFunctions.buffer;
        int length = buffer.length();
        int i = this.start;
        int coerceInInt = DiagnosticUiHelpers.coerceInInt(i, 0, length);
        int coerceInInt2 = DiagnosticUiHelpers.coerceInInt(this.end, 0, buffer.length());
        // Unlike the composing command, equal ends are kept and give a collapsed selection: start
        // 2 and end 2 place the cursor at 2. On a 4-character buffer, start 10 and end 1 become
        // setSelection(1, 4).
        if (coerceInInt < coerceInInt2) {
            composableFunctions.setSelection(coerceInInt, coerceInInt2);
        } else {
            composableFunctions.setSelection(coerceInInt2, coerceInInt);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode() {
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return ComposeScopes.appendAndClose(sb, this.end, ')');
    }
}
