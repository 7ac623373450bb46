package app.handoff

import androidx.lifecycle.ViewModel
import app.network.HttpClient
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/** Connexion par jeton de l'app partenaire (handoff SSO) : validation du jeton puis connexion. */
class LoginViewModel(val httpClient: HttpClient) : ViewModel() {
    val gson = Gson()
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val loginState = MutableStateFlow<Any>(LoginPending)
}

/** États de la connexion par jeton : en attente, réussie, ou erreur avec son message. */
object LoginPending

object LoginSuccess

data class ErrorState(val message: String)
