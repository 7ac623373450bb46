/*
 * Renders the affiliate code row as a composable lambda invoked with a scope, a Composer and a
 * change mask. It reads the code from a State on every call, so recomposition picks up a newly
 * loaded value. When the code is present, the row shows the formatted label, a copy button and a
 * hint line.
 */
package app.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import theme.ColorPalette
import u1.runComposable

/**
 * Lazy item of the services list (ScreenLambda, kind 0): the user's affiliate code, which the
 * copy button puts on the clipboard; nothing while the code is blank (not read yet, or a guest).
 */
class AffiliateCodeLambda(
    private val affiliateCode: State<*>,
    private val context: Context,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) {
            // The state must hold a String; any other value, null included, makes this cast throw.
            val code = affiliateCode.value as String
            // Blank covers empty and whitespace-only values, so "  " also hides the whole row.
            if (code.isNotBlank()) {
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.services_affiliate_code, code), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        // The clipboard service is fetched at tap time. setPrimaryClip replaces
                        // whatever the clipboard held with the code, labelled affiliateCode.
                        IconButton(onClick = {
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("affiliateCode", code))
                        }) { ServiceListComposables.listFilterContent.invoke(currentComposer, 0) }
                    }
                    Text(stringResource(R.string.services_affiliate_hint), color = ColorPalette.textSecondary, fontSize = 12.sp)
                }
            }
        }
        return Unit
    }
}
