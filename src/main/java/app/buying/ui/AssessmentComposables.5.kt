package app.buying.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.focusRect
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.PathParser.PathDataNode
import com.nordedex.congo.data.model.BuyingAssessmentModel
import components.SurfaceContent
import app.dtc.EcuScanReport
import app.dtc.EcuScanResult
import app.dtc.Faults
import app.dtc.PendingOutcome
import app.dtc.Refused
import app.dtc.SilentOutcome
import okio.FileSystem
import okio.Path
import app.ui.report.CreditsSheetContent
import sheet.SheetData
import theme.ColorPalette
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.CoroutineContext

abstract class AssessmentComposables {
    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var iconCache: ImageVector? = null

        @JvmField
        var secondIconCache: ImageVector? = null

        @JvmField
        var thirdIconCache: ImageVector? = null

        @JvmField
        var fourthIconCache: ImageVector? = null

        @JvmField
        var fifthIconCache: ImageVector? = null

        @JvmStatic
        fun parsePathData(pathData: String): Array<PathDataNode> {
            val arrayList = ArrayList<PathDataNode>()
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Advance to the next command letter; 'e' and 'E' belong to number exponents
                while (end < pathData.length) {
                    val c = pathData[end]
                    // The test (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies in 'A'..'Z',
                    // and the lowercase test works the same way. 'e' and 'E' are excluded so that
                    // "1e-3" is not cut at its exponent.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                val segment = pathData.substring(start, end).trim()
                if (segment.isNotEmpty()) {
                    // Close-path commands take no arguments, so any text after z or Z in the
                    // segment is dropped.
                    val floatArray: FloatArray = if (segment[0] == 'z' || segment[0] == 'Z') {
                        FloatArray(0)
                    } else {
                        try {
                            // The number count can never exceed the segment length, so this is a
                            // safe upper bound. copyFloatArray trims it to count.
                            val results = FloatArray(segment.length)
                            var count = 0
                            val length = segment.length
                            // Index 0 is the command letter, so number parsing starts at 1.
                            var startPosition = 1
                            // For example, "M1-2.5.5" yields 1, -2.5 and 0.5. "L1e-3" yields one
                            // number, because that minus follows an exponent.
                            while (startPosition < length) {
                                var isExponential = false
                                var secondDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var endPosition = startPosition
                                while (endPosition < segment.length) {
                                    val isPrevExponential = isExponential
                                    isExponential = false
                                    when (segment[endPosition]) {
                                        ' ', ',' -> foundSeparator = true
                                        // A minus sign starts a new number unless it follows an exponent
                                        '-' -> if (endPosition != startPosition && !isPrevExponential) {
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        // A second dot starts a new number
                                        '.' -> if (!secondDot) {
                                            secondDot = true
                                        } else {
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        'e', 'E' -> isExponential = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    endPosition++
                                }
                                if (startPosition < endPosition) {
                                    results[count] = segment.substring(startPosition, endPosition).toFloat()
                                    count++
                                }
                                // The sign or dot that ended the number also begins the next one
                                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                            }
                            copyFloatArray(results, count)
                        } catch (e: NumberFormatException) {
                            // The wrapper keeps the failing segment text in the message.
                            throw RuntimeException("error in parsing \"$segment\"", e)
                        }
                    }
                    arrayList.add(PathDataNode(segment[0], floatArray))
                }
                start = end
                end++
            }
            // The outer loop stops once end reaches the length, so a final one-letter command such
            // as the trailing "z" in "M0 0z" is never emitted inside it. This adds it with no
            // arguments. After a longer final segment, start equals the length and nothing is
            // added.
            if (end - start == 1 && start < pathData.length) {
                arrayList.add(PathDataNode(pathData[start], FloatArray(0)))
            }
            return arrayList.toTypedArray()
        }

        @JvmStatic
        fun packConstraints(maxWidth: Int = Int.MAX_VALUE, maxHeight: Int = Int.MAX_VALUE): Long {
            // Both minimums are 0, so only the maxima constrain.
            return createConstraints(0, maxWidth, 0, maxHeight)
        }

        @JvmStatic
        fun copyPathNodes(nodes: Array<PathDataNode>): Array<PathDataNode> {
            // Every node goes through the PathDataNode constructor, so the returned array holds
            // new node objects.
            return Array(nodes.size) { PathDataNode(nodes[it]) }
        }

        /**
         * Projections de coût (12, 24, 36 mois).
         */
        @Composable
        @JvmStatic
        fun CostProjectionsSection(model: BuyingAssessmentModel) {
            val output = model.output
            val p12 = output.exploitationCost12m
            val p24 = output.exploitationCost24m
            val p36 = output.exploitationCost36m

            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(text = "💰  Projections déclaratives de coût")
                    Text(text = "12 mois : ${p12.totalEstimatedEuros} €")
                    Text(text = "24 mois : ${p24.totalEstimatedEuros} €")
                    Text(text = "36 mois : ${p36.totalEstimatedEuros} €")
                }
            }
            // The spacer sits outside the Card, so the 8 dp gap follows the card.
            Spacer(Modifier.height(8.dp))
        }

        @JvmStatic
        fun deleteRecursively(active: FileSystem, root: Path) {
            var failure: IOException? = null
            // A missing root counts as already gone and returns without error. Only the children
            // are deleted; the root itself is left in place.
            for (child in try {
                active.list(root)
            } catch (_: FileNotFoundException) {
                return
            }) {
                try {
                    // A directory is emptied before it is deleted. If emptying throws, deleting
                    // that directory is skipped and the error counts toward the failure.
                    if (active.metadata(child).isDirectory) {
                        deleteRecursively(active, child)
                    }
                    active.delete(child)
                } catch (e: IOException) {
                    // Keep going and report the first failure at the end
                    if (failure == null) {
                        failure = e
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun FilterPanel(
            visible: Boolean,
            data: SheetData,
            isEnabled: Boolean,
            onDismiss: () -> Unit,
            onConfirm: () -> Unit,
            onAction: () -> Unit,
            onSecondaryAction: () -> Unit,
        ) {
            // Returning before the remember calls drops the sheet state and the three remembered
            // values while hidden. Each reopening therefore starts with an empty autoUnlock and
            // both flags false.
            if (!visible) {
                return
            }
            // The sheet opens fully expanded, with no half-height stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val autoUnlock = remember { mutableStateOf("") }
            val unlockVersion = remember { mutableStateOf(false) }
            val claimingPending = remember { mutableStateOf(false) }

            ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
                // The arguments are positional and must follow CreditsSheetContent's parameter
                // order.
                CreditsSheetContent(
                    isEnabled,
                    onDismiss,
                    onAction,
                    onSecondaryAction,
                    data,
                    onConfirm,
                    claimingPending,
                    autoUnlock,
                    unlockVersion,
                )
            }
        }

        @Composable
        @JvmStatic
        fun CollapsibleEcuSection(result: EcuScanReport) {
            // An empty report renders nothing rather than an empty card.
            if (result.results.isEmpty()) {
                return
            }
            // The section starts collapsed, and a click anywhere on the surface toggles it.
            var expanded by remember { mutableStateOf(false) }
            SurfaceContent(
                modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(text = "04  ·  DIAGNOSTIC ECU")
                        Text(text = if (expanded) "Replier" else "Déplier")
                    }
                    if (expanded) {
                        result.results.forEach { ResponseStatusLine(result = it) }
                    }
                }
            }
        }

        @JvmStatic
        fun findNextFocusCandidate(nextCandidate: MutableVector<FocusTargetNode>, direction: Rect, currentDirection: Int): FocusTargetNode? {
            // The initial best candidate sits just outside the focused rect, opposite to the search direction
            val offsetRect: Rect
            // Only codes 3 to 6 are accepted. Any other direction throws IllegalStateException.
            when (currentDirection) {
                3 -> { // FocusDirection.Left
                    val widthIncrement = direction.width + 1
                    offsetRect = direction.translate(widthIncrement, 0.0f)
                }
                4 -> { // FocusDirection.Right
                    val widthIncrement = direction.width + 1
                    offsetRect = direction.translate(-widthIncrement, 0.0f)
                }
                5 -> { // FocusDirection.Up
                    val heightIncrement = direction.height + 1
                    offsetRect = direction.translate(0.0f, heightIncrement)
                }
                6 -> { // FocusDirection.Down
                    val heightIncrement = direction.height + 1
                    offsetRect = direction.translate(0.0f, -heightIncrement)
                }
                else -> error("This function should only be used for 2-D focus search")
            }
            // The start rect is never in the search direction, so the first eligible in-direction
            // candidate always replaces it. The result stays null when no candidate qualifies.
            var nextCandidateRect = offsetRect
            var nextCandidateChild: FocusTargetNode? = null
            nextCandidate.forEach { candidateNode ->
                if (candidateNode.isEligibleForFocusSearch) {
                    val candidateBounds = candidateNode.focusRect()
                    // A candidate replaces the current best when it is better. It also does so
                    // when neither beats the other and it is strictly closer. On equal distance,
                    // the earlier node in the vector is kept.
                    if (isInFocusDirection(currentDirection, candidateBounds, direction) && (!isInFocusDirection(currentDirection, nextCandidateRect, direction) || isBetterCandidate(direction, candidateBounds, nextCandidateRect, currentDirection) || !isBetterCandidate(direction, nextCandidateRect, candidateBounds, currentDirection) && getFocusDistance(currentDirection, direction, candidateBounds) < getFocusDistance(currentDirection, direction, nextCandidateRect))) {
                        nextCandidateRect = candidateBounds
                        nextCandidateChild = candidateNode
                    }
                }
            }
            return nextCandidateChild
        }

        /**
         * Ligne de statut d'un calculateur : libellé du candidat puis résumé de sa réponse.
         */
        @Composable
        @JvmStatic
        fun ResponseStatusLine(result: EcuScanResult) {
            val outcome = result.outcome
            // A Faults outcome with an empty dtcs list gives an empty summary. Refused shows its
            // code only when negativeCode is non-null.
            val summary = when (outcome) {
                is Faults -> outcome.dtcs.joinToString(" · ") { it.code }
                is PendingOutcome -> "aucun défaut en mémoire"
                is Refused -> "a refusé" + (outcome.negativeCode?.let { " (code $it)" } ?: "")
                SilentOutcome -> "pas de réponse — état inconnu"
            }
            // Only Faults uses the alert color. Pending, refused and silent outcomes all use the
            // muted color.
            val color = if (outcome is Faults) ColorPalette.alertColor else ColorPalette.mutedColor

            Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                Text(
                    text = result.candidate.label,
                    color = ColorPalette.labelColor,
                    fontSize = 13.sp,
                )
                Text(
                    text = summary,
                    color = color,
                    fontSize = 11.sp,
                )
            }
        }

        @JvmStatic
        fun tryMoveFocus(focus: FocusTargetNode, keyDir: Int, onMove: (FocusTargetNode) -> Boolean): Boolean {
            var directionForSearch = keyDir
            val uiDiscoveredFocusableChildren = MutableVector<FocusTargetNode>(arrayOfNulls(
                16
            ), 0)
            collectFocusableChildren(focus, uiDiscoveredFocusableChildren)
            val focusableChildren = uiDiscoveredFocusableChildren
            // With zero or one focusable child, no geometry is needed. No child returns false, and
            // a single child gets focus whatever the direction.
            if (focusableChildren.size <= 1) {
                val candidate: FocusTargetNode? = if (focusableChildren.isEmpty()) {
                    null
                } else {
                    focusableChildren.content[0]
                }
                if (candidate != null) {
                    return onMove(candidate)
                }
            } else {
                if (directionForSearch == 7) {
                    directionForSearch = 4 // FocusDirection.Enter -> FocusDirection.Right
                }
                val scrollTo: Rect = when (directionForSearch) {
                    // FocusDirection.Right, FocusDirection.Down: start from the top-left corner
                    4, 6 -> {
                        val bounds = focus.focusRect()
                        Rect(bounds.left, bounds.top, bounds.left, bounds.top)
                    }
                    // FocusDirection.Left, FocusDirection.Up: start from the bottom-right corner
                    3, 5 -> {
                        val bounds = focus.focusRect()
                        Rect(bounds.right, bounds.bottom, bounds.right, bounds.bottom)
                    }
                    else -> error("This function should only be used for 2-D focus search")
                }

                // The caller gets onMove's answer, so a refused move also yields false.
                val scrollTo2 = findNextFocusCandidate(focusableChildren, scrollTo, directionForSearch)
                if (scrollTo2 != null) {
                    return onMove(scrollTo2)
                }
            }

            return false
        }

        @JvmStatic
        fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R {
            // The context here is a single element, so the operation runs exactly once, on initial
            // and that element.
            return operation(initial, element)
        }
    }
}
