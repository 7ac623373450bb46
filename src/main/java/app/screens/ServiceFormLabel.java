/*
 * Renders one of seven fixed labels as composable content, chosen by kind and shared through the
 * static instances. The composer arrives as the first argument and the changed flags as the
 * second. Every branch first checks whether the group can be skipped. Otherwise kinds 0 to 4 and 6
 * show a text from a string resource, and kind 5 shows a copy icon with a resource description and
 * a fixed color.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.R;

import delegate.DelegateIcons;

import functions.ContentFunction2;

import graphics.ColorFactory;

import resources.StringResources;

import core.UnitValue;

import widgets.AppIcon;
import widgets.TextWidget;

public final class ServiceFormLabel implements ContentFunction2 {
    /**
     * Instances hold nothing but their kind, so one object per kind can be reused by every wrapper
     * that needs it.
     */
    public static final ServiceFormLabel nameLabel = new ServiceFormLabel(0);
    public static final ServiceFormLabel phoneLabel = new ServiceFormLabel(1);
    public static final ServiceFormLabel relativeLocationLabel = new ServiceFormLabel(2);
    public static final ServiceFormLabel locationLabel = new ServiceFormLabel(3);
    public static final ServiceFormLabel notesLabel = new ServiceFormLabel(4);
    public static final ServiceFormLabel copyLabel = new ServiceFormLabel(5);
    public static final ServiceFormLabel filterAllLabel = new ServiceFormLabel(6);
    /**
     * Kinds 0 to 5 have their own branch; any other value falls to the default branch, which shows
     * the filter-all text.
     */
    public final int kind;

    public ServiceFormLabel(int kind) {
        this.kind = kind;
    }

    @Override // functions.ContentFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The flags are masked with 11; a result of 2 while the composer is skipping means
                // nothing changed, so the group is skipped and nothing is drawn.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the resource text is supplied here; the remaining arguments are left at
                    // zero or null.
                    TextWidget.show(StringResources.getString(R.string.service_request_name, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                // Every branch returns the unit value, whether it drew or skipped.
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextWidget.show(StringResources.getString(R.string.service_request_phone, 0, composer2), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextWidget.show(StringResources.getString(R.string.service_request_relative_location, 0, composer3), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    TextWidget.show(StringResources.getString(R.string.service_request_location, 0, composer4), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    TextWidget.show(StringResources.getString(R.string.service_request_notes, 0, composer5), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Kind 5 is the only branch that draws an icon instead of text, and its
                    // description text also comes from a string resource.
                    AppIcon.show(DelegateIcons.getCopyIcon(), StringResources.getString(R.string.services_copy_cd, 0, composer6), null, ColorFactory.fromArgb(4279050551L), composer6, 3072, 4);
                }
                return UnitValue.INSTANCE;
            // Kind 6 and any value outside 0 to 5 land here.
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextWidget.show(StringResources.getString(R.string.services_filter_all, 0, composer7), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
        }
    }
}
