// Stand-in for Firebase Cloud Messaging's service (no Firebase client is served here): a plain
// Android Service that the platform never feeds; a run or a test hands a push to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
