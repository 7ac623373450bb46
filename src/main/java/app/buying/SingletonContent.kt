// App-own class missing from the first commit, written from ComposableSingletonsSetA (its setA bodies are the
// contents of ReportComposables.kt).
package app.buying

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Contenus sans capture des écrans d'analyse (boutons, espaces de liste), partagés par les ComposableSingletonsSet*. */
object SingletonContent {
    // The lowered (scope, Composer, Int) body that composableLambdaInstance wraps: a composable lambda here
    // would be a Compose lambda itself, whose arity the wrapping lambda misreads.
    private class Body<S>(private val body: @Composable S.() -> Unit) : (S, Composer, Int) -> Unit {
        override fun invoke(scope: S, composer: Composer, changed: Int) = u1.runComposable(composer) { scope.body() }
    }

    @JvmField val setALambda0: (RowScope, Composer, Int) -> Unit = Body { expertDiagOrderButton() }
    @JvmField val setALambda1: (RowScope, Composer, Int) -> Unit = Body { retryButton() }
    @JvmField val setALambda2: (RowScope, Composer, Int) -> Unit = Body { backButton() }
    @JvmField val setALambda3: (LazyItemScope, Composer, Int) -> Unit = Body { spacerItem() }
    @JvmField val setALambda5: (RowScope, Composer, Int) -> Unit = Body { qrTechnicianButton() }
    @JvmField val setALambda6: (RowScope, Composer, Int) -> Unit = Body { exportPdfButton() }
    @JvmField val setALambda7: (RowScope, Composer, Int) -> Unit = Body { whatsAppButton() }
}
