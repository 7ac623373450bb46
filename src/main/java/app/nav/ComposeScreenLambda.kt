/*
 * Supplies the composable content for many navigation destinations through one four-argument
 * function, choosing the screen by `kind` and taking its collaborator from `target`. Every branch
 * reads the Composer from the third argument. The second argument is the back-stack entry for the
 * report screen and the page index for the onboarding pager. The first and fourth arguments are
 * never read. Most branches pass `target` into NavigateAction objects with fixed codes, so one
 * object backs each screen's callbacks. The pager branch instead treats `target` as a list of
 * OnboardingSlide and lays out one page by hand.
 */
package app.nav

import android.content.Context
import android.os.BaseBundle
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.buying.ActionDispatcher
import app.buying.ui.AssessmentComposables
import app.buffer.ComposeHelpers
import app.compose.ComposeOutlines
import app.database.ChipSection
import app.delegate.ScreenComposables
import app.helpers.AppHelpers
import app.onboarding.OnboardingSlide
import app.subscription.SubscriptionViewModel
import app.theme.AppColors
import app.work.BenefitScreens
import com.google.gson.Gson

/** Contenu des écrans du graphe de navigation ; `kind` choisit l'écran, `target` porte ses données. */
class ComposeScreenLambda(
    val target: Any,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Returns Unit for every kind. An argument of the wrong type for the chosen kind fails with
     * ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (kind) {
            0 -> {
                var composer: Composer = p3 as Composer
                composer.startReplaceableGroup(1890788296)
                // The view model is scoped to the nearest ViewModelStoreOwner in composition. With
                // none present the screen cannot be built, so error() throws IllegalStateException
                // rather than continuing with null.
                var owner: ViewModelStoreOwner = m5.b_2.a(composer, 0)
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                var factory = n6.r_2.i(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // An owner that carries default creation extras passes them to the factory. Any
                // other owner falls back to the shared l5.a_2.b value.
                var extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    l5.a_2.b
                }
                // The result is cast to SubscriptionViewModel, so createViewModel must return an
                // instance of the requested class.
                var vm: SubscriptionViewModel = ComposeHelpers.createViewModel(
                    SubscriptionViewModel::class.java,
                    owner,
                    factory,
                    extras,
                    composer,
                ) as SubscriptionViewModel
                AppHelpers.subscriptionScreen(
                    viewModel = vm,
                    onBack = NavigateAction(target as r5.b0_2, 13),
                    composer = composer,
                    changed = 8,
                )
                kotlin.Unit
            }
            1 -> {
                var composer: Composer = p3 as Composer
                // Both callbacks wrap the same target and differ only in their action codes, 14
                // and 15.
                AppHelpers.aiQuotaExceeded(
                    NavigateAction(target as r5.b0_2, 14),
                    NavigateAction(target as r5.b0_2, 15),
                    composer,
                    0,
                )
                kotlin.Unit
            }
            2 -> {
                var composer: Composer = p3 as Composer
                // This is the same card shape as kind 3, but its icon is a fixed
                // ComposableSingletons value. Kind 3 instead remembers a lambda built from
                // SwitchableContent bound to the target.
                ScreenComposables.SectionCard(
                    title = "À propos",
                    route = NavigateAction(target as r5.b0_2, 20),
                    subtitle = null,
                    icon = ComposableSingletons.aboutContent,
                    composer = composer,
                    changed = 3078,
                )
                kotlin.Unit
            }
            3 -> {
                var composer: Composer = p3 as Composer
                // The icon lambda is remembered under a fixed key. Recomposition therefore reuses
                // it instead of wrapping a new SwitchableContent each time.
                ScreenComposables.SectionCard(
                    title = "Mon adaptateur OBD",
                    route = NavigateAction(target as r5.b0_2, 21),
                    subtitle = null,
                    icon = ComposableLambdaKt.rememberComposableLambda(
                        688274754,
                        true,
                        SwitchableContent(target as r5.b0_2, 1),
                        composer,
                        54,
                    ),
                    composer = composer,
                    changed = 3078,
                )
                kotlin.Unit
            }
            4 -> {
                var composer: Composer = p3 as Composer
                AssessmentComposables.AssessmentHost(
                    movementKey = null,
                    onBack = NavigateAction(target as r5.b0_2, 23),
                    composer = composer,
                    changed = 0,
                )
                kotlin.Unit
            }
            5 -> {
                var composer: Composer = p3 as Composer
                // consume only works during composition, so the Context is read here.
                // ActionDispatcher needs it together with the target.
                var context: Context = composer.consume(LocalContext)
                BenefitScreens.benefitScreen(
                    ActionDispatcher(24, context, target as r5.b0_2),
                    composer,
                    0,
                )
                kotlin.Unit
            }
            6 -> {
                // The argument bundle may be null, and each missing key becomes an empty string.
                // This way reportScreen always receives non-null strings.
                var entry: r5.k = (p2 as r5.k)
                var composer: Composer = p3 as Composer
                var args: BaseBundle? = entry.a()
                var sessionId: String = args?.getString("sessionId") ?: ""
                var vehicleHash: String = args?.getString("vehicleHash") ?: ""
                var dtcJson: String = args?.getString("dtcJson") ?: ""
                var urgencyLevel: String = args?.getString("urgencyLevel") ?: ""
                var clientToken: String = args?.getString("clientToken") ?: ""
                // dtcJson should hold a JSON array of strings; for example, ["P0300","P0171"]
                // gives a two-element list. Malformed JSON, a non-array value, or a null parse
                // result (which makes toList throw) all reach the catch and yield an empty list,
                // so the screen still opens.
                var dtcCodes: List<String> = try {
                    Gson().fromJson(dtcJson, Array<String>::class.java).toList()
                } catch (e: Exception) {
                    emptyList()
                }
                // Unlike the other branches, this completion callback is a NavigationCommand
                // rather than a NavigateAction.
                ChipSection.reportScreen(
                    sessionId = sessionId,
                    vehicleHash = vehicleHash,
                    dtcCodes = dtcCodes,
                    urgencyLevel = urgencyLevel,
                    clientToken = clientToken,
                    onRepairReportSubmitted = NavigationCommand(target as r5.b0_2, 1),
                    composer = composer,
                    changed = 512,
                )
                kotlin.Unit
            }
            else -> {
                // Page du pager d'accueil : colonne centrée avec icône, titre et description.
                var pageIndex: Int = (p2 as Number).toInt()
                var composer: Composer = p3 as Composer
                // pageIndex must lie inside the slide list. An index past its end throws
                // IndexOutOfBoundsException, and an element that is not an OnboardingSlide throws
                // ClassCastException.
                var slide: OnboardingSlide = (target as List<*>)[pageIndex] as OnboardingSlide
                var fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                var verticalArrangement: d1.c_2 = d1.i_2.e
                var horizontalAlignment: x1.e_2 = x1.b_2.B
                // This emits the column node by hand. The measure policy is built from the
                // vertical arrangement and horizontal alignment, and the children are emitted
                // after startLayoutContent and before ComposeHelpers.endLayout.
                composer.startReplaceableGroup(-483455358)
                var measurePolicy: q2.h0_2 = d1.u_2.a(verticalArrangement, horizontalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                var currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                var currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                var nodeFactory: s2.i_2 = s2.j.b
                var skippableContent: ComposableLambda = q2.y0_2.h(fillModifier)
                // A composer without an applier cannot host layout nodes, so invalidApplier is
                // reached before any node is created.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a node is created from nodeFactory. On recomposition the
                // existing node is reused, and the updater below only rewrites its properties.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                var updater: Composer = Updater.constructor_impl(composer)
                Updater.set_impl_2(updater, measurePolicy, s2.j.f)
                Updater.set_impl_2(updater, currentCompositionLocalMap, s2.j.e)
                var setCompositeKeyHash: s2.h_2 = s2.j.g
                // The key hash is written only when inserting or when it differs from the
                // remembered value. Recompositions where it is unchanged skip the write.
                if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(
                        currentCompositeKeyHash,
                        updater,
                        currentCompositeKeyHash,
                        setCompositeKeyHash,
                    )
                }
                ComposeOutlines.startLayoutContent(
                    0,
                    skippableContent,
                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer,
                    2058660585,
                )
                // slide.icon is passed as the first value and sized at 52 sp. The title and
                // description below use 22 and 15 sp.
                u1.ea_2.b(
                    slide.icon, null, 0L, ScreenComposables.sp(52), null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 3072, 0, 131062,
                )
                var modifier: x1.l_2 = x1.l_2.a
                di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 16f), composer, 6)
                // The slide stores resource ids, not text; titleRes and descriptionRes are turned
                // into strings through e0.d_2.P during composition.
                var title: String = e0.d_2.P(slide.titleRes, 0, composer)
                var titleSize: Long = ScreenComposables.sp(22)
                var titleWeight: f3.v_2 = f3.v_2.p
                u1.ea_2.b(
                    title, null, AppColors.titleText, titleSize, null, titleWeight, null, 0L, m3.i_2(3), 0L, 0, false,
                    0, 0, null, composer, 200064, 0, 130514,
                )
                // The same 12f value sets the gap before the description and is also the first
                // numeric argument of the description's modifier.
                var spacing: Float = 12f
                di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, spacing), composer, 6)
                var description: String = e0.d_2.P(slide.descriptionRes, 0, composer)
                var descriptionSize: Long = ScreenComposables.sp(15)
                var descriptionColor: Long = AppColors.bodyText
                u1.ea_2.b(
                    description, androidx.compose.foundation.layout.b_2.l(modifier, spacing, 0f, 2), descriptionColor,
                    descriptionSize, null, null, null, 0L, m3.i_2(3), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544,
                )
                ComposeHelpers.endLayout(composer)
                kotlin.Unit
            }
        }
}
