// Stand-in for FirebaseApp (no Firebase client is served here): the default app, which the other
// stand-ins do not need but the start initialises and names.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val name: String) {
    companion object {
        private var default: FirebaseApp? = null

        @JvmStatic fun initializeApp(context: Context): FirebaseApp? =
            synchronized(this) { default ?: FirebaseApp("[DEFAULT]").also { default = it } }

        @JvmStatic fun getInstance(): FirebaseApp =
            default ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
    }
}
