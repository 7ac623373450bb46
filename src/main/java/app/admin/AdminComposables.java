/*
 * Holds shared composable lambdas for the admin screens, each built once when the class is first
 * loaded and then reused by any caller that reads the static fields. Every field passes an integer
 * key, false and one singleton body from AdminConfigComposable or AdminButtonLabels to
 * ComposableLambdaKt.composableLambdaInstance. The AdminConfigComposable bodies are Function2
 * instances whose behaviour is picked by their index, so a field here only decides which body goes
 * with which key.
 */
package app.admin;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static fields, so it is never instantiated and callers reach the lambdas
 * through the class name. Because the fields are static final, the same lambda objects are shared
 * by every caller for as long as the class stays loaded.
 */
public abstract class AdminComposables {
    /**
     * The integer is the key that composableLambdaInstance receives and false is its tracked flag.
     * Changing a key here changes the key Compose records for that lambda, so keep each key with
     * its body when fields are moved.
     */
    public static final ComposableLambda adminConfigAddLabel = ComposableLambdaKt.composableLambdaInstance(-1514956449, false, AdminButtonLabels.ADMIN_CONFIG_ADD_LABEL);
    public static final ComposableLambda cancelButtonLabel = ComposableLambdaKt.composableLambdaInstance(-68375583, false, AdminButtonLabels.CANCEL_BUTTON_LABEL);
    public static final ComposableLambda cancelLabel = ComposableLambdaKt.composableLambdaInstance(926333706, false, AdminButtonLabels.CANCEL_LABEL);
    public static final ComposableLambda confirmLabel = ComposableLambdaKt.composableLambdaInstance(-1963441912, false, AdminButtonLabels.CONFIRM_LABEL);
    /**
     * newProduct through productCategory wrap AdminConfigComposable indices 11 to 16.
     * productCategory, index 16, reaches that class's default branch rather than a numbered case.
     */
    public static final ComposableLambda newProduct = ComposableLambdaKt.composableLambdaInstance(-37853530, false, AdminConfigComposable.NEW_PRODUCT);
    public static final ComposableLambda productName = ComposableLambdaKt.composableLambdaInstance(55741047, false, AdminConfigComposable.PRODUCT_NAME);
    public static final ComposableLambda productDesc = ComposableLambdaKt.composableLambdaInstance(1313468974, false, AdminConfigComposable.PRODUCT_DESC);
    public static final ComposableLambda productPrice = ComposableLambdaKt.composableLambdaInstance(-818196113, false, AdminConfigComposable.PRODUCT_PRICE);
    public static final ComposableLambda productStock = ComposableLambdaKt.composableLambdaInstance(1345106096, false, AdminConfigComposable.PRODUCT_STOCK);
    public static final ComposableLambda productCategory = ComposableLambdaKt.composableLambdaInstance(-786558991, false, AdminConfigComposable.PRODUCT_CATEGORY);
    public static final ComposableLambda confirmTitle = ComposableLambdaKt.composableLambdaInstance(193255567, false, AdminConfigComposable.CONFIRM_TITLE);
    public static final ComposableLambda confirmBody = ComposableLambdaKt.composableLambdaInstance(-509340272, false, AdminConfigComposable.CONFIRM_BODY);
    public static final ComposableLambda bootstrapLabel = ComposableLambdaKt.composableLambdaInstance(1033570791, false, AdminButtonLabels.BOOTSTRAP_LABEL);
    public static final ComposableLambda reportsCount = ComposableLambdaKt.composableLambdaInstance(1206368842, false, AdminConfigComposable.REPORTS_COUNT);
    public static final ComposableLambda creditPriceLabel = ComposableLambdaKt.composableLambdaInstance(-2023782734, false, AdminConfigComposable.CREDIT_PRICE_LABEL);
    public static final ComposableLambda creditBundleLabel = ComposableLambdaKt.composableLambdaInstance(1528922715, false, AdminConfigComposable.CREDIT_BUNDLE_LABEL);
    public static final ComposableLambda paymentModeManual = ComposableLambdaKt.composableLambdaInstance(-455182443, false, AdminConfigComposable.PAYMENT_MODE_MANUAL);
    public static final ComposableLambda paymentModeAuto = ComposableLambdaKt.composableLambdaInstance(901430718, false, AdminConfigComposable.PAYMENT_MODE_AUTO);
    public static final ComposableLambda applyLabel = ComposableLambdaKt.composableLambdaInstance(1188637084, false, AdminButtonLabels.APPLY_LABEL);
    public static final ComposableLambda rechargeLabel = ComposableLambdaKt.composableLambdaInstance(-1327156779, false, AdminButtonLabels.RECHARGE_LABEL);
    public static final ComposableLambda confirmPaymentLabel = ComposableLambdaKt.composableLambdaInstance(-5506655, false, AdminButtonLabels.CONFIRM_PAYMENT_LABEL);
    /**
     * userManagement wraps USER_MANAGEMENT, whose body calls AdminScreensKt.UserManagementScreen
     * with the composer. The string-label bodies pass a string resource id instead.
     */
    public static final ComposableLambda userManagement = ComposableLambdaKt.composableLambdaInstance(-356609229, false, AdminConfigComposable.USER_MANAGEMENT);
    public static final ComposableLambda addProductLabel = ComposableLambdaKt.composableLambdaInstance(-195397126, false, AdminButtonLabels.ADD_PRODUCT_LABEL);
    public static final ComposableLambda forceSyncLabel = ComposableLambdaKt.composableLambdaInstance(844586881, false, AdminButtonLabels.FORCE_SYNC_LABEL);
    public static final ComposableLambda questionLabel = ComposableLambdaKt.composableLambdaInstance(1153748596, false, AdminConfigComposable.QUESTION_LABEL);
    public static final ComposableLambda sendLabel = ComposableLambdaKt.composableLambdaInstance(207707870, false, AdminButtonLabels.SEND_LABEL);
    public static final ComposableLambda searchUsers = ComposableLambdaKt.composableLambdaInstance(-555531539, false, AdminConfigComposable.SEARCH_USERS);
    /**
     * appIcon wraps APP_ICON, index 10, which is the one AdminConfigComposable body that passes
     * a_2.w() to h3_2.b instead of a string resource id.
     */
    public static final ComposableLambda appIcon = ComposableLambdaKt.composableLambdaInstance(-847917364, false, AdminConfigComposable.APP_ICON);

}
