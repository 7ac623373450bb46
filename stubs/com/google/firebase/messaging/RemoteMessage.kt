// Stand-in for Firebase Cloud Messaging's message (no Firebase client is served here): the data
// payload and the optional notification part, as a push carries them.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)
}
