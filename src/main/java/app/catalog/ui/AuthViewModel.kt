/*
 * Holds a list, a loading flag and a selection as state flows, each exposed read-only beside a
 * public mutable twin; the list starts empty, loading starts true, nothing is selected, and one
 * coroutine is launched at construction.
 */
package app.catalog.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ViewModelCoroutine
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(val auth: FirebaseAuth, val functions: FirebaseFunctions) : ViewModel() {
    val mutableItems = MutableStateFlow<List<Any>>(emptyList())
    val suggestions: StateFlow<List<Any>> = mutableItems.asStateFlow()
    val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    val mutableSelected = MutableStateFlow<Any?>(null)
    val selected: StateFlow<Any?> = mutableSelected.asStateFlow()

    init {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and it receives this instance, through which it can reach the public mutable flows.
        viewModelScope.launch(block = ViewModelCoroutine(2, this, null) as suspend CoroutineScope.() -> Unit)
    }
}
