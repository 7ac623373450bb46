/*
 * Renders one of several fixed text layouts, chosen by an integer kind, each filled from the
 * single text string given at construction. The class is itself a composable function of one
 * argument, which invoke ignores, so an instance can be passed wherever such a lambda is expected.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import components.showHeaderText
import theme.ColorPalette
import u1.x1_2

class ComposeContent2(
    private val text: String,
    private val kind: Int
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        // Kinds 0 to 9 select a layout, and any other value, including a negative one, falls
        // through to else.
        when (kind) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("Interprétation IA", color = ColorPalette.primaryText, fontSize = 13.sp, fontWeight = f3.v_2.i)
                Text(text, color = ColorPalette.primaryText, fontSize = 13.sp)
            }
            1 -> Text(text, color = ColorPalette.primaryText, fontSize = 14.sp)
            // Kind 2 never shows text. Text only picks which of two string resources fills the
            // model-switch message: the first when text exactly matches the compared model name,
            // case included, and the second otherwise.
            2 -> Text(stringResource(R.string.admin_config_switch_model, if (text == "deepseek-v4-pro") stringResource(R.string.admin_config_switch_flash) else stringResource(R.string.admin_config_switch_deepseek)))
            3 -> Text("Origine du châssis : $text", modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = ColorPalette.primaryText, fontSize = 13.sp, fontWeight = f3.v_2.f)
            4 -> Text(text)
            5 -> Text(text, color = d2.r_2.e, fontSize = 8.sp)
            6 -> Text(text, color = d2.r_2.e, fontSize = 13.sp, fontWeight = f3.v_2.p)
            7 -> Text(text, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = d2.r_2.e, fontSize = 12.sp)
            8 -> Text(text, modifier = Modifier.padding(16.dp), color = x1_2.a.current.z)
            9 -> Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text("NordeDex Congo", color = ColorPalette.primaryText, fontSize = 16.sp, fontWeight = f3.v_2.p)
                showHeaderText("Version", "2.0.7 (207)")
                showHeaderText("Package", "com.nordedex.congo")
                // Only the install source row comes from text. The other rows are fixed literals.
                showHeaderText("Source d'installation", text)
                showHeaderText("Build", "release")
            }
            else -> {
                // The else branch emits two Text calls with no Column of its own, so their
                // arrangement depends on the caller's layout.
                Text(text, color = ColorPalette.primaryText, fontWeight = f3.v_2.p)
                Text(stringResource(R.string.report_tap_to_decode), color = ColorPalette.secondaryText, fontSize = 12.sp)
            }
        }
    }
}
