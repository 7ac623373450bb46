/*
 * Builds and updates a MaterialButton's background. createBackground places a surface-colored
 * stroke layer under the main shape layer, insets them, and wraps them in a RippleDrawable with a
 * white mask. That ripple is kept in maskRippleDrawable and set on the button. getShapeDrawable
 * and getStrokeDrawable reach back into this tree, so updateButtonShape and updateStroke change
 * the live drawables in place. Both getters return null until createBackground has run.
 * updatePaddingInternal changes the vertical insets and rebuilds the background unless
 * backgroundOverwritten is set.
 */
package app.ui.widgets;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import bc.ShapeAppearanceModel;
import bc.f_2;
import bc.g_2;
import bc.v_2;

import com.nordedex.congo.R;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import app.camera2.n0_2;

import app.work2.r_2;

public final class MaterialButtonHelper {
    /**
     * createBackground copies the four inset fields into the InsetDrawable. Changing a field has
     * no effect until the background is rebuilt.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    /**
     * Applied as the stroke width of both the main layer and the surface-colored layer.
     */
    public int strokeWidth;
    public PorterDuff.Mode tint;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public g_2 rippleMask;
    public boolean checkable;
    /**
     * Root of the layer tree built by createBackground. The getters rely on its layout: layer 0 is
     * the inset content and layer 1 is rippleMask.
     */
    public RippleDrawable maskRippleDrawable;
    public int elevation;
    /**
     * When false, the surface stroke color is 0, so that layer's stroke is transparent.
     */
    public boolean shouldDrawSurfaceColorStroke = false;
    /**
     * When true, updatePaddingInternal keeps the current background and only shifts the padding.
     */
    public boolean backgroundOverwritten = false;
    public boolean cornerRadiusSet = false;
    public boolean toggleCheckedStateOnClick = true;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * With two ripple layers this returns layer 1, which in the tree from createBackground is
     * rippleMask. If a third layer exists, it returns that one instead.
     */
    public final v_2 getStrokeDrawable() {
        LayerDrawable layers = this.maskRippleDrawable;
        if (layers != null && layers.getNumberOfLayers() > 1) {
            if (this.maskRippleDrawable.getNumberOfLayers() > 2) {
                return (v_2) this.maskRippleDrawable.getDrawable(2);
            }
            return (v_2) this.maskRippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Both casts assume createBackground's tree: ripple layer 0 is an InsetDrawable around a
     * LayerDrawable. true selects layer 0, the surface-colored stroke; false selects layer 1, the
     * main background.
     */
    public final g_2 getShapeDrawable(boolean forRippleMask) {
        g_2 shapeDrawable = null;
        LayerDrawable layers = this.maskRippleDrawable;
        if (layers != null && layers.getNumberOfLayers() > 0) {
            int layer = forRippleMask ? 0 : 1;
            InsetDrawable inset = (InsetDrawable) this.maskRippleDrawable.getDrawable(0);
            LayerDrawable content = (LayerDrawable) inset.getDrawable();
            shapeDrawable = (g_2) content.getDrawable(layer);
        }
        return shapeDrawable;
    }

    /**
     * Updates each existing drawable in place rather than rebuilding. Layers not yet created are
     * skipped.
     */
    public final void updateButtonShape(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        g_2 shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        shapeDrawable = this.getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        v_2 strokeDrawable = this.getStrokeDrawable();
        if (strokeDrawable != null) {
            strokeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * The two arguments become the new insetTop and insetBottom, and padding moves by the
     * difference. Example: insetTop 6 becomes 10 with paddingTop 16, so the new top padding is 16
     * + 10 - 6 = 20.
     */
    public final void updatePaddingInternal(int oldInsetTop, int oldInsetBottom) {
        WeakHashMap animatorMap = n0_2.a;
        View view = this.button;
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        int previousInsetTop = this.insetTop;
        int previousInsetBottom = this.insetBottom;
        this.insetBottom = oldInsetBottom;
        // The new insets are stored before the rebuild because createBackground reads them into
        // the InsetDrawable.
        this.insetTop = oldInsetTop;
        if (!this.backgroundOverwritten) {
            this.createBackground();
        }
        view.setPaddingRelative(paddingStart, paddingTop + oldInsetTop - previousInsetTop, paddingEnd, paddingBottom + oldInsetBottom - previousInsetBottom);
    }

    /**
     * Replaces the whole background and must run before the getters and update methods return
     * anything.
     */
    public final void createBackground() {
        g_2 background = new g_2(this.shapeAppearanceModel);
        MaterialButton button = this.button;
        background.h(button.getContext());
        background.setTintList(this.tintList);
        PorterDuff.Mode tint = this.tint;
        if (tint != null) {
            background.setTintMode(tint);
        }
        float backgroundStrokeWidth = this.strokeWidth;
        ColorStateList backgroundStrokeColor = this.strokeColor;
        // Writes the stroke width into the drawable's state field j, then invalidates so it is
        // drawn again.
        background.a.j = backgroundStrokeWidth;
        background.invalidateSelf();
        f_2 backgroundState = background.a;
        // The color is swapped only when it is a different object. onStateChange then re-resolves
        // it against the current drawable state.
        if (backgroundState.d != backgroundStrokeColor) {
            backgroundState.d = backgroundStrokeColor;
            background.onStateChange(background.getState());
        }
        g_2 surfaceColorStroke = new g_2(this.shapeAppearanceModel);
        // Tinted with color 0, which is fully transparent, so only its stroke can show.
        surfaceColorStroke.setTint(0);
        float surfaceStrokeWidth = this.strokeWidth;
        int surfaceColor = this.shouldDrawSurfaceColorStroke ? r_2.o(button, R.attr.colorSurface) : 0;
        surfaceColorStroke.a.j = surfaceStrokeWidth;
        surfaceColorStroke.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
        f_2 surfaceState = surfaceColorStroke.a;
        if (surfaceState.d != surfaceStrokeColor) {
            surfaceState.d = surfaceStrokeColor;
            surfaceColorStroke.onStateChange(surfaceColorStroke.getState());
        }
        (this.rippleMask = new g_2(this.shapeAppearanceModel)).setTint(-1);
        ColorStateList sanitizedRippleColor = zb.a_2.a(this.rippleColor);
        // The array order puts the surface stroke below the background and fixes the layer indices
        // that getShapeDrawable uses.
        Drawable[] drawables = {surfaceColorStroke, background};
        LayerDrawable layers = new LayerDrawable(drawables);
        InsetDrawable inset = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        // maskRippleDrawable must be assigned before getShapeDrawable runs, because the getter
        // reads it.
        button.setInternalBackground(this.maskRippleDrawable = new RippleDrawable(sanitizedRippleColor, inset, this.rippleMask));
        g_2 shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            // The elevation goes only to the main background layer, which is then synced with the
            // button's current drawable state.
            shapeDrawable.i(this.elevation);
            shapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Applies the current strokeWidth, strokeColor and surface setting without rebuilding. The
     * surface layer is only updated when the main layer exists.
     */
    public final void updateStroke() {
        g_2 background = this.getShapeDrawable(false);
        g_2 surfaceColorStroke = this.getShapeDrawable(true);
        if (background != null) {
            float backgroundStrokeWidth = this.strokeWidth;
            ColorStateList backgroundStrokeColor = this.strokeColor;
            background.a.j = backgroundStrokeWidth;
            background.invalidateSelf();
            f_2 backgroundState = background.a;
            if (backgroundState.d != backgroundStrokeColor) {
                backgroundState.d = backgroundStrokeColor;
                background.onStateChange(background.getState());
            }
            if (surfaceColorStroke != null) {
                float surfaceStrokeWidth = this.strokeWidth;
                int surfaceColor = this.shouldDrawSurfaceColorStroke ? r_2.o(this.button, R.attr.colorSurface) : 0;
                surfaceColorStroke.a.j = surfaceStrokeWidth;
                surfaceColorStroke.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                f_2 surfaceState = surfaceColorStroke.a;
                if (surfaceState.d != surfaceStrokeColor) {
                    surfaceState.d = surfaceStrokeColor;
                    surfaceColorStroke.onStateChange(surfaceColorStroke.getState());
                }
            }
        }
    }
}
