/*
 * Draws four small pieces of the VIN screen from one Function2 class, where $r8$classId picks the
 * body and each public singleton fixes one id. Ids 0 and 2 show fixed French text through ea_2.b.
 * Id 1 passes d_2.D() with the description "Retour" to h3_2.b. Any other id shows a camera icon
 * whose ImageVector is kept in the static d_2.n, so later compositions reuse it.
 */
package app.vin;

import androidx.compose.runtime.Composer;

import app.buffer.ComposeHelpers;
import app.theme.ColorPalette;

import com.nordedex.congo.R;

import d0.j1_2;

import d2.j0;
import d2.r_2;

import e0.d_2;

import f3.v_2;

import h2.h0_2;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.ea_2;
import u1.h3_2;

import java.util.ArrayList;

public final class VinIconComposables implements Function2 {
    /**
     * CAMERA_ICON uses 3, which reaches the default branch; any id outside 0 to 2 would show the
     * camera icon as well.
     */
    public static final VinIconComposables BACK_ICON = new VinIconComposables(1);
    public static final VinIconComposables CAMERA_ICON = new VinIconComposables(3);
    public static final VinIconComposables DECODER_LABEL = new VinIconComposables(0);
    public static final VinIconComposables VIN_LABEL = new VinIconComposables(2);
    public final int $r8$classId;

    public VinIconComposables(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer2 = (Composer) composer;
                // Every branch first checks whether the masked change bits equal 2 while the
                // composer may skip, and in that case it skips drawing.
                if ((((Number) changed).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ea_2.b("Décodeur de châssis", null, 0L, 0L, null, v_2.p, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 196614, 0, 131038);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    h3_2.b(d_2.D(), "Retour", null, 0L, composer3, 48, 12);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    ea_2.b("VIN / n° de châssis", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    ImageVector imageShoot = d_2.n;
                    // The camera icon is built on first use and cached.
                    if (imageShoot == null) {
                        // The viewport is 24 by 24 units, and every path coordinate below lies
                        // between 0 and 24.
                        h2.e_2 imageVectorBuilder = new h2.e_2("Filled.PhotoCamera", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int iconSize = h0_2.a;
                        long color = r_2.b;
                        j0 solidColorBrush = new j0(color);
                        ArrayList arrayList = new ArrayList(32);
                        // The first path is a disc of radius 3.2 centred on (12,12): it starts at
                        // (12,12), steps left to (8.8,12), arcs 6.4 right to (15.2,12), then arcs
                        // back to (8.8,12).
                        arrayList.add(new PathNode.MoveTo(12.0F, 12.0F));
                        arrayList.add(new PathNode.RelativeMoveTo(-3.2F, 0.0F));
                        arrayList.add(new PathNode.RelativeArcTo(3.2F, 3.2F, 0.0F, true, true, 6.4F, 0.0F));
                        arrayList.add(new PathNode.RelativeArcTo(3.2F, 3.2F, 0.0F, true, true, -6.4F, 0.0F));
                        // The disc is added as its own path with a new brush of colour r_2.b, and
                        // the body path below gets a separate brush of the same colour.
                        h2.e_2.a(imageVectorBuilder, arrayList, 0, solidColorBrush);
                        j0 solidColorBrush2 = new j0(color);
                        // The second path outlines the camera body from (9,2) through (7.17,4) and
                        // (4,4), with rounded corners drawn as relative g curves spanning 2 units.
                        j1_2 pathBuilder = new j1_2(1, (byte) 0);
                        pathBuilder.m(9.0F, 2.0F);
                        pathBuilder.k(7.17F, 4.0F);
                        pathBuilder.k(4.0F, 4.0F);
                        pathBuilder.g(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        pathBuilder.s(12.0F);
                        pathBuilder.g(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        pathBuilder.j(16.0F);
                        pathBuilder.g(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        pathBuilder.k(22.0F, 6.0F);
                        pathBuilder.g(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        pathBuilder.j(-3.17F);
                        ComposeHelpers.finishSubpath(pathBuilder, 15.0F, 2.0F, 9.0F, 2.0F);
                        // A second subpath in the same builder traces a ring of radius 5 around
                        // (12,12), starting at (12,17) and passing (7,12), (12,7) and (17,12). It
                        // lies between the body outline and the 3.2 disc.
                        pathBuilder.m(12.0F, 17.0F);
                        pathBuilder.g(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                        pathBuilder.p(2.24F, -5.0F, 5.0F, -5.0F);
                        pathBuilder.p(5.0F, 2.24F, 5.0F, 5.0F);
                        pathBuilder.p(-2.24F, 5.0F, -5.0F, 5.0F);
                        pathBuilder.d();
                        h2.e_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColorBrush2);
                        imageShoot = imageVectorBuilder.b();
                        d_2.n = imageShoot;
                    }
                    // The content description comes from the string resource vin_scan_camera
                    // through d_2.P, and the icon is tinted with ColorPalette.iconTint.
                    h3_2.b(imageShoot, d_2.P(R.string.vin_scan_camera, 0, composer5), null, ColorPalette.iconTint, composer5, 3072, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
