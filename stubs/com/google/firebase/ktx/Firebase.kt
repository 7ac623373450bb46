// Stand-in for Firebase's Kotlin entry point (no Firebase client is served here): the receiver of
// the `Firebase.analytics`-style extensions.
package com.google.firebase.ktx

object Firebase
