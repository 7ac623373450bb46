/*
 * Redraws IssuesList with the issues and scan callback it was built with. Its changed flags come
 * from updateChangedFlags applied to the stored flags with bit 1 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle.intelligence

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class IssuesSectionContent(
    private val issues: List<Any?>,
    private val onNavigateScan: () -> Unit,
    private val flags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, intValue: Int) {
        IssuesList(this.issues, this.onNavigateScan, composer, updateChangedFlags(this.flags or 1))
    }
}
