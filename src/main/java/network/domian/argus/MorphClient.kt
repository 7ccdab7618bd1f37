/*
 * Sends one JSON POST holding the session UUID and label to the given endpoint, on the IO
 * dispatcher, and turns every outcome into a Result. A 2xx answer with a non-blank ttydUrl becomes
 * Success. A 409 that names a ttydUrl becomes AlreadyMorphed. Anything else, thrown exceptions
 * included, becomes Error with a short message. The connection is opened, written, read and
 * disconnected inside the one call, so calls share no state.
 */
package network.domian.argus

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the host's session service to persist a session in a terminal window (POST to
 * endpointBase) and answers with the terminal's URL.
 */
class MorphClient {

    sealed class Result {
        data class Success(val ttydUrl: String, val windowName: String) : Result()
        data class AlreadyMorphed(val ttydUrl: String) : Result()   // 409
        data class Error(val message: String) : Result()
    }

    suspend fun persist(
        endpointBase: String,
        sessionUuid: String,
        label: String,
        token: String = "",
        cfId: String = "",
        cfSecret: String = ""
    ): Result = withContext(Dispatchers.IO) {
        var conn: HttpURLConnection? = null
        try {
            conn = (URL(endpointBase).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 5000
                readTimeout = 15000
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Accept", "application/json")
                setAuthHeaders(token, cfId, cfSecret)
            }
            val body = JsonObject().apply {
                addProperty("sessionUuid", sessionUuid)
                addProperty("label", label)
            }
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = conn.responseCode
            // For non-2xx codes the error stream is read, so the server's JSON error field can
            // still be reported. If that stream is null, the text is empty.
            val text = (if (code in 200..299) conn.inputStream else conn.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            // Text that doesn't parse, or empty text, leaves json null, so every lookup through
            // field() returns null instead of throwing.
            val json = try { Gson().fromJson(text, JsonObject::class.java) } catch (_: Exception) { null }
            // Only primitive values are read as strings. An object or array under the name counts
            // as absent.
            fun field(name: String) = json?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            when {
                code in 200..299 -> {
                    val url = field("ttydUrl")
                    if (url.isNullOrBlank()) Result.Error("no terminal URL in the answer")
                    else Result.Success(url, field("windowName") ?: "")
                }
                // A 409 without a usable ttydUrl falls through to the generic Error, e.g. "HTTP
                // 409: <error field>".
                code == 409 && !field("ttydUrl").isNullOrBlank() -> Result.AlreadyMorphed(field("ttydUrl")!!)
                else -> Result.Error("HTTP $code" + (field("error")?.let { ": $it" } ?: ""))
            }
        } catch (e: Exception) {
            // A refused connection, a malformed endpointBase or any other thrown failure ends
            // here. The exception's class name is used when it has no message.
            Result.Error(e.message ?: e.javaClass.simpleName)
        } finally {
            try { conn?.disconnect() } catch (_: Exception) {}
        }
    }
}
