// Stand-in for the Cloud Functions client (no Firebase client is served here): a callable runs the
// stand-in server's handler of that name in the process (see Callables.kt), as the signed-in user.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic fun getInstance(): FirebaseFunctions = instance

        @JvmStatic fun getInstance(regionOrCustomDomain: String): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(): Task<HttpsCallableResult> = call(null)

    fun call(data: Any?): Task<HttpsCallableResult> = try {
        val handler = Callables.handlers[name]
            ?: throw FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null)
        // A JSONObject payload reaches the server as its object, as the real client serializes it.
        val payload = data as? Map<*, *> ?: (data as? org.json.JSONObject)?.let { o ->
            o.keys().asSequence().associateWith { o.get(it) }
        }
        val request = Callables.Request(FirebaseAuth.getInstance().currentUser?.uid, payload ?: emptyMap<String, Any?>())
        Tasks.forResult(HttpsCallableResult(handler(request)))
    } catch (e: FirebaseFunctionsException) {
        Tasks.forException(e)
    } catch (e: Exception) {
        Tasks.forException(FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null, e))
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?, cause: Throwable? = null) : FirebaseException(message, cause) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED
    }
}
