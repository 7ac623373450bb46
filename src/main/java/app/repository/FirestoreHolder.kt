/*
 * Keeps a FirebaseFirestore instance, fetched once when the holder is constructed.
 */
package app.repository

import com.google.firebase.firestore.FirebaseFirestore

/**
 * Encapsule l'instance Firestore.
 */
internal class FirestoreHolder {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
}
