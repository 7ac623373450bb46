package app.firestore

import com.google.firebase.firestore.FirebaseFirestoreException

/** True when Firestore rejected the request because the caller lacks
 *  permission or is not signed in. */
fun FirebaseFirestoreException.isAuthError(): Boolean = when (code) {
    // Every other code, including network or server failures, yields false.
    FirebaseFirestoreException.Code.PERMISSION_DENIED,
    FirebaseFirestoreException.Code.UNAUTHENTICATED -> true
    else -> false
}
