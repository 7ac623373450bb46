/*
 * Stores the arguments of one of two composable calls and replays them as a two-argument lambda.
 * Each public constructor picks a `kind`: the account-prompt one selects 0 and the VIN one selects
 * 1. The kind-specific values are kept in the untyped `first` and `second` fields. `invoke` casts
 * them back to their original types, so the casts hold only because each constructor fills the
 * fields in a fixed order. Both branches pass `changed` with its lowest bit set, followed by
 * `flags` unchanged.
 */
package app.ui4

import account.CriticalSection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.helpers.AppHelpers

class ScreenContentLambda private constructor(
    private val kind: Int,
    private val text: String?,
    private val changed: Int,
    private val flags: Int,
    private val first: Any?,
    private val second: Any?,
) : Function2<Any?, Any?, Any> {

    constructor(
        onCreateAccount: Function0<Unit>,
        onReset: Function0<Unit>?,
        text: String?,
        changed: Int,
        flags: Int,
    ) : this(0, text, changed, flags, onCreateAccount, onReset)

    override fun invoke(o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                // Unchecked casts. They match because the kind 0 constructor stores
                // `onCreateAccount` in `first` and the nullable `onReset` in `second`.
                val onCreateAccount = first as Function0<Unit>
                val onReset = second as Function0<Unit>?
                val composer = o1 as Composer
                (o2 as Int)
                CriticalSection.accountPrompt(onCreateAccount, onReset, text, composer, updateChangedFlags(changed or 1), flags)
            }
            else -> {
                // For kind 1, `first` holds the corrections list and `second` holds the optional
                // report callback, mirroring the order used by the VIN constructor.
                val corrections = first as List<*>
                val onReportReplaced = second as Function2<Any?, Any?, Any>?
                val composer = o1 as Composer
                (o2 as Int)
                val vin = text
                AppHelpers.renderVinSection(
                    vin,
                    corrections,
                    onReportReplaced,
                    composer,
                    updateChangedFlags(changed or 1),
                    flags,
                )
            }
        }
        return Unit
    }

    /**
     * Selects kind 1, storing `vin` in the shared `text` field next to the two kind-specific
     * values.
     */
    constructor(
        vin: String,
        corrections: List<*>,
        onReportReplaced: Function2<Any?, Any?, Any>?,
        changed: Int,
        flags: Int,
    ) : this(1, vin, changed, flags, corrections, onReportReplaced)
}
