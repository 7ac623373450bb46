package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.repository.ClearQuota

class QuotaComposable(
    val quota: ClearQuota,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // kind and p2 are ignored; setting bit 0 of the changed flags makes the callee recompose
        // instead of skipping.
        showQuotaLine(quota, p1, updateChangedFlags(changedFlags or 1))
    }
}
