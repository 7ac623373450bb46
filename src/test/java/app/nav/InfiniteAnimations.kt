package app.nav

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation

/**
 * Robolectric has no display: each idle runs every frame of its time span, and a popup's position
 * polling (dropdown menus) or an endless progress indicator asks for every one of them. As Compose's
 * own test rule does, such infinite operations wait instead, for the windows created after this call.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
fun pauseInfiniteAnimations() = WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
    override fun createRecomposer(windowRootView: View): Recomposer =
        windowRootView.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
})
