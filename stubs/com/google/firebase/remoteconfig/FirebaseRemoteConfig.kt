// Stand-in for Firebase Remote Config (no Firebase client is served here): there is no console to
// fetch from, so every key reads as unset (empty string, false).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = ""

    fun getBoolean(key: String): Boolean = false

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic fun getInstance(): FirebaseRemoteConfig = instance
    }
}
