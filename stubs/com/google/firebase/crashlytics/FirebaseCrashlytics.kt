// Stand-in for Firebase Crashlytics (no Firebase client is served here): custom keys, log lines and
// recorded exceptions are kept in the process and sent nowhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var isCrashlyticsCollectionEnabled: Boolean = false
    private val keys = LinkedHashMap<String, Any>()
    private val logs = mutableListOf<String>()
    private val exceptions = mutableListOf<Throwable>()

    fun setCustomKey(key: String, value: String) = synchronized(this) { keys[key] = value }
    fun setCustomKey(key: String, value: Int) = synchronized(this) { keys[key] = value }
    fun setCustomKey(key: String, value: Long) = synchronized(this) { keys[key] = value }
    fun setCustomKey(key: String, value: Boolean) = synchronized(this) { keys[key] = value }

    fun log(message: String) = synchronized(this) { logs += message }

    fun recordException(throwable: Throwable) = synchronized(this) { exceptions += throwable }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic fun getInstance(): FirebaseCrashlytics = instance
    }
}
