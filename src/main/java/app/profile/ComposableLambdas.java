/*
 * Holds one shared ComposableLambda per profile button, link, icon and preview, so each
 * composition reuses the same instance instead of building a new one. Each wraps a block from
 * ProfileButtons or one of the PreviewLambda singletons. All are created when this class
 * initializes, which reads those fields at that moment.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Instances singletons des lambdas composables.
 */
public abstract class ComposableLambdas {
    /**
     * The first integer is the key Compose uses for the lambda's group, and it differs for each
     * constant here. false creates the instance untracked, and the last argument is the block it
     * runs.
     */
    public static final ComposableLambda activateLicenseLambda = ComposableLambdaKt.composableLambdaInstance(-894684273, false, ProfileButtons.activateLicenseButton);
    public static final ComposableLambda viewPlansLambda = ComposableLambdaKt.composableLambdaInstance(-1076152506, false, ProfileButtons.viewPlansButton);
    public static final ComposableLambda activatePlanLambda = ComposableLambdaKt.composableLambdaInstance(655309945, false, ProfileButtons.activatePlanButton);
    public static final ComposableLambda viewPlansOutlinedLambda = ComposableLambdaKt.composableLambdaInstance(-778192901, false, ProfileButtons.viewPlansOutlinedButton);
    public static final ComposableLambda renewLambda = ComposableLambdaKt.composableLambdaInstance(-574437658, false, ProfileButtons.renewButton);
    public static final ComposableLambda cancelSubscriptionLambda = ComposableLambdaKt.composableLambdaInstance(778536808, false, ProfileButtons.cancelSubscriptionButton);
    /**
     * Unlike the others, this and phonePreviewLambda wrap PreviewLambda instances, whose kind
     * fixes what they draw.
     */
    public static final ComposableLambda copierPreviewLambda = ComposableLambdaKt.composableLambdaInstance(2088652326, false, PreviewLambda.copierPreview);
    public static final ComposableLambda shareWhatsappLambda = ComposableLambdaKt.composableLambdaInstance(2015602709, false, ProfileButtons.shareWhatsappButton);
    public static final ComposableLambda phonePreviewLambda = ComposableLambdaKt.composableLambdaInstance(1725307584, false, PreviewLambda.phonePreview);
    public static final ComposableLambda profileSaveLambda = ComposableLambdaKt.composableLambdaInstance(2042920035, false, ProfileButtons.profileSaveButton);
    public static final ComposableLambda profileChangeLambda = ComposableLambdaKt.composableLambdaInstance(-2018361437, false, ProfileButtons.profileChangeButton);
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-989265410, false, ProfileButtons.closeIcon);
    public static final ComposableLambda privacyPolicyLambda = ComposableLambdaKt.composableLambdaInstance(-1586312218, false, ProfileButtons.privacyPolicyLink);
}
