/*
 * Final scan step holding the resulting model, the codes before and after, and the clearing quota.
 */
package app.ui

import app.maintenance.ModelBase
import app.repository.ClearQuota

data class DoneResult(
    val result: ModelBase, val codesBefore: List<String>,
    val codesAfter: List<String>, val quota: ClearQuota
) : ScanStep {
    override fun toString(): String =
        "Done(result=$result, codesBefore=$codesBefore, codesAfter=$codesAfter, quota=$quota)"
}
