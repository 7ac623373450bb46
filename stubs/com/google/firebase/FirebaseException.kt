// Stand-in for Firebase's base exception (no Firebase client is served here).
package com.google.firebase

open class FirebaseException(message: String, cause: Throwable? = null) : Exception(message, cause)
