/*
 * Passes Firebase auth events into app state in two ways. AuthStateListener feeds each change to
 * an AuthViewModel, updating its flags and fetching the user's role once a user is present.
 * ApplicationAuthStateListener starts a data sync in the application scope whenever a user is
 * signed in.
 */
package app.onboarding

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.nordedex.congo.NordeDexApplication
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

class AuthStateListener(private val outerInstance: AuthViewModel) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
            try {
                val firebaseUser = firebaseAuth.currentUser
                outerInstance.onUserChanged(firebaseUser)
                if (firebaseUser == null) {
                    outerInstance._workingState.value = false
                    outerInstance._loadingState.value = true
                } else {
                    outerInstance._loadingState.value = false
                    // onUserChanged runs first. The role fetch runs in viewModelScope, so it ends
                    // with the view model.
                    outerInstance.viewModelScope.launch { outerInstance.fetchUserRole() }
                }
            } catch (e: Exception) {
                outerInstance._authReady.value = true
                outerInstance._loadingState.value = true
                outerInstance._workingState.value = false
                Log.e("NordeDex_VM", "AuthViewModel auth listener failed: ${e.message}", e)
            }
    }
}

class ApplicationAuthStateListener(private val application: NordeDexApplication) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        if (auth.currentUser != null) {
            application.applicationScope.launch { application.syncUserData() }
        }
    }
}
