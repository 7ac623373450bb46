// Stand-in for the partner app's sign-in service (its token endpoint is not here): a small HTTP
// server on this machine that answers POST /validateHandoffToken {"token": ...} with
// {"customToken": uid} for a token it issued less than five minutes ago, and refuses any other
// token (401). A token is Base64 of "uid:issuedAtMillis", as issue() makes it for the partner app.
// A run points the app at it through the system property nordedex.functions.url.
package handoff

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64

class PartnerTokenServer(private val maxAgeMillis: Long = 5 * 60_000L) : AutoCloseable {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/validateHandoffToken") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val token = runCatching { gson.fromJson(body, Map::class.java)["token"] as String }.getOrNull()
            val uid = token?.let { validate(it) }
            val (code, answer) = if (uid != null) 200 to mapOf("customToken" to uid) else 401 to mapOf("error" to "jeton invalide ou expiré")
            val bytes = gson.toJson(answer).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun validate(token: String): String? {
        val text = runCatching { String(Base64.getDecoder().decode(token)) }.getOrNull() ?: return null
        val uid = text.substringBeforeLast(':', "")
        val issuedAt = text.substringAfterLast(':').toLongOrNull() ?: return null
        val age = System.currentTimeMillis() - issuedAt
        return uid.takeIf { it.isNotBlank() && age in 0..maxAgeMillis }
    }

    override fun close() = server.stop(0)

    companion object {
        /** The token the partner app hands over for [uid], issued at [issuedAt]. */
        fun issue(uid: String, issuedAt: Long = System.currentTimeMillis()): String =
            Base64.getEncoder().encodeToString("$uid:$issuedAt".toByteArray())
    }
}
