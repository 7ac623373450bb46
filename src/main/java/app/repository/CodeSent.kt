/*
 * Holds a phone verification ID and resend token as a BaseCache.
 */
package app.repository

import com.google.firebase.auth.PhoneAuthProvider

data class CodeSent(
    val verificationId: String,
    val resendToken: PhoneAuthProvider.ForceResendingToken
) : BaseCache()
