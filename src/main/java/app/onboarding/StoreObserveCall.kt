/*
 * Writes the value into the store first. It then collects the store through a selector and hands
 * the changes to a ChangeHandler built around onChange.
 */
package app.onboarding

import observe.StoreSelector
import observe.collectFrom
import store.StateStore
import sync.ChangeHandler

class StoreObserveCall(
    private val store: StateStore,
    private val value: Any?,
    private val onChange: Function<*>,
) {

    suspend fun run() {
        store.update(value)
        collectFrom(StoreSelector(store, 1), ChangeHandler(onChange, store, null, 14))
    }
}
