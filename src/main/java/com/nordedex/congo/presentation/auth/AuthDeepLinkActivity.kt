/*
 * Handles an incoming sign-in deep link. onCreate reads the token and issuedAt query parameters
 * and turns away missing or stale links. Otherwise it signs in through the injected AuthRepository
 * inside a lifecycle coroutine. It then writes an audit entry to Firestore and leaves through
 * returnToMain, which starts MainActivity and finishes this activity.
 */
package com.nordedex.congo.presentation.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.coroutineScope

import app.di.ActivityInjector
import base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import com.nordedex.congo.MainActivity
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

import dagger.hilt.android.AndroidEntryPoint

import app.repository.AuthRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint
class AuthDeepLinkActivity : BaseActivity(), GeneratedComponentManagerHolder {
    @Inject lateinit var hiltInjector: AuthRepository

    // Injection par le composant d'activité, comme MainActivity : ActivityInjector (id 2) pose
    // hiltInjector dès que le contexte est disponible.
    @JvmField var injected = false
    /**
     * Created on first use and shared by componentManager and generatedComponent, so both return
     * the same component.
     */
    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    override fun componentManager(): ActivityComponentManager = activityComponentManager

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    fun returnToMain() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task leaves MainActivity as the only activity, so Back does not come
            // back to this link.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val token = intent?.data?.getQueryParameter("token")
        val issuedAtStr = intent?.data?.getQueryParameter("issuedAt")
        val issuedAt = issuedAtStr?.toLongOrNull()

        // A missing data URI, a blank token or a non-numeric issuedAt all end here.
        if (token == null || token.isBlank() || issuedAt == null) {
            Toast.makeText(this, "Lien invalide", Toast.LENGTH_LONG).show()
            returnToMain()
            return
        }

        // Validate time (max 60 seconds)
        val now = System.currentTimeMillis()
        val ageMs = now - issuedAt
        // Example: an issuedAt 45 000 ms old gives ageMs 45 000 and passes, exactly 60 000 also
        // passes, and 61 000 is rejected. An issuedAt in the future gives a negative age and
        // passes.
        if (ageMs > 60_000) {
            Toast.makeText(this, "Lien expiré. Veuillez réessayer depuis l'app Field.", Toast.LENGTH_LONG).show()
            returnToMain()
            return
        }

        // This scope is cancelled when the activity is destroyed. It runs on the main thread,
        // which the Toast calls need.
        lifecycle.coroutineScope.launch {
            val uid = hiltInjector.signInWithCustomToken(token)
            // A null uid is the only failure signal; it is also what the audit records as
            // consumedUid.
            val success = uid != null
            // Audit write is best effort; its failure is only logged
            writeTokenAudit(uid, issuedAt, ageMs, success)
            if (success) {
                returnToMain()
            } else {
                Toast.makeText(this@AuthDeepLinkActivity, "Authentification réussie mais profil introuvable", Toast.LENGTH_LONG).show()
                returnToMain()
            }
        }
    }

    suspend fun writeTokenAudit(uid: String?, issuedAt: Long, ageMs: Long, success: Boolean) {
        // Writes for every failure and for a success with a non-blank uid; only a blank, non-null
        // uid skips the audit.
        if (!success || uid.isNullOrBlank().not()) {
            try {
                val db = FirebaseFirestore.getInstance()
                // serverTimestamp lets Firestore set consumedAt on the server, while ageMs was
                // measured on the device before sign-in.
                db.collection("ad_field_token_audit").add(mapOf(
                    "consumedUid" to uid,
                    "issuedAt" to issuedAt,
                    "consumedAt" to FieldValue.serverTimestamp(),
                    "ageMs" to ageMs,
                    "success" to success,
                    "sourceApp" to "field"
                )).await()
            } catch (e: Exception) {
                // Best effort: a failed audit write is only logged.
                Log.w("AuthDeepLink", "Token audit write failed: ${e.message}", e)
            }
        }
    }
}
