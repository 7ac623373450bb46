// Shim: shrunk, merged class u1.ha_2; the field a is material3's LocalTypography (published from Java).
package u1;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ha_2 {
    private ha_2() {}

    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
