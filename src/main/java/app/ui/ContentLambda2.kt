/*
 * Redraws one of ten label-and-value rows when Compose recomposes. An instance keeps the label,
 * the value, the caller's changed flags and a case index, and invoke uses the index to pick which
 * composable to call with the Composer it is given. Most branches pass the stored flags through
 * updateChangedFlags with the lowest bit set. Cases 2 and 5 instead cast a composable lambda to a
 * plain function and call it directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.result.LabeledValueRow
import ads.LabelValueRow
import admin.ui.StatusRow
import app.admin.TwoLineLabel
import app.buying.BuyingAssistantScreens
import app.details.LabelDetailRow
import app.info.InfoValueRow
import app.vin.InfoRow
import app.transition.ErrorText
import app.util.showHeaderText

// Recompose callback; caseIndex selects which two-text row is redrawn.
class ContentLambda2(
    private val label: String,
    private val value: String?,
    private val changed: Int,
    private val caseIndex: Int
) : (Composer, Int) -> Unit {

    /**
     * The flags argument is never read. Each branch builds its own flags, either from the stored
     * changed value or from the constant 1.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (caseIndex) {
            // Setting the lowest bit turns a stored changed value of 6 into 7 before
            // updateChangedFlags adjusts it. Because of the !! here, a null value throws
            // NullPointerException.
            0 -> LabeledValueRow(
                label,
                value!!,
                composer,
                updateChangedFlags(changed or 1)
            )
            // Cases 1 and 6 pass value through unchanged, so null can reach the row. Every other
            // case throws on null.
            1 -> LabelValueRow(
                label,
                value,
                composer,
                updateChangedFlags(changed or 1)
            )
            // The lambda is invoked with flags 1, so the stored changed bits are not forwarded to
            // StatusRow.
            2 -> (@Composable { StatusRow(label, value!!) } as (Composer, Int) -> Unit)(composer, 1)
            3 -> TwoLineLabel(
                label,
                value!!,
                composer,
                updateChangedFlags(changed or 1)
            )
            4 -> BuyingAssistantScreens.infoRow(
                label,
                value!!,
                composer,
                updateChangedFlags(changed or 1)
            )
            5 -> (@Composable { InfoRow(label, value!!) } as (Composer, Int) -> Unit)(composer, 1)
            6 -> ErrorText(
                label,
                value,
                composer,
                updateChangedFlags(changed or 1)
            )
            7 -> LabelDetailRow(
                label,
                value!!,
                composer,
                updateChangedFlags(changed or 1)
            )
            // Case 8 is the last explicit index. Any other index, including a negative one, falls
            // through to InfoValueRow.
            8 -> showHeaderText(
                label,
                value!!,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> InfoValueRow(
                label,
                value!!,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
