// Stand-in for Google ID's Credential Manager classes (the googleid library is not served here): the
// sign-in option and the ID token credential read from its Bundle.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential

class GetSignInWithGoogleOption private constructor(val serverClientId: String) :
    CredentialOption("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}

class GoogleIdTokenCredential private constructor(val id: String, val idToken: String, data: Bundle) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"

        @JvmStatic fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                ?: throw GoogleIdTokenParsingException(IllegalArgumentException("idToken absent"))
            // A missing id gives an empty string here, whereas the googleid library's createFrom
            // throws GoogleIdTokenParsingException for it, as it does for a missing token.
            val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID") ?: ""
            return GoogleIdTokenCredential(id, idToken, data)
        }
    }
}

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
