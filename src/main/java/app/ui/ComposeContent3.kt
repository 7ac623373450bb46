package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.RedFlag

/**
 * Contenu de carte choisi par [kind]. Kind 6 : titre et description d'un signal d'alerte
 * ([RedFlag]) ; la carte autour donne la couleur.
 */
class ComposeContent3(private val payload: Any?, private val kind: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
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
