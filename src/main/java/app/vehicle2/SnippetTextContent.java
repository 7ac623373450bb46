/*
 * Composable content that shows the held text in the held color through ea_2.b, in one of three
 * styles picked by variant. Variants 0 and 1 add padding from b_2.k, a font size from b0.d_2.B(10)
 * and the weight f3.v_2.p. Any other variant passes only text and color and leaves the rest at
 * null or zero. Every branch first checks whether the composer may skip the group.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;

import u1.ea_2;

public final class SnippetTextContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String text;
    /**
     * Packed color value passed straight to ea_2.b as its third argument.
     */
    public final long textColor;

    public SnippetTextContent(String text, long textColor, int variant) {
        this.variant = variant;
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // With the masked flag equal to 2 and skipping allowed, the text is not emitted
                // again in this pass.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    float f = 8;
                    float f2 = 3;
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.k(x1.l_2.a, f, f2);
                    long fontSize = b0.d_2.B(10);
                    androidx.compose.ui.text.font.FontWeight fontWeight = f3.v_2.p;
                    ea_2.b(this.text, modifier, this.textColor, fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same as variant 0, except that the second padding value is 2 instead of 3.
                    float f = 8;
                    float f2 = 2;
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.k(x1.l_2.a, f, f2);
                    long fontSize = b0.d_2.B(10);
                    androidx.compose.ui.text.font.FontWeight fontWeight = f3.v_2.p;
                    ea_2.b(this.text, modifier, this.textColor, fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes null or zero for modifier, size and weight, unlike variants 0 and 1.
                    ea_2.b(this.text, null, this.textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
