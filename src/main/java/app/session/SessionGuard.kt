package app.session

import android.content.Context
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth

/** Garde de session. Seul le constructeur appelé par app.di est écrit. */
class SessionGuard(
    private val context: Context,
    private val auth: FirebaseAuth,
    private val userRepository: UserRepository,
) : ViewModel()
