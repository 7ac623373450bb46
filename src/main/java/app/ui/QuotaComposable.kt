package app.ui

import androidx.compose.runtime.Composer
import app.repository.ClearQuota

class QuotaComposable(
    val quota: ClearQuota,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // kind, p2 and the changed flags are ignored: the line is drawn through its composable form.
        u1.runComposable(p1) { showQuotaLine(quota) }
    }
}
