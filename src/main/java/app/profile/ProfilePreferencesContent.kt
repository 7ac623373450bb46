/*
 * Draws the preferences section of the profile screen from uiState and passes each choice to the
 * view model or to the caller's callback. Three blocks come in order. First is a two-option
 * diagnostic level. Next are the app language texts and picker. Last is the favorite dongle row,
 * whose buttons call onDongleClick and, when showAction is true, clearDongle.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui4.languagePicker
import app.theme.ColorPalette
import com.nordedex.congo.R
import com.nordedex.congo.data.model.UserModel

@Composable
fun ProfilePreferencesContent(
    viewModel: ProfileViewModel,
    uiState: State<ProfileUiState>,
    dongleName: String,
    onDongleClick: () -> Unit,
    showAction: Boolean,
) {
    Text(text = stringResource(R.string.profile_diag_level), fontSize = 12.sp, fontWeight = f3.v_2.i)
    Row(verticalAlignment = x1.b_2.x) {
        // Beginner is selected for any value that is not "pro", including a null user or level, so
        // exactly one of the two radio buttons is selected at any time.
        RadioButton(selected = uiState.value.user?.diagnosticLevel != "pro", onClick = { viewModel.setDiagnosticLevel(UserModel.DIAG_BEGINNER) })
        Text(text = stringResource(R.string.profile_diag_beginner))
        RadioButton(selected = uiState.value.user?.diagnosticLevel == "pro", onClick = { viewModel.setDiagnosticLevel(UserModel.DIAG_PRO) })
        Text(text = stringResource(R.string.profile_diag_expert))
    }
    u1.g2_2.h(Modifier.padding(vertical = 8.dp))
    Text(text = stringResource(R.string.settings_app_language), fontSize = 12.sp, fontWeight = f3.v_2.i)
    Text(text = stringResource(R.string.settings_app_language_help), color = ColorPalette.muted, fontSize = 11.sp)
    Text(text = stringResource(R.string.settings_app_language_partial), color = ColorPalette.muted, fontSize = 11.sp)
    // Reads the current language from uiState and passes the view model's setter as the change
    // callback.
    languagePicker(uiState.value.preferredLanguage, viewModel::setPreferredLanguage)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = d1.i_2.f, verticalAlignment = x1.b_2.x) {
        // Weight 1f gives the label column the width the buttons leave, so a long dongle name does
        // not push the buttons out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.profile_favorite_dongle), fontSize = 12.sp, fontWeight = f3.v_2.i)
            Text(text = dongleName, color = ColorPalette.muted, fontSize = 12.sp)
        }

        Row(horizontalArrangement = d1.i_2.g(4.dp)) {
            u1.g2_2.r(onClick = onDongleClick, content = ComposableLambdaHelper.dongleButtonContent)

            // The clear button is composed only when the caller passes showAction.
            if (showAction) {
                u1.g2_2.r(onClick = { viewModel.clearDongle() }, content = ComposableLambdaHelper.clearButtonContent)
            }
        }
    }
}
