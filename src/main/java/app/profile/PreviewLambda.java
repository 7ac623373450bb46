/*
 * A stateless Compose block with two variants chosen by kind, shared as the copierPreview and
 * phonePreview singletons.
 */
package app.profile;

import androidx.compose.runtime.Composer;

import app.theme.ColorPalette;
import u1.ea_2;
import u1.h3_2;

/** Composable stateless (previews + copieur). */
public final class PreviewLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public PreviewLambda(int kind) { this.kind = kind; }
    @Override public final Object invoke(Object o, Object o2) {
        Composer c = (Composer) o;
        // Skips when changed & 0xb equals 2 and the composer may skip: a changed of 2 skips, while
        // 3 gives 3 and draws.
        if ((((Number) o2).intValue() & 0xb) == 2 && c.getSkipping()) { c.skipToGroupEnd(); return kotlin.Unit.INSTANCE; }
        // Kind 0 passes the filled content-copy icon, "Copier" and the theme icon tint to h3_2.b.
        if (kind == 0) h3_2.b(androidx.compose.material.icons.filled.ContentCopyKt.getContentCopy(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Copier", null, ColorPalette.iconTint, c, 3120, 4);
        else ea_2.b("+242…", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
        return kotlin.Unit.INSTANCE;
    }
    public static final PreviewLambda copierPreview = new PreviewLambda(0);
    public static final PreviewLambda phonePreview = new PreviewLambda(1);
}
