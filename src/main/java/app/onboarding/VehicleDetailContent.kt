/*
 * Lays out a full-screen, vertically scrolling column with a fixed-height header above a white
 * rounded card. The header shows the logo, the title and, only while signing in by email, a dimmed
 * pitch line. The card's content is an AuthScreenContent built from the same states and callbacks
 * this class receives. All inputs arrive through the constructor and are passed on unchanged.
 * Calling the instance with scaffold padding draws the layout. On each recomposition the mode and
 * authMethod states are read again, and the same mode state also reaches the card.
 */
package app.onboarding

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import app.ui4.AppLogo
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every state holder, callback and string the screen needs, so a caller can build it once
 * and invoke it like a composable function; none of the fields is changed here.
 */
class VehicleDetailContent(
    private val backgroundColor: Color,
    private val title: String,
    private val mode: MutableState<LoginMode>,
    private val authMethod: MutableState<AuthMethod>,
    private val isLoading: State<Boolean>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val rememberMe: MutableState<Boolean>,
    private val attemptCount: MutableIntState,
    private val selectedVehicle: MutableState<String>,
    private val scope: CoroutineScope,
    private val viewModel: EmptyObject,
    private val onNavigate: () -> Unit,
    private val repository: SnackbarHostState,
    private val contextString: Context,
    private val stringCallback: String,
    private val mode2: MutableState<String>,
    private val mode3: MutableState<String>,
    private val mode4: MutableState<String>,
    private val mode5: MutableState<String>,
    private val mode6: String,
    private val mode7: String,
    private val mode8: String,
    private val mode9: String,
    private val mode10: String,
    private val mode11: String,
    private val mode12: String,
) {
    /**
     * Takes the scaffold's inner padding and applies it inside the background, so the color still
     * fills the area under system bars or app bars.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Modifier order matters: background comes before the outer padding so the color covers
        // the whole screen, and the 16/12 dp inner padding comes after verticalScroll so it
        // scrolls with the content instead of staying fixed.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor)
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // The header height is fixed at 168 dp, so the card always starts at the same offset
            // whether or not the pitch line below is shown.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(168.dp)
                        .padding(horizontal = 8.dp, vertical = 12.dp),
            ) {
                AppLogo(size = 72.dp, showName = true, animated = true)
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = title, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                // Reading both state values here makes the pitch line appear or disappear on
                // recomposition whenever either mode or authMethod changes.
                if (mode.value == LoginMode.SignIn && authMethod.value == AuthMethod.Email) {
                    Text(
                        text = stringResource(R.string.login_pitch),
                        color = Color.White.copy(alpha = 0.55f),
                        fontSize = 14.sp,
                    )
                }
            }
            // AuthScreenContent receives its arguments by position, with mode placed between mode3
            // and mode4; several neighbours share the type MutableState<String>, so a reordering
            // could still compile and quietly wire the wrong state.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(28.dp),
                color = Color.White,
                content =
                    AuthScreenContent(
                        isLoading,
                        email,
                        authMethod,
                        password,
                        rememberMe,
                        attemptCount,
                        selectedVehicle,
                        scope,
                        viewModel,
                        onNavigate,
                        repository,
                        contextString,
                        stringCallback,
                        mode2,
                        mode3,
                        mode,
                        mode4,
                        mode5,
                        mode6,
                        mode7,
                        mode8,
                        mode9,
                        mode10,
                        mode11,
                        mode12,
                    ),
            )
            // Keeps a 16 dp gap below the card once the column is scrolled to its end.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
