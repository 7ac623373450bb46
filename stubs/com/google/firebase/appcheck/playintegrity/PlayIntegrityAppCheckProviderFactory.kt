// Stand-in for the Play Integrity App Check provider (no Firebase client is served here): a marker
// that the App Check stand-in accepts.
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.appcheck.AppCheckProviderFactory

class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val instance = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic fun getInstance(): PlayIntegrityAppCheckProviderFactory = instance
    }
}
