/*
 * Wraps a phone auth credential as a BaseCache subtype.
 */
package app.repository

import com.google.firebase.auth.PhoneAuthCredential

data class PendingAutoSignIn(val credential: PhoneAuthCredential) : BaseCache()
