// Stand-in for Firebase phone sign-in (no Firebase client is served here): the "SMS" code for a
// number is its last six digits; a verification id names the number it was sent to.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

object PhoneAuthProvider {
    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
    }

    class ForceResendingToken internal constructor()

    @JvmStatic fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val digits = options.phoneNumber.filter { it.isDigit() }
        if (!options.phoneNumber.startsWith("+") || digits.length < 8) {
            options.callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."))
        } else {
            options.callbacks.onCodeSent("verification:${options.phoneNumber}", ForceResendingToken())
        }
    }

    /** A wrong code is refused when the credential is used, as by the real service. */
    @JvmStatic fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential {
        val phone = verificationId.removePrefix("verification:")
        return PhoneAuthCredential(phone, smsCode == phone.filter { it.isDigit() }.takeLast(6))
    }
}

class PhoneAuthOptions private constructor(internal val phoneNumber: String, internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) {
    class Builder(private val auth: FirebaseAuth) {
        private var phoneNumber = ""
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: java.util.concurrent.TimeUnit) = this
        fun setActivity(activity: android.app.Activity) = this
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun build() = PhoneAuthOptions(phoneNumber, checkNotNull(callbacks))
    }

    companion object {
        @JvmStatic fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
