/*
 * Fetches a JSON array of sessions with an HTTP GET on the IO dispatcher and turns each outcome
 * into a Response whose Result says what happened. fetch checks the endpoint, opens and configures
 * the connection, and adds credentials through setAuthHeaders. It then maps the status code and
 * parses a success body with Gson. Once a connection is open, it is disconnected whatever the
 * outcome.
 */
package network.domian.argus

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a JSON list of sessions from the given endpoint.
 */
class SessionFetcher {

    /**
     * Callers receive a status value rather than an exception, because fetch catches the
     * exceptions raised while connecting or reading.
     */
    enum class Result {
        OK,
        ENDPOINT_NOT_FOUND,   // blank endpoint or 404
        NETWORK_ERROR,
        PARSE_ERROR,
        AUTH_REQUIRED         // 401
    }

    /**
     * Gson fills these fields by reflection, so a non-null field such as id or cwd can still hold
     * null when its key is missing from the JSON.
     */
    data class Session(
        @SerializedName("id") val id: String,
        @SerializedName("cwd") val cwd: String,
        @SerializedName("title") val title: String?,
        @SerializedName("mtime") val mtime: Long,
        @SerializedName("tier") val tier: String?,
        @SerializedName("current") val current: Boolean = false
    )

    /**
     * sessions keeps its empty default for every result except OK.
     */
    data class Response(
        val result: Result,
        val sessions: List<Session> = emptyList()
    )

    suspend fun fetch(
        endpoint: String,
        bearerToken: String = "",
        cfClientId: String = "",
        cfClientSecret: String = ""
    ): Response = withContext(Dispatchers.IO) {
        /**
         * A blank endpoint returns before any connection is attempted.
         */
        if (endpoint.isBlank()) return@withContext Response(Result.ENDPOINT_NOT_FOUND)

        /**
         * A malformed endpoint string also throws inside this try, so it ends as NETWORK_ERROR.
         */
        val conn: HttpURLConnection = try {
            (URL(endpoint).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                // Both values are milliseconds: 5 seconds to connect and 8 seconds for each read.
                connectTimeout = 5000
                readTimeout = 8000
                instanceFollowRedirects = true
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "Argus/0.8.1")
                setAuthHeaders(bearerToken, cfClientId, cfClientSecret)
                // Connecting here reports a refused or timed-out connect as NETWORK_ERROR.
                connect()
            }
        } catch (e: Exception) {
            return@withContext Response(Result.NETWORK_ERROR)
        }

        try {
            val code = conn.responseCode
            // 401 and 404 are tested before the range check, so they get their own results; any
            // other code outside 200..299, such as 403 or 500, becomes NETWORK_ERROR.
            when {
                code == 401 -> Response(Result.AUTH_REQUIRED)
                code == 404 -> Response(Result.ENDPOINT_NOT_FOUND)
                code !in 200..299 -> Response(Result.NETWORK_ERROR)
                else -> {
                    // The whole body is read into memory, and use closes the reader even if
                    // reading fails.
                    val body = conn.inputStream.bufferedReader().use(BufferedReader::readText)
                    val type = object : TypeToken<List<Session>>() {}.type
                    // A body of JSON null makes fromJson return null, which becomes an empty list,
                    // so an OK result can carry no sessions.
                    val list = Gson().fromJson<List<Session>>(body, type) ?: emptyList()
                    Response(Result.OK, list)
                }
            }
        } catch (e: Exception) {
            // Any failure after the connection is made lands here, including read timeouts and
            // read errors, so not every PARSE_ERROR is a JSON problem.
            Response(Result.PARSE_ERROR)
        } finally {
            // An error from disconnect is swallowed so it cannot replace the Response already
            // chosen.
            try { conn.disconnect() } catch (_: Exception) {}
        }
    }
}

/** The Bearer token when one is set, and the access headers only as a pair. */
internal fun HttpURLConnection.setAuthHeaders(bearerToken: String, cfClientId: String, cfClientSecret: String) {
    if (bearerToken.isNotBlank()) {
        // A blank token adds no Authorization header, and a set token is sent unchanged after the
        // Bearer prefix.
        setRequestProperty("Authorization", "Bearer $bearerToken")
    }
    if (cfClientId.isNotBlank() && cfClientSecret.isNotBlank()) {
        setRequestProperty("CF-Access-Client-Id", cfClientId)
        setRequestProperty("CF-Access-Client-Secret", cfClientSecret)
    }
}
