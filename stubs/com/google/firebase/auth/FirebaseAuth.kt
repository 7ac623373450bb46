// Stand-in for Firebase Authentication (no Firebase client is served here): accounts kept in the
// process (email and password, phone code, anonymous, custom token, Google credential), the
// signed-in user, auth-state listeners and ID-token claims, answered with real play-services Tasks.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID

class FirebaseAuth private constructor() {
    private val accounts = mutableListOf<FirebaseUser>()
    private val passwords = mutableMapOf<String, String>()
    private val listeners = mutableListOf<AuthStateListener>()

    /**
     * Starts null in every process and lives only in memory, whereas Firebase Auth restores the
     * persisted signed-in user at start, so here each restart begins signed out.
     */
    var currentUser: FirebaseUser? = null
        private set

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(this) { listeners += listener }
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(this) { listeners -= listener }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = authTask {
        checkEmail(email)
        if (password.length < 6) throw FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]")
        if (find { it.email.equals(email, ignoreCase = true) } != null) {
            throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        }
        val user = newAccount(email = email, providerId = "password")
        passwords[user.uid] = password
        signIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = authTask {
        checkEmail(email)
        val user = find { it.email.equals(email, ignoreCase = true) && passwords.containsKey(it.uid) }
            ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
        if (passwords[user.uid] != password) throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.")
        signIn(user)
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = authTask(notify = false) {
        checkEmail(email)
        find { it.email.equals(email, ignoreCase = true) }
            ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
    }.let { if (it.isSuccessful) Tasks.forResult<Void>(null) else Tasks.forException(it.exception!!) }

    /**
     * Each call makes a fresh anonymous account, unlike Firebase, which returns the anonymous user
     * already signed in.
     */
    fun signInAnonymously(): Task<AuthResult> = authTask { signIn(newAccount(anonymous = true, providerId = "anonymous")) }

    /** The stand-in's custom token is the uid it signs in. */
    fun signInWithCustomToken(token: String): Task<AuthResult> = authTask {
        if (token.isBlank()) throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect.")
        signIn(find { it.uid == token } ?: newAccount(uid = token, providerId = "custom"))
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = authTask {
        credential.check()
        signIn(find { credential.matches(it) } ?: newAccount(providerId = credential.provider).also { credential.applyTo(it) })
    }

    fun signOut() {
        synchronized(this) { currentUser = null }
        notifyListeners()
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): AuthResult {
        credential.check()
        if (find { it !== user && credential.matches(it) } != null) {
            throw FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")
        }
        credential.applyTo(user)
        if (credential is EmailAuthCredential) passwords[user.uid] = credential.password
        notifyListeners()
        return AuthResult(user)
    }

    /**
     * The block runs under the lock, and the Task is already complete when returned, with
     * listeners notified before that; Firebase Auth completes its Tasks later and calls auth-state
     * listeners on the main thread.
     */
    internal fun <T> authTask(notify: Boolean = true, block: () -> T): Task<T> = try {
        Tasks.forResult(synchronized(this) { block() }).also { if (notify) notifyListeners() }
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun find(predicate: (FirebaseUser) -> Boolean) = accounts.firstOrNull(predicate)

    private fun newAccount(uid: String = UUID.randomUUID().toString().replace("-", "").take(28), email: String? = null, anonymous: Boolean = false, providerId: String) =
        FirebaseUser(this, uid, email, anonymous, providerId).also { accounts += it }

    private fun signIn(user: FirebaseUser): AuthResult {
        currentUser = user
        return AuthResult(user)
    }

    private fun checkEmail(email: String) {
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        }
    }

    private fun notifyListeners() {
        synchronized(this) { listeners.toList() }.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

/**
 * providerId holds the provider the account was made with ("password", "anonymous", "custom" or
 * the credential's), whereas Firebase's FirebaseUser.getProviderId always gives "firebase".
 */
class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    email: String?,
    isAnonymous: Boolean,
    val providerId: String,
) {
    var email: String? = email
        internal set
    var isAnonymous: Boolean = isAnonymous
        internal set
    var phoneNumber: String? = null
        internal set
    var displayName: String? = null
        internal set
    var photoUrl: Uri? = null
        internal set
    /** Becomes true once the verification mail is sent: the stand-in has no inbox to click in. */
    var isEmailVerified: Boolean = false
        internal set

    fun sendEmailVerification(): Task<Void> = auth.authTask(notify = false) { isEmailVerified = true }.let { if (it.isSuccessful) Tasks.forResult<Void>(null) else Tasks.forException(it.exception!!) }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.authTask { auth.link(this, credential) }

    /** The ID token's claims: the role that the server keeps in ad_users/{uid}, as a custom claim. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = auth.authTask(notify = false) {
        val role = FirebaseFirestore.getInstance().collection("ad_users").document(uid).snapshot().getString("role")
        // The token is "token-" plus the uid, not a signed JWT as Firebase returns, and the claims
        // hold only user_id and, when the document has one, role.
        GetTokenResult("token-$uid", buildMap { put("user_id", uid); role?.let { put("role", it) } })
    }
}

class GetTokenResult internal constructor(val token: String?, val claims: Map<String, Any>)

open class AuthCredential internal constructor(internal val provider: String, private val key: String) {
    internal open fun check() {}
    internal open fun matches(user: FirebaseUser): Boolean = user.providerId == provider && user.email == key
    internal open fun applyTo(user: FirebaseUser) {
        user.email = user.email ?: key
        user.isAnonymous = false
    }
}

internal class EmailAuthCredential(email: String, val password: String) : AuthCredential("password", email)

class PhoneAuthCredential internal constructor(internal val phoneNumber: String, private val codeMatches: Boolean) : AuthCredential("phone", phoneNumber) {
    override fun check() {
        if (!codeMatches) throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code used to create the phone auth credential is invalid.")
    }
    override fun matches(user: FirebaseUser): Boolean = user.phoneNumber == phoneNumber
    override fun applyTo(user: FirebaseUser) {
        user.phoneNumber = phoneNumber
        user.isAnonymous = false
    }
}

object EmailAuthProvider {
    @JvmStatic fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

/** The stand-in's Google ID token is the Google account's email address. */
object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com", idToken.orEmpty())
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
class FirebaseAuthUserCollisionException(code: String, message: String) : FirebaseAuthException(code, message)
class FirebaseAuthInvalidUserException(code: String, message: String) : FirebaseAuthException(code, message)
open class FirebaseAuthInvalidCredentialsException(code: String, message: String) : FirebaseAuthException(code, message)
class FirebaseAuthWeakPasswordException(code: String, message: String) : FirebaseAuthInvalidCredentialsException(code, message)
