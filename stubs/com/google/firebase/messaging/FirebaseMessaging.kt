// Stand-in for Firebase Cloud Messaging (no Firebase client is served here): this device's
// registration token, made once per process; nothing is ever delivered.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = Tasks.forResult(deviceToken)

    private val deviceToken = "fcm-" + UUID.randomUUID().toString().replace("-", "")

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance(): FirebaseMessaging = instance
    }
}
