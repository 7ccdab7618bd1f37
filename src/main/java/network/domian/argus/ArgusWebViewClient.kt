package network.domian.argus

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewDatabase
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Handles:
 *  - External URL bouncing (allowedHosts allowlist)
 *  - Cloudflare Access service-token injection on allowed GET requests
 *  - Simple HTTP auth prompt if WebView asks
 *  - argus://morph-to-codeserver, forwarded to the navigation listener
 */
class ArgusWebViewClient(
    private val context: Context,
    private val allowedHosts: Set<String>,
    private val listener: NavigationListener? = null,
    private val cfClientId: String = "",
    private val cfClientSecret: String = ""
) : WebViewClient() {

    /**
     * Callbacks run on the WebView's callback thread; onMorphToCodeServerRequested is optional and
     * does nothing by default.
     */
    interface NavigationListener {
        fun onNavigationStarted(url: String?)
        fun onNavigationFinished(url: String?)
        fun onNavigationError(url: String, errorCode: Int, description: String?)
        fun onMorphToCodeServerRequested() {}
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // Intercept internal Morph scheme.
        if (uri.scheme == "argus") {
            when (uri.host) {
                "morph-to-codeserver" -> {
                    listener?.onMorphToCodeServerRequested()
                    return true
                }
            }
            return true
        }
        val host = uri.host ?: return false // no host -> let WebView try
        // An empty allowlist allows every host, so nothing is bounced out.
        val allowed = allowedHosts.isEmpty() || allowedHosts.contains(host)
        if (!allowed) {
            // If no activity can open the link, startActivity throws, runCatching drops it and the
            // WebView loads the URL itself.
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                context.startActivity(intent)
                return true
            }
        }
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener?.onNavigationStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        listener?.onNavigationFinished(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Subresource errors are ignored so that one failed image does not report the whole page
        // as failed.
        if (request?.isForMainFrame == true) {
            listener?.onNavigationError(request.url.toString(), error?.errorCode ?: -1, error?.description?.toString())
        }
    }

    /**
     * Saved credentials are used without asking; otherwise a dialog that cannot be dismissed
     * prompts, so the handler always ends in proceed or cancel.
     */
    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        val dbAuth = WebViewDatabase.getInstance(context)
        val stored = dbAuth.getHttpAuthUsernamePassword(host, realm)
        // Stored credentials are reused only when the handler allows it and both username and
        // password are non-empty.
        if (handler.useHttpAuthUsernamePassword() && stored != null && stored.size == 2 && !stored[0].isNullOrEmpty() && !stored[1].isNullOrEmpty()) {
            handler.proceed(stored[0], stored[1]); return
        }
        // Build a small inline credentials dialog
        val pad = (view.resources.displayMetrics.density * 16).toInt()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad/2, pad, 0)
        }
        val etUser = EditText(context).apply { hint = "Username"; inputType = android.text.InputType.TYPE_CLASS_TEXT; setAutofillHints("username") }
        val etPass = EditText(context).apply { hint = "Password"; inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD; setAutofillHints("password") }
        container.addView(etUser); container.addView(etPass)
        MaterialAlertDialogBuilder(context)
            .setTitle("Sign in to $host")
            .setMessage(if (realm.isBlank()) "Credentials required" else realm)
            .setView(container)
            .setPositiveButton("Sign in") { _: DialogInterface, _: Int ->
                val u = etUser.text?.toString() ?: ""
                val p = etPass.text?.toString() ?: ""
                // An empty username cancels instead of proceeding; the password may be empty and
                // is saved for this host and realm.
                if (u.isNotEmpty()) { dbAuth.setHttpAuthUsernamePassword(host, realm, u, p); handler.proceed(u, p) } else handler.cancel()
            }
            .setNegativeButton("Cancel") { _: DialogInterface, _: Int -> handler.cancel() }
            .setCancelable(false)
            .show()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Fast bail: only intercept if CF creds provided and host is allowed; an empty allowlist
        // allows no host here, so the token goes nowhere.
        if (cfClientId.isBlank() || cfClientSecret.isBlank()) return null
        val host = request.url.host?.lowercase() ?: return null
        // Host is lowercased here but not in shouldOverrideUrlLoading, so allowlist entries should
        // be lowercase to match in both places.
        if (host !in allowedHosts) return null
        // Only GET is replayed, since a WebResourceRequest gives no request body to forward.
        if (request.method != "GET") return null

        return try {
            val url = URL(request.url.toString())
            val conn = (url.openConnection() as HttpURLConnection).apply {
                // Redirects are not followed, so the token is not sent on to a host that was never
                // checked.
                instanceFollowRedirects = false
                connectTimeout = 8_000
                readTimeout    = 15_000
                requestMethod  = "GET"
                // copy original headers
                request.requestHeaders.forEach { (k, v) -> setRequestProperty(k, v) }
                // inject CF Access service token
                setRequestProperty("CF-Access-Client-Id",     cfClientId)
                setRequestProperty("CF-Access-Client-Secret", cfClientSecret)
            }

            val code = conn.responseCode
            // A WebResourceResponse can't carry a 3xx, so the WebView fetches it itself, without
            // the token, and follows the redirect.
            if (code in 300..399) { conn.disconnect(); return null }
            // A missing Content-Type is served as text/html; "text/html; charset=utf-8" gives mime
            // "text/html".
            val mime = (conn.contentType ?: "text/html").substringBefore(';').trim()
            // With no charset parameter the body is decoded as UTF-8.
            val charset = conn.contentType?.split("charset=")?.getOrNull(1)?.trim() ?: "UTF-8"

            // Non-2xx bodies come from errorStream, which can be null; an empty stream stands in
            // so the response is still built.
            val stream = ( if (code in 200..299) conn.inputStream else conn.errorStream )
                ?: ByteArrayInputStream(ByteArray(0))

            // Status text, falling back to "OK" when missing or blank
            val status = conn.responseMessage?.ifBlank { "OK" } ?: "OK"

            // Copy response headers (first value of each)
            val headers = linkedMapOf<String, String>()
            // HttpURLConnection puts the status line under a null key, so skipping null keys keeps
            // it out of the headers.
            conn.headerFields.forEach { (k, v) ->
                if (k != null && v.isNotEmpty()) headers[k] = v.first()
            }

            WebResourceResponse(
                /* contentType = */ mime,
                /* contentEncoding = */ charset,
                /* statusCode = */ code,
                /* reasonPhrase = */ status,
                /* responseHeaders = */ headers,
                /* data = */ stream
            )
        } catch (_: Exception) {
            // Any failure, such as a timeout, returns null and the WebView fetches the resource
            // itself, without the token.
            null // quiet fallback to normal network
        }
    }
}
