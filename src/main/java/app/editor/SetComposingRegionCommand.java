/*
 * Edit command that marks a range of the buffer as the composing region. It clamps both ends into
 * the buffer and puts them in order before applying them. Commands compare and hash by their start
 * and end values.
 */
package app.editor;

import ads.ComposeScopes;

import app.text.TextBuffer;
import app.ui5.DiagnosticUiHelpers;

public final class SetComposingRegionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(ComposableFunctions composableFunctions) {
        boolean hasComposition = composableFunctions.composingStart != -1;
        TextBuffer buffer = composableFunctions.buffer;
        // Any existing composition is cleared first. If the clamped range turns out empty, the
        // buffer is left with no composing region.
        if (hasComposition) {
            composableFunctions.composingStart = -1;
            composableFunctions.composingEnd = -1;
        }
        int i = this.start;
        int coerceInInt = DiagnosticUiHelpers.coerceInInt(i, 0, buffer.length());
        int coerceInInt2 = DiagnosticUiHelpers.coerceInInt(this.end, 0, buffer.length());
        // Example: on a 5-character buffer, start 3 and end 9 clamp to 3 and 5. Start -2 and end 0
        // both clamp to 0, so the method returns here.
        if (coerceInInt == coerceInInt2) {
            return;
        }
        // Reversed ends are swapped: start 5 and end 2 set the region from 2 to 5.
        if (coerceInInt < coerceInInt2) {
            composableFunctions.setComposingRegion(coerceInInt, coerceInInt2);
        } else {
            composableFunctions.setComposingRegion(coerceInInt2, coerceInInt);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    @Override
    public final int hashCode() {
        // For example, (2, 5) hashes to 2*31+5 = 67; int overflow simply wraps.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingRegionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return ComposeScopes.appendAndClose(sb, this.end, ')');
    }
}
