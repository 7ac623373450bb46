/*
 * Supplies the bodies of the admin composable lambdas: seventeen singletons share one invoke
 * method and differ only in the index given to the constructor. When Compose calls invoke with a
 * Composer and a changed-flags number, the index picks which content is emitted. Most branches
 * pass an R.string id and the composer to d_2.P and hand its result to ea_2.b. Index 7 calls
 * AdminScreensKt.UserManagementScreen and index 10 calls h3_2.b. Every branch first checks whether
 * the group can be skipped and always returns Unit.INSTANCE.
 */
package app.admin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import com.nordedex.congo.R;
import e0.d_2;
import kotlin.Unit;
import pc.a_2;
import u1.ea_2;
import u1.h3_2;

/**
 * Implements Function2 so one instance can serve as the body passed to composableLambdaInstance.
 * invoke takes the Composer first and the flags second, in that order.
 */
public final class AdminConfigComposable implements Function2 {
    /**
     * Indices run from 0 to 16 and each is used by exactly one constant. A new constant needs a
     * new index and a matching case, or it falls into the default branch and emits the product
     * category label.
     */
    public static final AdminConfigComposable APP_ICON = new AdminConfigComposable(10);
    public static final AdminConfigComposable CONFIRM_BODY = new AdminConfigComposable(1);
    public static final AdminConfigComposable CONFIRM_TITLE = new AdminConfigComposable(0);
    public static final AdminConfigComposable CREDIT_BUNDLE_LABEL = new AdminConfigComposable(4);
    public static final AdminConfigComposable CREDIT_PRICE_LABEL = new AdminConfigComposable(3);
    public static final AdminConfigComposable NEW_PRODUCT = new AdminConfigComposable(11);
    public static final AdminConfigComposable PAYMENT_MODE_AUTO = new AdminConfigComposable(6);
    public static final AdminConfigComposable PAYMENT_MODE_MANUAL = new AdminConfigComposable(5);
    public static final AdminConfigComposable PRODUCT_CATEGORY = new AdminConfigComposable(16);
    public static final AdminConfigComposable PRODUCT_DESC = new AdminConfigComposable(13);
    public static final AdminConfigComposable PRODUCT_NAME = new AdminConfigComposable(12);
    public static final AdminConfigComposable PRODUCT_PRICE = new AdminConfigComposable(14);
    public static final AdminConfigComposable PRODUCT_STOCK = new AdminConfigComposable(15);
    public static final AdminConfigComposable QUESTION_LABEL = new AdminConfigComposable(8);
    public static final AdminConfigComposable REPORTS_COUNT = new AdminConfigComposable(2);
    public static final AdminConfigComposable SEARCH_USERS = new AdminConfigComposable(9);
    public static final AdminConfigComposable USER_MANAGEMENT = new AdminConfigComposable(7);
    /**
     * Set at construction and read on every invoke call. It is the only field, so an instance
     * never changes after it is built.
     */
    public final int index;

    public AdminConfigComposable(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cases 0 to 15 are listed explicitly; index 16, and any index outside 0 to 16, takes the
        // default branch.
        switch (this.index) {
            case 0:
                // p1 must be a Composer and p2 a Number; any other argument type throws
                // ClassCastException at these casts.
                Composer composer = (Composer) p1;
                // The body runs unless the flags masked with 11 equal 2 and the composer also
                // reports skipping. For example, p2 = 2 gives 2 & 11 = 2 and p2 = 6 gives 6 & 11 =
                // 2, so with skipping on the group is skipped. p2 = 1 gives 1, so the body always
                // runs.
                if ((((Number) p2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Only the resource id differs between the string branches. The other
                    // arguments, including the trailing 131070, are the same in every ea_2.b call.
                    ea_2.b(d_2.P(R.string.admin_config_confirm_title, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    // skipToGroupEnd keeps what the previous composition produced for this group
                    // instead of emitting it again.
                    composer.skipToGroupEnd();
                }
                // The skip check is repeated in each branch rather than shared, so any change to
                // it must be made in all seventeen.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_confirm_body, 0, composer2), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_reports_count, 0, composer3), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer4.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_credit_price_label, 0, composer4), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer5.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_credit_bundle_label, 0, composer5), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer6.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_payment_mode_manual, 0, composer6), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer7.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_payment_mode_auto, 0, composer7), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer8.getSkipping()) {
                    // Unlike the string branches, this one hands the composer and a flags value of
                    // 0 to a whole screen rather than a single resource id.
                    AdminScreensKt.UserManagementScreen(composer8, 0);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer9.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_question_label, 0, composer9), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer10.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_search_users, 0, composer10), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer11.getSkipping()) {
                    // Index 10 passes a_2.w() to h3_2.b rather than a string resource, with 48 and
                    // 12 as the last two arguments.
                    h3_2.b(a_2.w(), null, null, 0L, composer11, 48, 12);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer12.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_new_product, 0, composer12), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer13.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_product_name, 0, composer13), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 131070);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer14.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_product_desc, 0, composer14), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 131070);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer15.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_product_price, 0, composer15), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer16.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_product_stock, 0, composer16), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 131070);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached by PRODUCT_CATEGORY, index 16, and also by any index not matched above.
            default:
                Composer composer17 = (Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer17.getSkipping()) {
                    ea_2.b(d_2.P(R.string.admin_config_product_category, 0, composer17), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                } else {
                    composer17.skipToGroupEnd();
                }
                // Every branch returns Unit.INSTANCE, so callers get no value back from invoke.
                return Unit.INSTANCE;
        }
    }
}
