/*
 * Adapts Compose modifier construction into a plain function object that takes a modifier, a
 * composer and a change mask. invoke picks one of two companion builders by kind. Each builder
 * opens a replaceable group and emits trace events only while tracing is active. It then reads an
 * indication from the composer, fetches an interaction source from the slot table, and passes
 * these with enabled and onClick to a library builder. Groups close in reverse order of opening,
 * so each start must keep its matching end.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.buffer.ComposeHelpers
import app.work.BenefitScreens
import c1.l_2
import x1.o_2
import z0.m0_2
import z0.o0_2

@OptIn(InternalComposeApi::class)
class ClickableLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val kind: Int
) : (o_2, Composer, Int) -> o_2 {
    // Kind 0 builds a selectable modifier, any other kind a clickable one
    override fun invoke(modifier: o_2, composer: Composer, changed: Int): o_2 {
        return when (kind) {
            1 -> mod1(this, modifier, composer, changed)
            0 -> mod2(this, modifier, composer, changed)
            else -> mod1(this, modifier, composer, changed)
        }
    }

    companion object {
        private fun mod1(self: ClickableLambda, modifier: o_2, composer: Composer, changed: Int): o_2 {
            val composerLocal = composer
            composerLocal.startReplaceableGroup(-756081143)
            if (isTraceInProgress()) {
                traceEventStart(
                    -756081143,
                    changed,
                    -1,
                    "androidx.compose.foundation.clickable.<anonymous> (Clickable.kt:98)"
                )
            }
            val indication = composerLocal.consume(o0_2.a) as m0_2
            composerLocal.startReplaceableGroup(-492369756)
            // rememberedValue returns Composer.Empty when this slot has nothing stored yet, and
            // only in that case is a new interaction source requested from the helper.
            var interactionSource = composerLocal.rememberedValue()
            if (interactionSource === Composer.Empty) {
                interactionSource = ComposeHelpers.newInteractionSource(composerLocal)
            }
            composerLocal.endReplaceableGroup()
            // Combines the interaction source, the indication, the enabled flag and onClick into
            // the returned modifier. A disabled state is passed through to the builder rather than
            // handled here.
            val result = androidx.compose.foundation.a_2.c(
                x1.l_2.a,
                interactionSource as l_2,
                indication,
                self.enabled,
                null,
                self.onClick
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composerLocal.endReplaceableGroup()
            return result
        }

        private fun mod2(self: ClickableLambda, modifier: o_2, composer: Composer, changed: Int): o_2 {
            val composerLocal = composer
            composerLocal.startReplaceableGroup(-2124609672)
            if (isTraceInProgress()) {
                traceEventStart(
                    -2124609672,
                    changed,
                    -1,
                    "androidx.compose.foundation.selection.selectable.<anonymous> (Selectable.kt:68)"
                )
            }
            composerLocal.startReplaceableGroup(-492369756)
            var interactionSource = composerLocal.rememberedValue()
            if (interactionSource === Composer.Empty) {
                interactionSource = ComposeHelpers.newInteractionSource(composerLocal)
            }
            composerLocal.endReplaceableGroup()
            // Unlike mod1, the indication is read after the interaction-source group. Compose
            // matches slots by position, so swapping these steps would misalign stored values
            // between compositions.
            val indication = composerLocal.consume(o0_2.a) as m0_2
            val result = BenefitScreens.selectable(
                x1.l_2.a,
                self.enabled,
                interactionSource as l_2,
                indication,
                true,
                null,
                self.onClick
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composerLocal.endReplaceableGroup()
            return result
        }
    }
}
