/*
 * Runs one SheetState operation chosen by caseId: 1 and 4 partially expand, 3 expands, 5 shows,
 * and 0, 2 or any other id hides, suspending until that call returns.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class SheetStateLambda(private val content: SheetState, private val caseId: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (this.caseId) {
            0 -> content.hide()
            1 -> content.partialExpand()
            2 -> content.hide()
            3 -> content.expand()
            4 -> content.partialExpand()
            5 -> content.show()
            else -> content.hide()
        }
    }
}
