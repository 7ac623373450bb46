/*
 * Runs one of fourteen behaviours chosen by variant: the cases 0 to 12, plus a fallback for any
 * other value. Each behaviour casts the three captured values and the single input to the types it
 * expects. Variants 0 to 4, 10 and 12 receive a LazyListScope and add rows to it. Variants 5, 6
 * and the fallback write a user choice into MutableState holders, and variants 8 and 9 turn a
 * Result into flag and error state. Variant 7 registers a lifecycle observer, and 11 reads scanned
 * data and may start a certification task. Captures and variant are fixed at construction, so if
 * the capture types do not match the variant, the cast fails when the instance is invoked.
 */
package app.catalog.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.LifecycleOwner
import app.buying.AssessmentCardContent2
import app.buying.AssessmentSectionContent
import app.buying.ComposableSingletonsSetA
import app.certification.CertificationViewModel
import app.chat.ChatLambdas
import app.chat.ChatViewModel
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import common.ChoiceItem
import app.ui.DisposableListener
import app.ui.MappingFunction
import app.screens.GarageItemContent
import app.screens.ListItemAccessor
import app.home.HomeViewModel
import lists.ItemKeyFunction
import app.locale.LocaleManager
import observers.LifecycleEventCallback
import tasks.BackgroundTask
import app.vehicle2.VehicleDetailViewModel
import app.maintenance.catalog.CallbackRef
import app.maintenance.catalog.ComposeLambda
import java.text.NumberFormat
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lambdas regroupées de plusieurs écrans : contenu des listes paresseuses,
 * mises à jour d'état et traitement des résultats, choisies selon [variant].
 */
class ShopScreenLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val variant: Int,
) : Function1<Any?, Any?> {

    /** Sélection de la langue : marque le choix comme modifié et applique la nouvelle langue. */
    constructor(
        context: Context,
        languageTouched: MutableState<*>,
        selectedLanguage: MutableState<*>,
    ) : this(languageTouched, selectedLanguage, context, 5)

    /**
     * Every branch ends by returning Unit except variant 7, which returns early with the listener
     * it builds.
     */
    override fun invoke(input: Any?): Any? {
        // Negative values and values above 12 do not fail; they run the vehicle-picking else
        // branch.
        when (variant) {
            0 -> {
            val state = firstCapture as State<*>
            val format = secondCapture as NumberFormat
            val context = thirdCapture as Context
            val lazyListScope = input as LazyListScope
            // The list is read from the State on every call, so the rows reflect the State's
            // current value. ItemKeyFunction pairs keySelector with this same list to supply each
            // row's key.
            val list = (state.value as List<*>)
            val keySelector = MappingFunction(8)
            lazyListScope.items(
                list.size,
                ItemKeyFunction(10, keySelector, list),
                ListItemAccessor(list, 3),
                composableLambdaInstance(
                    -632812321,
                    true,
                    ListItemContent(
                        list,
                        format,
                        context,
                        0,
                    ),
                ),
            )
        }

            1 -> {
                val list = firstCapture as List<*>
                val s = secondCapture as String
                val callbackRef = thirdCapture as CallbackRef
                val lazyListScope = input as LazyListScope
                // No key function is passed, so Compose keys these rows by position; if the list
                // is reordered, row state follows the index, not the item.
                lazyListScope.items(
                    list.size,
                    null,
                    ListItemAccessor(list, 4),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ListItemContent(
                            list,
                            s,
                            callbackRef,
                            1,
                        ),
                    ),
                )
            }

            2 -> {
            // Unlike variant 0, the list is captured directly rather than read from a State, so it
            // is the list given when this instance was built.
            val list = firstCapture as List<*>
            val function = secondCapture as Function1<*, *>
            val authListener = thirdCapture as DigitalProductHandler
            val lazyListScope = input as LazyListScope
            val keySelector = MappingFunction(11)
            lazyListScope.items(
                list.size,
                ItemKeyFunction(11, keySelector, list),
                ListItemAccessor(list, 5),
                composableLambdaInstance(
                    -632812321,
                    true,
                    ListItemContent(
                        list,
                        function,
                        authListener,
                        2,
                    ),
                ),
            )
        }

            3 -> {
            val state = firstCapture as State<*>
            val function = secondCapture as Function1<*, *>
            val state1 = thirdCapture as State<*>
            val lazyListScope = input as LazyListScope
            val list = (state.value as List<*>)
            val keySelector = MappingFunction(13)
            // The rows carry keys from ItemKeyFunction, and ComposeLambda receives the same list
            // and callback that the row content uses.
            lazyListScope.items(
                list.size,
                ItemKeyFunction(16, keySelector, list),
                ListItemAccessor(list, 8),
                composableLambdaInstance(-632812321, true, ComposeLambda(1, list, function)),
            )
            // The extra placeholder row is appended after every list row, and only while state1
            // holds true. It has no key, so it is keyed by its position after the list.
            if (state1.value as Boolean) {
                lazyListScope.item(key = null, content = ChatLambdas.placeholderLambda)
            }
        }

            4 -> {
            val list = firstCapture as List<*>
            val chatViewModel = secondCapture as ChatViewModel
            val function = thirdCapture as Function1<*, *>
            val lazyListScope = input as LazyListScope
            // These rows are also keyed by position, and each one gets the chat view model and the
            // callback through ListItemContent.
            lazyListScope.items(
                list.size,
                null,
                ListItemAccessor(list, 7),
                composableLambdaInstance(
                    -1091073711,
                    true,
                    ListItemContent(
                        list,
                        chatViewModel,
                        function,
                        4,
                    ),
                ),
            )
        }

            5 -> {
            // The secondary constructor reorders its arguments so that firstCapture is the touched
            // flag, secondCapture is the selected language and thirdCapture is the Context. The
            // input string is the chosen language, which is stored and then passed to
            // LocaleManager.
            val context = thirdCapture as Context
            val state = firstCapture as MutableState<Any?>
            val state1 = secondCapture as MutableState<Any?>
            val s = input as String
            // The touched flag is set before the new value is stored and before the language is
            // applied.
            state.value = true
            state1.value = s
            LocaleManager.setLanguage(context, s)
        }

            6 -> {
            val referralSuffix = firstCapture as MutableState<Any?>
            val referralError = secondCapture as MutableState<Any?>
            val referralMessage = thirdCapture as MutableState<Any?>
            val s = input as String
            // Ne garde que les lettres et les chiffres saisis.
            val stringBuilder = StringBuilder()
            var i = 0
            val length = s.length
            while (i < length) {
                val chr = s.get(i)
                if (Character.isLetterOrDigit(chr)) {
                    stringBuilder.append(chr)
                }
                i += 1
            }
            val string1 = stringBuilder.toString()
            // Only the filtered text reaches ki.m_2.j1, never the raw input.
            referralSuffix.value = ki.m_2.j1(5, string1)
            // Both the error and the message are cleared, so every keystroke drops any earlier
            // validation result.
            referralError.value = null
            referralMessage.value = null
        }

            7 -> {
            val lifecycleOwner = firstCapture as LifecycleOwner
            val vehicleDetailViewModel = secondCapture as VehicleDetailViewModel
            val s = thirdCapture as String
            val disposableEffectScope = input as DisposableEffectScope
            // The observer is added to the owner's lifecycle and then handed, together with that
            // owner, to the returned listener.
            val observer = LifecycleEventCallback(1, vehicleDetailViewModel, s)
            lifecycleOwner.lifecycle.addObserver(observer)
            return DisposableListener(3, lifecycleOwner, observer)
        }

            8 -> {
            val state = firstCapture as MutableState<Any?>
            val state1 = secondCapture as MutableState<Any?>
            val clickAction = thirdCapture as Function0<*>
            val result = input as Result<*>
            // Both flags are cleared on success and on failure alike, so neither can stay set
            // after the call. clickAction runs only when the Result is a success.
            state.value = false
            state1.value = false
            if (result.isSuccess) {
                clickAction.invoke()
            }
        }

            9 -> {
            val state = firstCapture as MutableState<Any?>
            val s = secondCapture as String
            val state1 = thirdCapture as MutableState<Any?>
            val result = input as Result<*>
            // The first flag is cleared whatever the outcome. On success nothing else changes, so
            // an earlier error text stays in state1.
            state.value = false
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                val it = throwable.message
                // A failure whose exception has a null message falls back to the captured string
                // s. For example, an exception thrown with no message shows s.
                state1.value = it ?: s
            }
        }

            10 -> {
            val buyingAssessmentModel = firstCapture as BuyingAssessmentModel
            val map = secondCapture as SnapshotStateMap<*, *>
            val navController = thirdCapture
            val lazyListScope = input as LazyListScope
            // Rows are added in a fixed order: red flags (only if there are any), the choice row
            // tied to map, sections 1 to 4, known model issues (only if there are any), the
            // inspection row (only if inspection is recommended), and the shared trailing row.
            // None of these rows has a key, so they are keyed by position. Example: with no red
            // flags, no known issues and no inspection recommended, the branch adds six rows.
            if (buyingAssessmentModel.output.redFlags.isNotEmpty()) {
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -802659569,
                        true,
                        AssessmentSectionContent(
                            buyingAssessmentModel,
                            0,
                        ),
                    ),
                )
            }
            lazyListScope.item(
                content = composableLambdaInstance(
                    823052042,
                    true,
                    ChoiceItem(12, buyingAssessmentModel, map),
                ),
            )
            lazyListScope.item(
                content = composableLambdaInstance(
                    -1784151885, true,
                    AssessmentSectionContent(
                        buyingAssessmentModel,
                        1,
                    ),
                ),
            )
            lazyListScope.item(
                content = composableLambdaInstance(
                    -2127035694, true,
                    AssessmentSectionContent(
                        buyingAssessmentModel,
                        2,
                    ),
                ),
            )
            lazyListScope.item(
                content = composableLambdaInstance(
                    1825047793, true,
                    AssessmentSectionContent(
                        buyingAssessmentModel,
                        3,
                    ),
                ),
            )
            lazyListScope.item(
                content = composableLambdaInstance(
                    1482163984, true,
                    AssessmentSectionContent(
                        buyingAssessmentModel,
                        4,
                    ),
                ),
            )
            if (buyingAssessmentModel.output.knownModelIssues.isNotEmpty()) {
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -724914312, true,
                        AssessmentSectionContent(
                            buyingAssessmentModel,
                            5,
                        ),
                    ),
                )
            }
            // navController stays typed as Any? and is passed on only here, to ChoiceItem together
            // with the assessment.
            if (buyingAssessmentModel.output.recommendInspection) {
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -1067798121,
                        true,
                        ChoiceItem(13, buyingAssessmentModel, navController),
                    ),
                )
            }
            lazyListScope.item(
                content = ComposableSingletonsSetA.lambda3,
            )
        }

            11 -> {
            val certificationViewModel = firstCapture as CertificationViewModel
            val ab = secondCapture as AtomicBoolean
            val executor = thirdCapture as Executor
            val list = input as List<*>
            // The result of oh.q_2.v0 on the input list is cast to a nullable id.a_2. A null
            // result, or a null string from it, ends the branch with no effect.
            val scanned = oh.q_2.v0(list) as id.a_2?
            if (scanned != null) {
                val s = scanned.a.a()
                if (s != null) {
                    val parse = Uri.parse(s)
                    // Lien de certification : expertdiag://certif?reportId=…&token=…
                    val certificationLink: Pair<String, String>? = if (parse.scheme == "expertdiag" && parse.host == "certif") {
                        var queryParameter = parse.getQueryParameter("reportId")
                        // Each parameter becomes null when it is absent or when ki.m_2.Q0 returns
                        // true for it. The link counts only if both reportId and token survive.
                        if (queryParameter == null || ki.m_2.Q0(queryParameter)) {
                            queryParameter = null
                        }
                        var queryParameter2 = parse.getQueryParameter("token")
                        if (queryParameter2 == null || ki.m_2.Q0(queryParameter2)) {
                            queryParameter2 = null
                        }
                        if (queryParameter != null && queryParameter2 != null) {
                            Pair(queryParameter, queryParameter2)
                        } else null
                    } else null
                    // compareAndSet lets only the first qualifying link through: it flips the flag
                    // from false to true, and this branch never resets it, so further scans are
                    // ignored while the flag stays true. Because certificationLink is checked
                    // first, scans that do not qualify leave the flag untouched.
                    if (certificationLink != null && ab.compareAndSet(false, true)) {
                        val firebaseUser = FirebaseAuth.getInstance().currentUser
                        if (firebaseUser != null) {
                            val uid = firebaseUser.uid
                            if (uid != null) {
                                // The task runs on the captured executor rather than on the
                                // calling thread. It receives the view model, the reportId and
                                // token pair, and the signed-in user's uid.
                                executor.execute(BackgroundTask(certificationViewModel, certificationLink, uid, 12))
                            }
                        }
                    }
                }
            }
        }

            12 -> {
            val vehicleModel = firstCapture as VehicleModel
            val function = secondCapture as Function1<*, *>
            val list = thirdCapture as List<*>
            val lazyListScope = input as LazyListScope
            // Adds two unkeyed rows in order: GarageItemContent built from the vehicle model and
            // the callback, then AssessmentCardContent2 over the captured list.
            lazyListScope.item(
                content = composableLambdaInstance(
                    -443774199,
                    true,
                    GarageItemContent(
                        1,
                        function,
                        vehicleModel,
                    ),
                ),
            )
            lazyListScope.item(
                content = composableLambdaInstance(
                    925607936, true,
                    AssessmentCardContent2(
                        list,
                        2,
                    ),
                ),
            )
        }

            else -> {
            val homeViewModel = firstCapture as HomeViewModel
            val pickedId = secondCapture as MutableState<Any?>
            val showPicker = thirdCapture as MutableState<Any?>
            val picked = input as VehicleModel
            // The view model is told about the selection first. pickedId then stores the same id,
            // and showPicker is cleared last.
            homeViewModel.selectVehicle(picked.id)
            pickedId.value = picked.id
            showPicker.value = false
        }
        }
        return Unit
    }
}
