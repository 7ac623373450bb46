/*
 * Turns a failed sign-in or sign-up exception into a string resource id. The specific exception
 * subclasses are tested first. A general FirebaseAuthException is then matched by its errorCode.
 * Anything else, and any unlisted code, falls back to the generic login failure message.
 */
package app.errors

import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.nordedex.congo.R

/** Message à montrer pour un échec de connexion ou d'inscription, selon le code d'erreur du service. */
fun Throwable.authErrorMessageRes(): Int = when {
    this is FirebaseAuthUserCollisionException -> R.string.auth_error_email_exists
    this is FirebaseAuthInvalidUserException -> R.string.auth_error_no_account
    this is FirebaseAuthWeakPasswordException -> R.string.auth_error_weak_password
    // This branch must stay after the three subclass checks, because those exceptions also extend
    // FirebaseAuthException and would otherwise be caught here.
    this is FirebaseAuthException -> when (errorCode) {
        "ERROR_INVALID_EMAIL" -> R.string.auth_error_invalid_email
        "ERROR_WRONG_PASSWORD", "ERROR_INVALID_CREDENTIAL" -> R.string.auth_error_wrong_password
        "ERROR_INVALID_VERIFICATION_CODE" -> R.string.auth_error_wrong_code
        "ERROR_INVALID_PHONE_NUMBER" -> R.string.auth_error_invalid_phone
        else -> R.string.login_try_impossible
    }
    else -> R.string.login_try_impossible
}
