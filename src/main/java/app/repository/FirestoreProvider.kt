package app.repository

import com.google.firebase.firestore.FirebaseFirestore

// Holds the default Firestore instance
class FirestoreProvider {
    /**
     * getInstance returns the default app's shared instance, so every provider uses the same
     * Firestore.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
}
