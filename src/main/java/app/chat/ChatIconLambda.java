/*
 * Supplies three composable bodies selected by $id: id 0 passes the prompt text "Tapez votre
 * question..." to ea_2.b, id 1 draws a vector named "AutoMirrored.Outlined.Send" labelled
 * "Envoyer", and every other id draws one named "Outlined.Mic" labelled "Voix". ChatLambdas wraps
 * the three shared instances in ComposableLambda objects. Each vector branch first reads a static
 * field and builds the ImageVector only while that field is null, so later compositions reuse the
 * same object.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.buffer.ComposeHelpers;
import app.theme.ColorPalette;
import d0.j1_2;
import d2.j0;
import h2.h0_2;
import java.util.ArrayList;
import u1.ea_2;
import u1.h3_2;

public final class ChatIconLambda implements kotlin.jvm.functions.Function2 {
    public static final ChatIconLambda sendIconLambda = new ChatIconLambda(0);
    public static final ChatIconLambda micIconLambda = new ChatIconLambda(1);
    /**
     * Only ids 0 to 2 are created here; the switch has no case 2, so this instance takes the
     * default branch and draws the "Outlined.Mic" vector.
     */
    public static final ChatIconLambda unusedIconLambda = new ChatIconLambda(2);
    /**
     * Fixed per instance; invoke switches on it on every call.
     */
    public final int $id;

    public ChatIconLambda(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj arrives as the Composer and obj2 as the Int change flags; every branch, skipped or
        // not, returns Unit.
        int i = this.$id;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Masking the flags with 11 and getting 2 means the caller reports no changed
                // parameter; only if the composer is also skipping does the branch call
                // skipToGroupEnd instead of rendering.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ea_2.b("Tapez votre question...", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The icon is built once and cached in a static field.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = md.d_2.a;
                    // On the first call the field is null, so the vector is built: pathBuilder
                    // collects the path steps, h2.e_2.a adds its nodes to the builder with a brush
                    // of color d2.r_2.b, and b() returns the ImageVector.
                    if (imageVector == null) {
                        h2.e_2 imageVectorBuilder = new h2.e_2("AutoMirrored.Outlined.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int vectorDefault = h0_2.a;
                        j0 solidColorBrush = new j0(d2.r_2.b);
                        j1_2 pathBuilder = new j1_2(1, (byte) 0);
                        pathBuilder.m(4.01f, 6.03f);
                        pathBuilder.l(7.51f, 3.22f);
                        pathBuilder.l(-7.52f, -1.0f);
                        pathBuilder.l(0.01f, -2.22f);
                        pathBuilder.n(7.5f, 8.72f);
                        pathBuilder.k(4.0f, 17.97f);
                        pathBuilder.s(-2.22f);
                        pathBuilder.l(7.51f, -1.0f);
                        pathBuilder.m(2.01f, 3.0f);
                        pathBuilder.k(2.0f, 10.0f);
                        pathBuilder.l(15.0f, 2.0f);
                        pathBuilder.l(-15.0f, 2.0f);
                        pathBuilder.l(0.01f, 7.0f);
                        ComposeHelpers.finishPath(pathBuilder, 23.0f, 12.0f, 2.01f, 3.0f);
                        h2.e_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColorBrush);
                        imageVector = imageVectorBuilder.b();
                        // Once stored, the null check above fails on later compositions and the
                        // rebuild is skipped.
                        md.d_2.a = imageVector;
                    }
                    // The cached vector, the label "Envoyer" and ColorPalette.sendIconTint are
                    // passed to h3_2.b.
                    h3_2.b(imageVector, "Envoyer", null, ColorPalette.sendIconTint, composer2, 3120, 4);
                    break;
                }
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    // The icon is built once and cached in a static field.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector2 = a.a_2.f;
                    // Same caching scheme as the send branch, but this vector is assembled from
                    // two separately added paths.
                    if (imageVector2 == null) {
                        h2.e_2 imageVectorBuilder2 = new h2.e_2("Outlined.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault = h0_2.a;
                        long iconColor = d2.r_2.b;
                        j0 solidColorBrush2 = new j0(iconColor);
                        ArrayList arrayList = new ArrayList(32);
                        // Traced in absolute points, the first path runs from (12,14), curves to
                        // (15,11), goes up to (15,5), curves to (12,2), takes a mirrored curve to
                        // (9,5), goes down to (9,11) and curves back to its start at (12,14).
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(12.0f, 14.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.VerticalTo(5.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(6.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.CurveTo(9.0f, 12.66f, 10.34f, 14.0f, 12.0f, 14.0f));
                        arrayList.add(h2.j.c);
                        h2.e_2.a(imageVectorBuilder2, arrayList, 0, solidColorBrush2);
                        // The second path gets its own brush object of the same iconColor and
                        // starts at (17,11) through ComposeHelpers.startPath.
                        j0 solidColorBrush3 = new j0(iconColor);
                        j1_2 pathBuilder2 = ComposeHelpers.startPath(17.0f, 11.0f);
                        pathBuilder2.g(0.0f, 2.76f, -2.24f, 5.0f, -5.0f, 5.0f);
                        pathBuilder2.p(-5.0f, -2.24f, -5.0f, -5.0f);
                        pathBuilder2.i(5.0f);
                        pathBuilder2.g(0.0f, 3.53f, 2.61f, 6.43f, 6.0f, 6.92f);
                        pathBuilder2.r(21.0f);
                        pathBuilder2.j(2.0f);
                        pathBuilder2.s(-3.08f);
                        pathBuilder2.g(3.39f, -0.49f, 6.0f, -3.39f, 6.0f, -6.92f);
                        pathBuilder2.i(17.0f);
                        pathBuilder2.d();
                        h2.e_2.a(imageVectorBuilder2, pathBuilder2.b, 0, solidColorBrush3);
                        imageVector2 = imageVectorBuilder2.b();
                        // Cached like the send vector, so this two-path build runs only while
                        // a.a_2.f is null.
                        a.a_2.f = imageVector2;
                    }
                    // The label "Voix" and ColorPalette.micIconTint go to h3_2.b along with the
                    // cached vector.
                    h3_2.b(imageVector2, "Voix", null, ColorPalette.micIconTint, composer3, 3120, 4);
                    break;
                }
        }
        return unit;
    }
}
