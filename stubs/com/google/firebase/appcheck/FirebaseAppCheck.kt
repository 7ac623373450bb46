// Stand-in for Firebase App Check (no Firebase client is served here): a provider factory is
// recorded and tokens are made in the process, valid for an hour.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

interface AppCheckProviderFactory

class AppCheckToken internal constructor(val token: String, val expireTimeMillis: Long)

class FirebaseAppCheck private constructor() {
    private var factory: AppCheckProviderFactory? = null
    private var current: AppCheckToken? = null

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        this.factory = factory
    }

    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> = synchronized(this) {
        if (factory == null) return Tasks.forException(IllegalStateException("No App Check provider is installed."))
        val token = current?.takeIf { !forceRefresh && it.expireTimeMillis > System.currentTimeMillis() }
            ?: AppCheckToken("appcheck-" + UUID.randomUUID(), System.currentTimeMillis() + 3_600_000L).also { current = it }
        Tasks.forResult(token)
    }

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic fun getInstance(): FirebaseAppCheck = instance
    }
}
