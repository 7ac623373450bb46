/*
 * Starts one of two launches through the given launcher. Kind 0 sends a free-form speech
 * recognition intent, and any other kind sends the notification posting permission name.
 */
package app.chat

import android.Manifest
import android.content.Intent
import android.speech.RecognizerIntent
import d.a

/** Lancers STT (kind 0) / permission notifications (autres valeurs). */
class LauncherAction(private val launcher: d.j, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            // Asks for a single French free-form transcription, with a spoken prompt shown to the
            // user.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR")
                putExtra(RecognizerIntent.EXTRA_PROMPT, "Parlez maintenant...")
                putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            }
            launcher.a(intent)
        } else {
            val perm = Manifest.permission.POST_NOTIFICATIONS
            launcher.a(perm)
        }
    }
}
