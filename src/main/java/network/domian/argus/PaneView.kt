/*
 * Hosts one WebView in a weighted vertical pane with a header row, built from an optional
 * PaneState and turned back into one by toState. Construction inflates the layout, binds the
 * views, wires header clicks to the owner's Callbacks, configures the WebView, then loads any
 * non-blank initial URL. Page-finish events from ArgusWebViewClient update currentUrl and the
 * header, re-inject the focus-tracking script (plus the terminal overlay on TERMINAL panes) and
 * notify onPaneStateChanged. The morph button is recomputed from paneType, argusSessionId and
 * morphState after loadUrl and the morph-state setters.
 */
package network.domian.argus

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat

class PaneView @JvmOverloads constructor(
    context: Context,
    val paneId: Int = 0,
    initialState: PaneState? = null,
    private val callbacks: Callbacks? = null,
    // Client credentials handed through to ArgusWebViewClient.
    private val cfClientId: String = "",
    private val cfClientSecret: String = ""
) : LinearLayout(context) {

    // Declared pane type; CODESERVER when none is stored.
    val paneType: PaneType = initialState?.effectiveType ?: PaneType.CODESERVER

    /**
     * Argus session bound to this pane: the stored PaneState value, else one
     * extracted from the initial URL, else null.
     */
    var argusSessionId: String? = initialState?.argusSessionId
        ?: extractArgusSessionId(initialState?.url ?: "")
        /**
         * Writable within the module, but assigning it directly does not refresh the morph button;
         * only loadUrl, setupHeader and the morph-state setters call refreshMorphButtonState.
         */
        internal set

    /** Most recent MorphState for this pane; drives the morph button's tint. */
    var morphState: MorphState? =
        initialState?.morphState
        /**
         * Change it through updateMorphState or clearMorphState so that the button tint follows.
         */
        internal set

    /**
     * loadUrl sets this before the page loads, and onNavigationFinished overwrites it with the URL
     * actually reached, so redirects end up here.
     */
    var currentUrl: String = initialState?.url ?: ""
        private set

    /**
     * Assigned in init right after inflation; setupHeader and setupWebView read these, so both
     * must run after the findViewById calls.
     */
    val webView: WebView
    private val tvUrl: TextView
    private val tvIndex: TextView
    private val btnReload: ImageButton
    private val btnClose: ImageButton
    private val btnBack: ImageButton
    private val btnForward: ImageButton
    private val btnMorph: ImageButton
    private val pbMorphProgress: ProgressBar

    /**
     * Zero-based; the badge shows it one-based, e.g. 2 is shown as "3". The initializer sets the
     * backing field without running the setter, so setupHeader writes the first badge text.
     */
    var paneIndex: Int = 0
        set(value) {
            field = value
            tvIndex.text = (value + 1).toString()
        }

    /**
     * The initial false does not run the setter, so the inactive look comes from the inflated
     * layout until the owner first assigns this; true adds the active foreground and swaps the
     * badge's background and text colour.
     */
    var isActivePane: Boolean = false
        set(value) {
            field = value
            foreground = if (value) ContextCompat.getDrawable(context, R.drawable.fg_pane_active) else null
            if (value) {
                tvIndex.setBackgroundResource(R.drawable.bg_pane_index_active)
                tvIndex.setTextColor(context.getColor(R.color.argus_on_accent))
            } else {
                tvIndex.setBackgroundResource(R.drawable.bg_pane_index)
                tvIndex.setTextColor(context.getColor(R.color.argus_orange))
            }
        }

    init {
        orientation = VERTICAL
        // Width 0 with a weight lets a horizontal parent share space by weight; these are
        // LinearLayout params, which currentWeight and setWeight rely on.
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, initialState?.weight ?: 1f)
        // attachToRoot is true, so the inflated children become this pane's children and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_pane, this, true)

        webView = findViewById(R.id.paneWebView)
        tvUrl = findViewById(R.id.paneUrl)
        tvIndex = findViewById(R.id.paneIndex)
        btnReload = findViewById(R.id.paneReload)
        btnClose = findViewById(R.id.paneClose)
        btnBack = findViewById(R.id.paneBack)
        btnForward = findViewById(R.id.paneForward)
        btnMorph = findViewById(R.id.paneMorph)
        pbMorphProgress = findViewById(R.id.paneMorphProgress)

        // Back/forward buttons are shown only for URL and BROWSER panes.
        if (paneType == PaneType.URL || paneType == PaneType.BROWSER) {
            // Other pane types keep whatever visibility the layout declares for these buttons.
            btnBack.visibility = View.VISIBLE
            btnForward.visibility = View.VISIBLE
        }

        setupHeader()
        // Runs before the initial load so the client, settings, user agent and the host allowlist
        // (taken from currentUrl) are in place for the first page.
        setupWebView()
        if (currentUrl.isNotBlank()) {
            // Loads straight into the WebView, so unlike loadUrl it neither fires
            // onPaneStateChanged nor re-reads the session id.
            webView.loadUrl(currentUrl)
        }
    }

    /**
     * Falls back to 1 when a parent has replaced the params with a type that has no weight.
     */
    fun currentWeight(): Float {
        val lp = layoutParams as? LinearLayout.LayoutParams
        return lp?.weight ?: 1f
    }

    fun setWeight(weight: Float) {
        // Silently does nothing unless the params are LinearLayout params; reassigning them makes
        // the view lay out again with the new weight.
        val lp = layoutParams as? LinearLayout.LayoutParams ?: return
        lp.weight = weight
        layoutParams = lp
    }

    fun toState(): PaneState {
        // Re-synchronize the argusSessionId into the URL fragment as the
        // final persistence step.
        val finalUrl = if (argusSessionId != null && !currentUrl.contains("argusSession=")) {
            currentUrl.substringBefore('#').let { baseUrl ->
                "$baseUrl#argusSession=$argusSessionId"
            }
        } else {
            currentUrl
        }
        // The session id falls back to one extracted from currentUrl only when argusSessionId is
        // null.
        return PaneState(
            finalUrl,
            currentWeight(),
            null,
            paneType,
            argusSessionId ?: extractArgusSessionId(currentUrl),
            morphState
        )
    }

    fun loadUrl(url: String) {
        currentUrl = url
        // Refresh argusSessionId — the new URL overrides the cached
        // value when it carries its own argus-session token.
        val freshId = extractArgusSessionId(url)
        // A URL without a token keeps the previous id, so the session survives navigation to plain
        // URLs.
        if (freshId != null) argusSessionId = freshId
        tvUrl.text = shortenUrl(url)
        webView.loadUrl(url)
        // The id may have just become non-null, which can make the morph button appear.
        refreshMorphButtonState()
        // Fires at request time, before the page finishes; onNavigationFinished fires it again
        // with the final URL.
        callbacks?.onPaneStateChanged(this)
    }

    /**
     * Each handler except close reports onPaneFocused first, so the owner can make this pane
     * active before the action runs.
     */
    private fun setupHeader() {
        tvIndex.text = (paneIndex + 1).toString()
        tvUrl.text = shortenUrl(currentUrl)

        tvUrl.setOnClickListener {
            callbacks?.onPaneFocused(this)
            callbacks?.onUrlEditRequested(this)
        }
        btnReload.setOnClickListener {
            callbacks?.onPaneFocused(this)
            webView.reload()
        }
        btnClose.setOnClickListener {
            callbacks?.onPaneClose(this)
        }
        btnBack.setOnClickListener {
            callbacks?.onPaneFocused(this)
            // canGoBack is checked because the dimmed buttons from refreshNavState remain
            // clickable.
            if (webView.canGoBack()) webView.goBack()
        }
        btnForward.setOnClickListener {
            callbacks?.onPaneFocused(this)
            if (webView.canGoForward()) webView.goForward()
        }
        // Morph button: the owner decides how the morph is carried out.
        btnMorph.setOnClickListener {
            callbacks?.onPaneFocused(this)
            callbacks?.onMorphRequested(this)
        }
        // Taps on empty header space only focus the pane.
        findViewById<View>(R.id.paneHeader).setOnClickListener {
            callbacks?.onPaneFocused(this)
        }
        // Initial nav-state + morph-button visibility.
        refreshNavState()
        refreshMorphButtonState()
    }

    /** Reflect the live WebView's back/forward availability on the buttons. */
    private fun refreshNavState() {
        // Other pane types never show these buttons. The buttons are dimmed to 0.35 alpha rather
        // than disabled; this runs at setup and after every finished navigation.
        if (paneType != PaneType.URL && paneType != PaneType.BROWSER) return
        btnBack.alpha = if (webView.canGoBack()) 1.0f else 0.35f
        btnForward.alpha = if (webView.canGoForward()) 1.0f else 0.35f
    }

    /**
     * The morph button shows only for CODESERVER panes with a known
     * argusSessionId. It is tinted argus_orange while a MorphState is set
     * and argus_muted otherwise.
     */
    private fun refreshMorphButtonState() {
        // The same condition is repeated in showMorphProgress; the two must stay in agreement.
        val canMorph = paneType == PaneType.CODESERVER && argusSessionId != null
        if (!canMorph) {
            btnMorph.visibility = View.GONE
            return
        }
        btnMorph.visibility = View.VISIBLE
        val color = if (morphState != null) {
            ContextCompat.getColor(context, R.color.argus_orange)
        } else {
            ContextCompat.getColor(context, R.color.argus_muted)
        }
        // A single-colour tint list, so the icon looks the same in every button state.
        btnMorph.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Toggles the morph spinner. While the spinner is up, the morph icon hides.
     */
    fun showMorphProgress(show: Boolean) {
        // Hiding the spinner restores the button only when canMorph holds; the tint is not
        // recomputed here and stays as last set.
        pbMorphProgress.visibility = if (show) View.VISIBLE else View.GONE
        val canMorph = paneType == PaneType.CODESERVER && argusSessionId != null
        btnMorph.visibility = if (show || !canMorph) View.GONE else View.VISIBLE
    }

    fun updateMorphState(state: MorphState) {
        morphState = state
        refreshMorphButtonState()
    }

    fun clearMorphState() {
        morphState = null
        refreshMorphButtonState()
    }

    /**
     * Configures the pane's WebView:
     *   - Third-party cookies off.
     *   - No file:// or content:// access.
     *   - User-Agent strips Mobile/wv and carries an ArgusPane suffix.
     *   - Popup windows are reported through onWindowOpenRequest.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Lets the autofill framework consider this WebView's fields.
        webView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        // Accept first-party cookies, refuse third-party ones.
        CookieManager.getInstance().apply {
            // CookieManager is a process-wide singleton, so accepting cookies applies to every
            // WebView in the app, while the third-party rule is set per WebView.
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, false)
        }

        val s = webView.settings
        s.javaScriptEnabled = true
        s.allowFileAccess = false
        s.allowContentAccess = false
        // DOM storage and the database API are on for web apps that keep state locally.
        s.domStorageEnabled = true
        s.databaseEnabled = true
        // Form data saving pairs with the autofill setting above.
        s.setSaveFormData(true)
        s.setSupportZoom(true)
        s.builtInZoomControls = false
        s.useWideViewPort = true
        s.loadWithOverviewMode = true
        // LOAD_DEFAULT uses cached responses when valid and the network otherwise.
        s.cacheMode = WebSettings.LOAD_DEFAULT
        // Compatibility mode loads some insecure subresources on secure pages, as chosen by the
        // WebView.
        s.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Popups are handled through WebChromeClient.onCreateWindow below.
        s.javaScriptCanOpenWindowsAutomatically = true
        // With multiple-window support on, window.open and target=_blank reach onCreateWindow
        // instead of replacing the current page.
        s.setSupportMultipleWindows(true)

        // Strip the " Mobile" hint and the " wv" WebView marker, and append
        // a custom suffix that identifies the app.
        val baseUa = s.userAgentString ?: ""
        // String.replace removes every occurrence, not just the first, and trim drops edge spaces
        // before the suffix is appended.
        val cleanedUa = baseUa
            .replace(" Mobile", "")
            .replace(" wv", "")
            .trim()
        s.userAgentString = "$cleanedUa ArgusPane/0.2"

        // Navigation is allowed to the host of the initial URL, if any.
        val allowedHosts: Set<String> = try {
            // Computed once here; later loadUrl calls to other hosts do not change the set. A
            // blank or host-less URL gives an empty set.
            val host = Uri.parse(currentUrl).host
            if (host.isNullOrBlank()) emptySet() else setOf(host)
        } catch (e: Exception) {
            emptySet()
        }

        webView.setWebViewClient(
            ArgusWebViewClient(
                context,
                allowedHosts = allowedHosts,
                listener = object : ArgusWebViewClient.NavigationListener {
                    // Only the label changes at start; currentUrl waits for the finish event.
                    override fun onNavigationStarted(url: String?) {
                        if (url != null) tvUrl.text = shortenUrl(url)
                    }
                    override fun onNavigationFinished(url: String?) {
                        // A null URL keeps the previous value.
                        currentUrl = url ?: currentUrl
                        tvUrl.text = shortenUrl(currentUrl)
                        refreshNavState()
                        // Notifies the owner after every finished load, e.g. so it can persist
                        // toState.
                        callbacks?.onPaneStateChanged(this@PaneView)
                        // Track the last focused editable element.
                        webView.evaluateJavascript(FOCUS_TRACKER_JS, null)
                        // Terminal panes get the themed xterm overlay.
                        if (paneType == PaneType.TERMINAL) {
                            // Injected again on every finish; the script checks element ids and
                            // window flags so styles, overlay and timer are not duplicated within
                            // one document.
                            webView.evaluateJavascript(TERMINAL_OVERLAY_JS, null)
                        }
                    }
                    override fun onMorphToCodeServerRequested() {
                        // Forwarded so the owner decides how to swap this pane to a code-server
                        // pane.
                        callbacks?.onMorphToCodeServerRequested(this@PaneView)
                    }
                    override fun onNavigationError(url: String, errorCode: Int, description: String?) {
                        // The label shows the error, but currentUrl keeps its last finished value.
                        tvUrl.text = "⚠ ${description ?: "load failed"}"
                    }
                },
                cfClientId = cfClientId,
                cfClientSecret = cfClientSecret
            )
        )

        // Popup windows get a throwaway WebView whose first navigation is
        // handed to onWindowOpenRequest instead of being loaded.
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // This view is never added to the hierarchy; it exists only so its first
                // navigation can be caught and its URL passed on.
                val popupView = WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            v: WebView,
                            req: WebResourceRequest
                        ): Boolean {
                            callbacks?.onWindowOpenRequest(
                                this@PaneView,
                                req.url.toString()
                            )
                            // Its work is done; it is freed once this callback returns.
                            this@PaneView.post { v.destroy() }
                            // Returning true cancels the load inside the popup view.
                            return true
                        }
                    }
                }
                // Without a WebViewTransport the window request is declined, and the popup view is
                // destroyed.
                val transport = (resultMsg?.obj as? WebView.WebViewTransport)
                    ?: return false.also { popupView.destroy() }
                // Handing the popup view through the transport and sending the message completes
                // the window creation the page asked for; returning true confirms it.
                transport.webView = popupView
                resultMsg.sendToTarget()
                return true
            }
        })

        // Returning false leaves the event to the WebView, so scrolling and taps still work; every
        // touch action, not only down, reports focus.
        webView.setOnTouchListener { _, ev ->
            callbacks?.onPaneFocused(this)
            if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
                // Only moves count as scroll activity here; scroll offset changes are reported
                // separately below.
                callbacks?.onPaneScrollActivity(this)
            }
            false
        }

        // Fires on any scroll position change, including ones not caused by touch.
        webView.setOnScrollChangeListener { _, _, _, _, _ ->
            callbacks?.onPaneScrollActivity(this)
        }
        // Reads the preference once at setup; the method is public so the current value can be
        // applied again later.
        applyKbSuppression(AppPrefs(context).kbSuppressed)
    }

    /**
     * Only clears focus when suppression is on; passing false leaves focus untouched.
     */
    fun applyKbSuppression(suppressed: Boolean) {
        // Clear WebView focus when keyboard suppression is on.
        if (suppressed) webView.clearFocus()
    }

    internal fun shortenUrl(url: String): String {
        if (url.isBlank()) return ""
        return try {
            val u = Uri.parse(url)
            val host = u.host ?: return url
            val folder = u.getQueryParameter("folder")
            if (folder != null) {
                // A folder ending in "/" yields an empty tail.
                val tail = folder.substringAfterLast('/')
                "$host · $tail"
            } else {
                val path = u.path ?: ""
                val short = if (path.length > 24) "…" + path.takeLast(20) else path
                host + short
            }
        } catch (e: Exception) {
            url.take(50)
        }
    }

    /**
     * The first four members must be implemented; the last three default to doing nothing.
     */
    interface Callbacks {
        fun onPaneFocused(pane: PaneView)
        fun onPaneClose(pane: PaneView)
        fun onPaneStateChanged(pane: PaneView)
        fun onUrlEditRequested(pane: PaneView)
        // Fires from WebChromeClient.onCreateWindow with the popup's URL.
        fun onWindowOpenRequest(pane: PaneView, url: String)
        // Fires while the user is touch-dragging / scrolling inside this pane.
        fun onPaneScrollActivity(pane: PaneView) {}
        // Fires when the user taps the morph button.
        fun onMorphRequested(pane: PaneView) {}
        // Fires when ArgusWebViewClient reports a morph-to-codeserver request.
        fun onMorphToCodeServerRequested(pane: PaneView) {}
    }

    companion object {
        /**
         * Injected after each page load. Records the last focused editable
         * element in window.__argusLastFocused, also inside same-origin
         * iframes (existing and later-added) up to five levels deep.
         */
        private const val FOCUS_TRACKER_JS = """
            (function(){
              function isEditable(el){
                if (!el) return false;
                if (el.isContentEditable) return true;
                var tag = el.tagName ? el.tagName.toLowerCase() : '';
                if (tag === 'textarea') return true;
                if (tag === 'input') {
                  var t = (el.type || '').toLowerCase();
                  return ['text','search','url','email','tel','password','number',''].indexOf(t) !== -1;
                }
                return false;
              }
              function install(win, depth){
                if (!win) return;
                if (depth > 5) return;
                try { if (win.__argusFocusTrackerInstalled) return; } catch(e) { return; }
                try {
                  win.__argusFocusTrackerInstalled = true;
                  win.__argusLastFocused = null;
                  win.__argusLastFocusedAt = 0;
                  win.document.addEventListener('focusin', function(e){
                    if (isEditable(e.target)) {
                      win.__argusLastFocused = e.target;
                      win.__argusLastFocusedAt = Date.now();
                    }
                  }, true);
                  // Walk into existing same-origin iframes
                  var frames = win.document.querySelectorAll('iframe, frame');
                  for (var i=0; i<frames.length; i++) {
                    try { install(frames[i].contentWindow, depth + 1); } catch(e) {}
                  }
                  // Catch iframes added after page load (VS Code adds editor/extension iframes dynamically)
                  try {
                    var mo = new MutationObserver(function(muts){
                      muts.forEach(function(m){
                        m.addedNodes && m.addedNodes.forEach(function(n){
                          if (n.tagName === 'IFRAME' || n.tagName === 'FRAME') {
                            try { install(n.contentWindow, depth + 1); } catch(e) {}
                            n.addEventListener('load', function(){
                              try { install(n.contentWindow, depth + 1); } catch(e) {}
                            });
                          }
                        });
                      });
                    });
                    mo.observe(win.document.documentElement || win.document.body, { childList: true, subtree: true });
                  } catch(e) {}
                } catch(e) {}
              }
              install(window, 0);
            })();
        """

        /**
         * Injected after each page load on TERMINAL panes.
         *
         * Sequence:
         *  1. Inject the terminal CSS
         *  2. Add a status bar overlay with a button that navigates to
         *     argus://morph-to-codeserver
         *  3. Patch term.options (theme, font, cursor, scrollback), retrying
         *     every 200 ms while the terminal is not yet available
         */
        private const val TERMINAL_OVERLAY_JS = """
(function() {
  'use strict';

  function patchXtermTheme() {
    var term = window.term;
    if (!term) return false;
    try {
      term.options.theme = {
        background: '#0D0D0D', foreground: '#C8C8C0',
        cursor: '#C15F3C', cursorAccent: '#0D0D0D',
        selection: 'rgba(193,95,60,0.25)',
        black: '#1E1E1E', red: '#C0392B', green: '#3FB950',
        yellow: '#D29922', blue: '#4D9EDA', magenta: '#B06EC0',
        cyan: '#4DB8B0', white: '#C8C8C0',
        brightBlack: '#4E4E4E', brightRed: '#D9534F', brightGreen: '#56D364',
        brightYellow: '#E8BB3F', brightBlue: '#79B8F8', brightMagenta: '#C678DD',
        brightCyan: '#6ACFCA', brightWhite: '#F0F0E8'
      };
      // Terminal styling is OD-aligned — JetBrains Mono (OD's mono direction),
      // brand-orange cursor (#C15F3C), bg/fg matching the Argus dark palette
      // (argus_bg / argus_text). Scrollback raised to 10000 lines
      // (xterm.js default is 1000). Exposing cursorStyle + scrollback as Settings
      // sliders is a tracked follow-up (needs AppPrefs + SettingsActivity wiring).
      term.options.fontFamily = '"JetBrains Mono","Cascadia Code","Fira Code",monospace';
      term.options.fontSize = 15;
      term.options.cursorStyle = 'block';
      term.options.cursorBlink = true;
      term.options.lineHeight = 1.2;
      term.options.scrollback = 10000;
      if (term.refresh && term.rows > 0) term.refresh(0, term.rows - 1);
      return true;
    } catch(e) { return false; }
  }

  if (!document.getElementById('argus-terminal-style')) {
    var s = document.createElement('style');
    s.id = 'argus-terminal-style';
    s.textContent =
      'html,body{background:#0D0D0D!important;margin:0;padding:0;overflow:hidden}' +
      '.xterm,.xterm-viewport{background:#0D0D0D!important}' +
      '.xterm,.xterm-screen{padding-bottom:40px!important}' +
      '@keyframes argus-pulse{0%,100%{opacity:1}50%{opacity:.3}}' +
      '#argus-overlay{position:fixed;bottom:0;left:0;right:0;height:40px;' +
        'background:rgba(12,10,8,0.94);border-top:1px solid rgba(193,95,60,0.20);display:flex;' +
        'align-items:center;padding:0 12px;gap:10px;' +
        'font-family:-apple-system,Roboto,sans-serif;font-size:12px;color:rgba(200,200,192,0.65);' +
        'z-index:9999;user-select:none;-webkit-user-select:none;box-sizing:border-box}' +
      '#argus-dot{width:7px;height:7px;border-radius:50%;background:#3FB950;' +
        'flex-shrink:0;animation:argus-pulse 2s ease-in-out infinite;transition:background .3s}' +
      '#argus-dot.detached{background:#D29922}' +
      '#argus-dot.dead{background:#4E4E4E;animation:none}' +
      '#argus-status{flex:1;white-space:nowrap;overflow:hidden;text-overflow:ellipsis;' +
        'font-family:"JetBrains Mono",monospace;font-size:11px;color:rgba(200,200,192,0.65)}' +
      '#argus-status strong{color:#C15F3C;font-weight:600}' +
      '#argus-morph{display:flex;align-items:center;gap:6px;height:32px;' +
        'background:rgba(193,95,60,0.10);' +
        'border:1px solid rgba(193,95,60,0.28);border-radius:3px;padding:0 10px;color:#C15F3C;' +
        'font-size:11px;font-family:"JetBrains Mono",monospace;font-weight:500;cursor:pointer;' +
        'white-space:nowrap;transition:border-color .15s,background .15s;' +
        '-webkit-tap-highlight-color:transparent;touch-action:manipulation}' +
      '#argus-morph:active{background:rgba(193,95,60,0.20);border-color:rgba(193,95,60,0.45)}' +
      '#argus-morph svg{width:13px;height:12px;flex-shrink:0}';
    document.head.appendChild(s);
  }

  if (!document.getElementById('argus-overlay')) {
    var ov = document.createElement('div'); ov.id = 'argus-overlay';
    var dot = document.createElement('div'); dot.id = 'argus-dot';
    var st = document.createElement('div'); st.id = 'argus-status';
    st.innerHTML = '<strong>argus</strong> \u00b7 Connecting\u2026';
    var btn = document.createElement('button'); btn.id = 'argus-morph';
    btn.innerHTML = '<svg viewBox="0 0 13 12" fill="none" width="13" height="12">' +
      '<path d="M4.5 2L1 6l3.5 4" stroke="currentColor" stroke-width="1.5" stroke-linecap="round" stroke-linejoin="round"/>' +
      '<path d="M8.5 2L12 6l-3.5 4" stroke="currentColor" stroke-width="1.5" stroke-linecap="round" stroke-linejoin="round"/>' +
      '</svg>\u21a9 VS Code';
    btn.setAttribute('aria-label', 'Switch to VS Code pane');
    btn.addEventListener('click', function(e) {
      e.preventDefault();
      window.location.href = 'argus://morph-to-codeserver';
    });
    ov.appendChild(dot); ov.appendChild(st); ov.appendChild(btn);
    document.body.appendChild(ov);
  }

  if (!window.__argusStart) window.__argusStart = Date.now();
  function fmt(ms) {
    var s=Math.floor(ms/1000),m=Math.floor(s/60); s=s%60;
    var h=Math.floor(m/60); m=m%60;
    return h>0 ? h+'h '+m+'m' : m>0 ? m+'m '+s+'s' : s+'s';
  }
  function tick() {
    var dot=document.getElementById('argus-dot');
    var st=document.getElementById('argus-status');
    if (!dot||!st) return;
    var title=(document.title||'').replace(/^ttyd\s*[-\u2013]?\s*/i,'').split('@')[0].trim()||'argus';
    title=title.replace(/[&<>"']/g,function(c){return '&#'+c.charCodeAt(0)+';';});
    var alive=false;
    try {
      if (window.socket&&window.socket.readyState===1) alive=true;
      if (!alive&&window.term&&window.term._core&&window.term._core._socket)
        alive=window.term._core._socket.readyState===1;
    } catch(_){}
    var dur=fmt(Date.now()-window.__argusStart);
    if (alive) {
      dot.className='';
      st.innerHTML='<strong>'+title+'</strong> \u00b7 Running '+dur;
    } else {
      dot.className='detached';
      st.innerHTML='<strong>'+title+'</strong> \u00b7 Detached \u00b7 '+dur;
    }
  }
  setTimeout(tick,500);
  if (!window.__argusTick) window.__argusTick=setInterval(tick,10000);

  if (window.visualViewport) {
    window.visualViewport.addEventListener('resize', function() {
      var ov=document.getElementById('argus-overlay');
      if (ov) {
        var kbH=window.innerHeight-window.visualViewport.height;
        ov.style.bottom=Math.max(0,kbH)+'px';
      }
      try { if(window.term&&window.term.fit) window.term.fit(); } catch(_){}
    });
  }

  if (!patchXtermTheme()) {
    var a=0, retry=setInterval(function(){
      a++; if(patchXtermTheme()||a>20) clearInterval(retry);
    },200);
  }
})();
"""
    }
}
