package app.transition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.AuthViewModel

/** Surface arrondie d'une carte de l'écran du véhicule (cliquable par son [modifier]) : [content] en colonne. */
@Composable
fun SurfaceContent(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Surface(modifier = modifier, shape = RoundedCornerShape(16.dp), tonalElevation = 1.dp) {
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

/** Forme appelée avec un Composer explicite : [content] est la lambda composable (ColumnScope, Composer, Int). */
fun SurfaceContent(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
    // A composable lambda (ComposableLambdaImpl) reports arity 2, so a cast to the 3-argument
    // function type fails: it is called through its own interface.
    @Suppress("UNCHECKED_CAST")
    val call: @Composable () -> Unit = {
        SurfaceContent(modifier) {
            if (content is ComposableLambda) content.invoke(this, currentComposer, 0)
            else (content as (ColumnScope, Composer, Int) -> Any?)(this, currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** Carte aux coins arrondis de la liste des véhicules : même surface que [SurfaceContent]. */
fun GlassCard(modifier: Modifier, content: Any, composer: Composer, changed: Int) = SurfaceContent(modifier, content, composer, changed)

/**
 * Bouton principal pleine largeur, appelé avec un Composer explicite ; [default] marque les
 * paramètres laissés à leur défaut (4 : modifier, 8 : enabled = true, 16 : loading = false).
 */
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, loading: Boolean, composer: Composer, changed: Int, default: Int) {
    val mod = if (default and 4 != 0) Modifier else modifier ?: Modifier
    val isEnabled = if (default and 8 != 0) true else enabled
    val isLoading = if (default and 16 != 0) false else loading
    val call: @Composable () -> Unit = {
        Button(onClick = onClick, modifier = mod.fillMaxWidth(), enabled = isEnabled && !isLoading) {
            if (isLoading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text(text, fontWeight = FontWeight.SemiBold)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** Boîte vide qui ne fait qu'occuper la place que lui donne [modifier] (appelée avec un Composer explicite). */
fun EmptyFillBox(modifier: Modifier, composer: Composer, changed: Int) = u1.runComposable(composer) { Box(modifier) }

/**
 * Écran de démarrage (Composer explicite) : la marque s'affiche le temps de connaître la session.
 * Un compte connecté va à [onAdmin] s'il est administrateur, sinon à [onContinue] ; sans compte,
 * une session invitée déjà ouverte va à [onContinue] et une première ouverture à [onFirstRun].
 */
fun ViewModelScreen(authViewModel: AuthViewModel, onFirstRun: () -> Unit, onContinue: () -> Unit, onAdmin: () -> Unit, composer: Composer, changed: Int) = u1.runComposable(composer) {
    LaunchedEffect(Unit) {
        when {
            authViewModel.authState.value != null -> {
                authViewModel.fetchUserRole()
                if (authViewModel.isAdmin.value) onAdmin() else onContinue()
            }
            authViewModel.guestSessionPrefs.isFirstRunDone() -> onContinue()
            else -> onFirstRun()
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("NordeDex", fontSize = 32.sp, fontWeight = FontWeight.Bold)
    }
}
