/*
 * Builds a suspend action that animates the given float Animatable to 1 when archived, otherwise
 * to 0.8, with the supplied animation spec.
 */
package admin.config

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

class ArchiveVehicleTask(private val target: Animatable<Float, AnimationVector1D>, private val archived: Boolean, private val payload: AnimationSpec<Float>) {
    val run: suspend () -> Unit = {
        target.animateTo(if (archived) 1f else 0.8f, payload)
    }
}
