// Shim: shrunk, merged class u1.x1_2; the field a is material3's LocalColorScheme (published from Java).
package u1;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class x1_2 {
    private x1_2() {}

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
