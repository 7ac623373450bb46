/*
 * Renders a list of entries inside a composable lambda in one of three layouts chosen by the
 * constructor's variant: a bulleted column, a column of numbered circles beside text, or an
 * adaptive lazy grid. The instance is called as a composable content block with a scope, composer
 * and change mask. Only the composer is used, passed to u1.runComposable.
 */
package app.buying

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// variant 0: bullet list, 1: numbered steps, otherwise: grid of entries
class AssessmentCardContent2(private val entries: List<*>, private val variant: Int) : (Any, Composer, Int) -> Unit {
    /**
     * The scope and changed mask are ignored, so every call re-emits the layout for the current
     * variant.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) = u1.runComposable(composer) {
        when (variant) {
            0 -> {
                Column(modifier = Modifier.padding(12.dp)) {
                    // Variant 0 needs every element to be a non-null String; any other element
                    // makes the cast throw during composition.
                    entries.forEach {
                        Text(
                            "• ${it as String}",
                            modifier = Modifier.padding(vertical = 2.dp),
                            fontSize = 12.sp,
                        )
                    }
                }
            }

            1 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // idx is zero-based and is shown as idx + 1, so the first entry is labelled 1
                    // and the fifth is labelled 5.
                    entries.forEachIndexed { idx, a ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A 24dp circle filled with a fixed blue, with the step number centred
                            // in it.
                            Box(
                                modifier = Modifier.size(24.dp).background(Color(0xFF1565C0), CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    (idx + 1).toString(),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                            // The 10dp gap keeps the step text apart from the circle; the Row
                            // centres both vertically.
                            Spacer(Modifier.width(10.dp))
                            // Variant 1 also casts each element to String, so the same non-null
                            // String rule applies.
                            Text(
                                a as String,
                                color = Color(0xFF5A6B7D),
                                fontSize = 12.sp,
                                lineHeight = 17.sp,
                            )
                        }
                    }
                }
            }

            else -> {
                // The else branch covers every variant other than 0 and 1, including negative
                // values.
                Spacer(Modifier.height(16.dp))
                // Adaptive columns fit as many 120dp-minimum cells as the width allows. For
                // example, a 360dp width minus 32dp of horizontal padding leaves 328dp; three
                // columns would need 3×120 + 2×12 = 384dp, so two columns are used. The fixed
                // 720dp height bounds the grid, which scrolls inside it.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(
                        minSize = 120.dp,
                    ),
                    modifier = Modifier.fillMaxWidth().height(720.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The grid accepts elements of any type, because each one is rendered through
                    // toString.
                    items(entries) {
                        Text(
                            it.toString()
                        )
                    }
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
