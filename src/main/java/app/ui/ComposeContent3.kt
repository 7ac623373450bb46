/*
 * Draws one card body from an untyped payload, choosing the layout by kind. It receives a column
 * scope but never uses it. Kind 8 expects an IntroBenefit and every other kind is treated as a
 * RedFlag, so a payload that does not match its kind makes the cast throw ClassCastException. Each
 * branch wraps its layout in a composable lambda and runs it on the given composer with changed
 * flags of 0.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.buying.IntroBenefit
import com.nordedex.congo.data.model.RedFlag

/**
 * Contenu de carte choisi par [kind]. Kind 6 : titre et description d'un signal d'alerte
 * ([RedFlag]) ; la carte autour donne la couleur. Kind 8 : icône teintée, titre et texte d'un avantage de
 * l'Assistant à l'Achat ([IntroBenefit]).
 */
class ComposeContent3(private val payload: Any?, private val kind: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Only 8 is tested, so every other kind, not just 6, takes the red-flag path below.
        if (kind == 8) {
            val feature = payload as IntroBenefit
            (@Composable {
                Row(Modifier.padding(14.dp)) {
                    // With a null content description the icon is decorative, so accessibility
                    // services read only the title and the body.
                    Icon(feature.icon, contentDescription = null, tint = feature.accent, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(feature.title, color = Color(0xFF1A2332), fontWeight = FontWeight.Bold, fontSize = 13.sp)
                        Text(feature.body, color = Color(0xFF5A6B7D), fontSize = 12.sp)
                    }
                }
            } as (Composer, Int) -> Unit)(composer, 0)
            // The early return keeps the benefit path from reaching the RedFlag cast below, which
            // would fail on an IntroBenefit.
            return
        }
        val flag = payload as RedFlag
        (@Composable {
            Column(Modifier.padding(12.dp)) {
                Text(flag.title, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                // A blank description leaves only the title.
                if (flag.description.isNotBlank()) {
                    Text(flag.description, fontSize = 12.sp)
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
