/*
 * Holds a FirebaseFirestore instance, obtained when the holder is constructed.
 */
package app.repository

import com.google.firebase.firestore.FirebaseFirestore

class FirestoreHolder2 {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
}
