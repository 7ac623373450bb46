/*
 * Obtains a Google ID token through the Android Credential Manager and reports the outcome as a
 * SignInResult. signInWithGoogle requests a Sign in with Google credential and passes whatever
 * comes back to parseCredential, which unwraps the token or returns a Failure. Errors are logged,
 * some are also sent to Crashlytics, and failure text is built from the caller's messages.
 */
package app.onboarding

import android.app.Activity
import android.os.SystemClock
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException

object GoogleSignInHelper {

    /**
     * Success is only built with a non-blank token. Failure text comes from the caller's messages
     * or from an exception message.
     */
    sealed class SignInResult {
        data class Success(val idToken: String) : SignInResult()
        data class Failure(val message: String, val statusCode: Int? = null) : SignInResult()
        object Cancelled : SignInResult()
    }

    /** Extrait un idToken Google depuis une Credential déjà obtenue par Credential Manager. */
    fun parseCredential(
        credential: androidx.credentials.Credential,
        emptyTokenMsg: String,
        failureMsg: String
    ): SignInResult {
        // A typed GoogleIdTokenCredential is accepted directly. A CustomCredential whose type
        // marks a Google ID token is rebuilt from its data bundle. Any other credential yields a
        // Failure naming its type.
        val googleCredential = when (credential) {
            is GoogleIdTokenCredential -> credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        GoogleIdTokenCredential.createFrom(credential.data)
                    } catch (e: GoogleIdTokenParsingException) {
                        android.util.Log.e("NordeDex_AUTH", "Google idToken parse failed", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Unlike the type rejections, a malformed bundle gives the bare failure
                        // message with no type suffix.
                        return SignInResult.Failure(failureMsg)
                    }
                } else return SignInResult.Failure("$failureMsg (${credential.type})")
            }
            else -> return SignInResult.Failure("$failureMsg (${credential.type})")
        }
        val idToken = googleCredential.idToken
        // A missing or blank token counts as a failure with the separate empty-token message
        // rather than the generic one.
        return if (idToken.isNullOrBlank()) {
            SignInResult.Failure(emptyTokenMsg)
        } else {
            SignInResult.Success(idToken)
        }
    }

    suspend fun signInWithGoogle(activity: Activity, emptyTokenMsg: String, failureMsg: String): SignInResult {
        val googleIdOption = GetSignInWithGoogleOption.Builder(
            "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        ).build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // The monotonic start time is taken before the call, so the cancellation branch can tell
        // an instant dismissal from a deliberate one.
        val t0 = SystemClock.elapsedRealtime()
        return try {
            val credentialManager = CredentialManager.create(activity)
            val result = credentialManager.getCredential(activity, request)
            parseCredential(result.credential, emptyTokenMsg, failureMsg)
        } catch (e: GetCredentialCancellationException) {
            // For example, a cancel after 300 ms returns Failure with the exception type appended,
            // while one after 800 ms returns Cancelled.
            val elapsed = SystemClock.elapsedRealtime() - t0
            android.util.Log.w("NordeDex_AUTH", "Google Credential Manager cancelled after ${elapsed}ms (type=${e.type})")
            // Une annulation quasi immédiate est traitée comme un échec et remontée à Crashlytics.
            if (elapsed < 500) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("google_cancel_elapsed_ms", elapsed)
                    recordException(e)
                }
                SignInResult.Failure("$failureMsg (${e.type})")
            } else {
                SignInResult.Cancelled
            }
        } catch (e: NoCredentialException) {
            android.util.Log.e("NordeDex_AUTH", "Google Credential Manager: no credential", e)
            SignInResult.Failure("$failureMsg (aucun compte Google)")
        } catch (e: GetCredentialException) {
            android.util.Log.e("NordeDex_AUTH", "Google Credential Manager failed: ${e.type} ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            SignInResult.Failure("$failureMsg (${e.type ?: e.javaClass.simpleName})")
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so the caller's scope is cancelled instead of
            // reporting a sign-in failure.
            if (e is CancellationException) throw e
            android.util.Log.e("NordeDex_AUTH", "Google Sign-In failed: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            SignInResult.Failure(e.localizedMessage ?: failureMsg)
        }
    }

}
