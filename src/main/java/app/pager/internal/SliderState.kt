/*
 * Slider state whose current value comes from a swappable provider function, with a list-based
 * Saver for state restoration.
 */
package app.pager.internal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class SliderState(kind: Int, thumbSize: Float, provider: () -> Int) : MenuItemLambda(kind, thumbSize) {

    /**
     * Holding the provider in MutableState lets snapshot readers observe when it is replaced.
     */
    val valueProvider: MutableState<() -> Int> = mutableStateOf(provider)

    /**
     * Nothing is cached; each read calls the provider afresh.
     */
    override val currentValue: Int
        get() = valueProvider.value.invoke()

    companion object {
        @JvmField
        val SAVER: Saver<SliderState, Any> = listSaver<SliderState, Any>(save = AdminTab.save, restore = IdFactory.restore)
    }
}
