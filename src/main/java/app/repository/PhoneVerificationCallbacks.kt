package app.repository

import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * PhoneVerificationCallbacks — callbacks de vérification téléphone.
 *
 * Wraps OnVerificationStateChangedCallbacks pour une continuation
 * avec garde anti-double appel (sentFlag).
 *
 * Cycle (Firebase Phone Auth) :
 *   1. onCodeSent :
 *        → continuation.resume(CodeSent(id, token))
 *   2. onVerificationCompleted :
 *        → continuation.resume(PendingAutoSignIn(credential))
 *   3. onVerificationFailed :
 *        → continuation.resumeWithException(e)
 *
 * Seul le premier de ces appels reprend la continuation.
 */
class PhoneVerificationCallbacks(
    private val sentFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Any>
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onCodeSent(
        verificationId: String,
        token: PhoneAuthProvider.ForceResendingToken
    ) {
        // Resuming a continuation twice throws, and Firebase may call more than one callback per
        // request. The shared flag lets only the first callback resume it.
        if (sentFlag.element) return
        sentFlag.element = true
        // The empty cancellation handler does nothing if the continuation was already cancelled.
        continuation.resume(CodeSent(verificationId, token)) { }
    }

    override fun onVerificationCompleted(
        credential: PhoneAuthCredential
    ) {
        if (sentFlag.element) return
        sentFlag.element = true
        continuation.resume(PendingAutoSignIn(credential)) { }
    }

    override fun onVerificationFailed(
        e: FirebaseException
    ) {
        if (sentFlag.element) return
        sentFlag.element = true
        // The failure reaches the suspended caller as an exception, but only if no code or
        // credential came first.
        continuation.resumeWithException(e)
    }
}
