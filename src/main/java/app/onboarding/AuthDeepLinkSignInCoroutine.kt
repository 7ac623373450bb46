/*
 * Signs in with a custom token from a deep link, refreshes the stored user profile, writes an
 * audit record and opens the main screen as a fresh task. Any exception on that path is logged,
 * audited with a null uid and false, shown as a long toast, and sends the user back through
 * returnToMain.
 */
package app.onboarding

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.nordedex.congo.MainActivity
import com.nordedex.congo.presentation.auth.AuthDeepLinkActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

class AuthDeepLinkSignInCoroutine(
    private val token: String,
    private val activity: AuthDeepLinkActivity,
    private val issuedAt: Long,
    private val openedAt: Long,
) {

    suspend fun run() {
        try {
            val result = FirebaseAuth.getInstance().signInWithCustomToken(token).await()
            val userObj = result.user
            val signedInUid = userObj?.uid
            // A null or blank uid is thrown as an error so that it takes the same failure path as
            // a rejected token.
            if (signedInUid == null || signedInUid.isBlank()) {
                throw IllegalStateException("Utilisateur null apr\u00e8s sign-in")
            }
            // Profile refresh errors are only logged, so a failed refresh never blocks the
            // sign-in.
            try {
                val user = result.user
                if (user != null) {
                    activity.hiltInjector.upsertUserProfile(user)
                }
            } catch (e: Exception) {
                Log.w(
                    "AuthDeepLink",
                    "Profile refresh after SSO failed: ${e.message}",
                    e
                )
            }
            activity.writeTokenAudit(signedInUid, issuedAt, openedAt, true)
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            )
            activity.finish()
        } catch (e: Exception) {
            Log.e("AuthDeepLink", "Custom token sign-in failed", e)
            activity.writeTokenAudit(null, issuedAt, openedAt, false)
            Toast.makeText(
                activity,
                "Connexion impossible. Veuillez vous connecter manuellement.",
                Toast.LENGTH_LONG,
            ).show()
            activity.returnToMain()
        }
    }
}
