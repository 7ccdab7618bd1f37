package network.domian.argus

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Preferences for Argus. Two backing stores:
 *   - `prefs` (plain SharedPreferences) for non-sensitive UI state:
 *     recents, base URL, debug-mode flag, etc.
 *   - `securePrefs` (EncryptedSharedPreferences) for credentials: the
 *     Session Service Bearer token, the Cloudflare Access service token
 *     pair and the SSH private key.
 *
 * On construction any plaintext credential found in `prefs` is migrated to
 * `securePrefs` (unless already present there), then the plaintext copy is removed;
 * when `securePrefs` falls back to `prefs` itself there is nothing to migrate.
 */
class AppPrefs(context: Context) {

    // Application-scoped so the reference never leaks an Activity.
    private val appCtx = context.applicationContext
    private val prefs: SharedPreferences =
        appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    private val securePrefs: SharedPreferences = try {
        val masterKey = MasterKey.Builder(appCtx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            appCtx,
            SECURE_PREFS,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    } catch (t: Throwable) {
        // If encrypted prefs can't be created, fall back to the plain store
        // rather than crashing the app.
        android.util.Log.w("Argus", "EncryptedSharedPreferences unavailable, falling back to plaintext: ${t.message}")
        prefs
    }

    init {
        // One-shot migration of credentials from plaintext prefs → encrypted.
        val sensitive = listOf(
            KEY_SESSIONS_TOKEN, KEY_CF_CLIENT_ID, KEY_CF_CLIENT_SECRET, KEY_SSH_PRIVATE_KEY,
        )
        var migrated = false
        val edPlain = prefs.edit()
        val edSecure = securePrefs.edit()
        for (k in sensitive) {
            if (securePrefs !== prefs && prefs.contains(k)) {
                val v = prefs.getString(k, null) ?: continue
                if (!securePrefs.contains(k)) edSecure.putString(k, v)
                edPlain.remove(k)
                migrated = true
            }
        }
        if (migrated) {
            edSecure.apply()
            edPlain.apply()
            android.util.Log.i("Argus", "Migrated sensitive prefs to EncryptedSharedPreferences")
        }
    }

    var baseUrl: String
        get() = prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL
        set(value) = prefs.edit().putString(KEY_BASE_URL, value).apply()

    var topLevelDir: String
        get() = prefs.getString(KEY_TOP_DIR, DEFAULT_TOP_DIR) ?: DEFAULT_TOP_DIR
        set(value) = prefs.edit().putString(KEY_TOP_DIR, value.trimEnd('/').ifEmpty { "/" }).apply()

    var firstRunComplete: Boolean
        get() = prefs.getBoolean(KEY_FIRST_RUN, false)
        set(value) = prefs.edit().putBoolean(KEY_FIRST_RUN, value).apply()

    var maxPanes: Int
        get() = prefs.getInt(KEY_MAX_PANES, DEFAULT_MAX_PANES)
        set(value) = prefs.edit().putInt(KEY_MAX_PANES, value).apply()

    var biometricEnabled: Boolean
        get() = prefs.getBoolean(KEY_BIOMETRIC, true)   // default on
        set(value) = prefs.edit().putBoolean(KEY_BIOMETRIC, value).apply()

    var debugMode: Boolean
        get() = prefs.getBoolean(KEY_DEBUG_MODE, false)
        set(value) = prefs.edit().putBoolean(KEY_DEBUG_MODE, value).apply()

    /** Mic mode. Defaults to "tap_toggle". */
    var micMode: String
        get() = prefs.getString(KEY_MIC_MODE, "tap_toggle") ?: "tap_toggle"
        set(value) = prefs.edit().putString(KEY_MIC_MODE, value).apply()

    /** Punctuation mode for dictation. Default `auto`. */
    var micPunctuation: String
        get() = prefs.getString(KEY_MIC_PUNCT, "auto") ?: "auto"
        set(value) = prefs.edit().putString(KEY_MIC_PUNCT, value).apply()

    /** Continuous-dictation mode. Off by default. */
    var micContinuous: Boolean
        get() = prefs.getBoolean(KEY_MIC_CONTINUOUS, false)
        set(value) = prefs.edit().putBoolean(KEY_MIC_CONTINUOUS, value).apply()

    /** Mic silence duration in ms. Default 1800. */
    var micSilenceMs: Int
        get() = prefs.getInt(KEY_MIC_SILENCE_MS, 1800)
        set(value) = prefs.edit().putInt(KEY_MIC_SILENCE_MS, value).apply()

    /** Auto-press Enter after the mic delivers its final result. Off by default. */
    var micSendOnDone: Boolean
        get() = prefs.getBoolean(KEY_MIC_SEND_ON_DONE, false)
        set(value) = prefs.edit().putBoolean(KEY_MIC_SEND_ON_DONE, value).apply()

    /** Capitalize the first letter of a fresh utterance. On by default. */
    var micAutoCap: Boolean
        get() = prefs.getBoolean(KEY_MIC_AUTO_CAP, true)
        set(value) = prefs.edit().putBoolean(KEY_MIC_AUTO_CAP, value).apply()

    /** Mic recognition locale tag (e.g. "en-US"). Empty by default. */
    var micLocale: String
        get() = prefs.getString(KEY_MIC_LOCALE, "") ?: ""
        set(value) = prefs.edit().putString(KEY_MIC_LOCALE, value).apply()

    /** Haptic buzz on mic start/stop. On by default. */
    var micHaptic: Boolean
        get() = prefs.getBoolean(KEY_MIC_HAPTIC, true)
        set(value) = prefs.edit().putBoolean(KEY_MIC_HAPTIC, value).apply()

    // ─── S-pen / stylus ──────────────────────────────────────────────────

    /** S-pen detection mode. Default = hold_to_talk. */
    var sPenMode: String
        get() = prefs.getString(KEY_SPEN_MODE, "hold_to_talk") ?: "hold_to_talk"
        set(value) = prefs.edit().putString(KEY_SPEN_MODE, value).apply()

    /** Action for single barrel-button tap. Default = toggle_quick_actions. */
    var sPenSingleTap: String
        get() = prefs.getString(KEY_SPEN_SINGLE_TAP, "toggle_quick_actions") ?: "toggle_quick_actions"
        set(value) = prefs.edit().putString(KEY_SPEN_SINGLE_TAP, value).apply()

    /** Action for double barrel-button tap. */
    var sPenDoubleTap: String
        get() = prefs.getString(KEY_SPEN_DOUBLE_TAP, "toggle_mic") ?: "toggle_mic"
        set(value) = prefs.edit().putString(KEY_SPEN_DOUBLE_TAP, value).apply()

    /** Mic shortcut expression (raw form). Empty by default. */
    var micShortcut: String
        get() = prefs.getString(KEY_MIC_SHORTCUT, "") ?: ""
        set(value) = prefs.edit().putString(KEY_MIC_SHORTCUT, value).apply()

    /**
     * Comma-separated symbolic ids of the quick-action chips to render
     * (and the order), e.g. `"backspace"`, `"tab"`, `"enter"`.
     */
    var quickActionChips: String
        get() = prefs.getString(KEY_QUICK_ACTIONS, DEFAULT_QUICK_ACTIONS) ?: DEFAULT_QUICK_ACTIONS
        set(value) = prefs.edit().putString(KEY_QUICK_ACTIONS, value).apply()

    /** When true, confirm the paste chip before pasting clipboard text. On by default. */
    var pasteConfirm: Boolean
        get() = prefs.getBoolean(KEY_PASTE_CONFIRM, true)
        set(value) = prefs.edit().putBoolean(KEY_PASTE_CONFIRM, value).apply()

    /** When true, the chip strip auto-collapses. Default true. */
    var chipAutoCollapse: Boolean
        get() = prefs.getBoolean(KEY_CHIP_AUTO_COLLAPSE, true)
        set(value) = prefs.edit().putBoolean(KEY_CHIP_AUTO_COLLAPSE, value).apply()

    /** Enter chip mode. Default "enter". */
    var enterChipMode: String
        get() = prefs.getString(KEY_ENTER_MODE, "enter") ?: "enter"
        set(value) = prefs.edit().putString(KEY_ENTER_MODE, value).apply()

    /** Copy chip mode. Default "copy". */
    var copyChipMode: String
        get() = prefs.getString(KEY_COPY_MODE, "copy") ?: "copy"
        set(value) = prefs.edit().putString(KEY_COPY_MODE, value).apply()

    /** Paste chip mode. Default "paste". */
    var pasteChipMode: String
        get() = prefs.getString(KEY_PASTE_MODE, "paste") ?: "paste"
        set(value) = prefs.edit().putString(KEY_PASTE_MODE, value).apply()

    /** Font size for the terminal clock pill, in sp. Default 14. */
    var clockFontSizeSp: Int
        get() = prefs.getInt(KEY_CLOCK_FONT_SIZE, 14)
        set(value) = prefs.edit().putInt(KEY_CLOCK_FONT_SIZE, value).apply()

    // Separate horizontal/vertical padding. Default 14 (H) / 7 (V).
    var clockPaddingH: Int
        get() = prefs.getInt(KEY_CLOCK_PAD_H, 14)
        set(value) = prefs.edit().putInt(KEY_CLOCK_PAD_H, value).apply()

    var clockPaddingV: Int
        get() = prefs.getInt(KEY_CLOCK_PAD_V, 7)
        set(value) = prefs.edit().putInt(KEY_CLOCK_PAD_V, value).apply()

    /** Clock pill text color as hex (e.g. "#FFFFFF"). Empty by default. */
    var clockColorHex: String
        get() = prefs.getString(KEY_CLOCK_COLOR, "") ?: ""
        set(value) = prefs.edit().putString(KEY_CLOCK_COLOR, value).apply()

    /** Clock time format: true = 24-hour, false = 12-hour. */
    var clockIs24h: Boolean
        get() = prefs.getBoolean(KEY_CLOCK_24H, true)
        set(value) = prefs.edit().putBoolean(KEY_CLOCK_24H, value).apply()

    /** Show AM/PM suffix. */
    var clockShowAmPm: Boolean
        get() = prefs.getBoolean(KEY_CLOCK_AMPM, false)
        set(value) = prefs.edit().putBoolean(KEY_CLOCK_AMPM, value).apply()

    /** Clock font family. Default "monospace". */
    var clockFontFamily: String
        get() = prefs.getString(KEY_CLOCK_FONT_FAMILY, "monospace") ?: "monospace"
        set(value) = prefs.edit().putString(KEY_CLOCK_FONT_FAMILY, value).apply()

    /** Terminal theme mode. Default "dark". */
    var themeMode: String
        get() = prefs.getString(KEY_THEME_MODE, "dark") ?: "dark"
        set(value) = prefs.edit().putString(KEY_THEME_MODE, value).apply()

    /** FAB (mic button) vertical offset. Default 0. */
    var fabOffsetY: Float
        get() = prefs.getFloat(KEY_FAB_OFFSET_Y, 0f)
        set(value) = prefs.edit().putFloat(KEY_FAB_OFFSET_Y, value).apply()

    /** When true, the chip strip is pinned visible. Default false. */
    var chipsPinned: Boolean
        get() = prefs.getBoolean(KEY_CHIPS_PINNED, false)
        set(value) = prefs.edit().putBoolean(KEY_CHIPS_PINNED, value).apply()

    /** User manually dismissed the auto-open ghost bar. Default false. */
    var kbSuppressed: Boolean
        get() = prefs.getBoolean(KEY_KB_SUPPRESSED, false)
        set(value) = prefs.edit().putBoolean(KEY_KB_SUPPRESSED, value).apply()

    /** Repeat interval in ms for backspace-held auto-repeat. 30–200ms. Default 80ms. */
    var backspaceRepeatMs: Int
        get() = prefs.getInt(KEY_BACKSPACE_REPEAT_MS, 80)
        set(value) = prefs.edit().putInt(KEY_BACKSPACE_REPEAT_MS, value.coerceIn(30, 200)).apply()

    /** Long-press / hover-hold activation threshold for drag ops, in ms. Range 200–1500. Default 500ms. */
    var dragActivationMs: Long
        get() = prefs.getLong(KEY_DRAG_ACTIVATION_MS, 500L)
        set(value) = prefs.edit().putLong(KEY_DRAG_ACTIVATION_MS, value.coerceIn(200L, 1500L)).apply()

    /** Phosphor lock overlay: mini clock pill visibility. */
    var miniClockVisible: Boolean
        get() = prefs.getBoolean(KEY_MINI_CLOCK_VISIBLE, true)
        set(value) = prefs.edit().putBoolean(KEY_MINI_CLOCK_VISIBLE, value).apply()

    /** Phosphor lock overlay: lock clock text size in sp. 28–96. */
    var lockClockSizeSp: Float
        get() = prefs.getFloat(KEY_LOCK_CLOCK_SIZE_SP, 52f)
        set(value) = prefs.edit().putFloat(KEY_LOCK_CLOCK_SIZE_SP, value.coerceIn(28f, 96f)).apply()

    /** Phosphor lock overlay: enable clock drift. */
    var lockClockDriftEnabled: Boolean
        get() = prefs.getBoolean(KEY_LOCK_DRIFT_ENABLED, true)
        set(value) = prefs.edit().putBoolean(KEY_LOCK_DRIFT_ENABLED, value).apply()

    /** Phosphor lock overlay: drift cycle duration in ms. 4000–60000. */
    var lockClockDriftIntervalMs: Long
        get() = prefs.getLong(KEY_LOCK_DRIFT_INTERVAL, 11_000L)
        set(value) = prefs.edit().putLong(KEY_LOCK_DRIFT_INTERVAL, value.coerceIn(4_000L, 60_000L)).apply()

    /** Phosphor lock overlay: max drift distance in dp. 0–80. */
    var lockClockDriftAmplitudeDp: Int
        get() = prefs.getInt(KEY_LOCK_DRIFT_AMPLITUDE, 24)
        set(value) = prefs.edit().putInt(KEY_LOCK_DRIFT_AMPLITUDE, value.coerceIn(0, 80)).apply()

    /** Phosphor lock overlay: show/hide pane-count indicator. */
    var lockClockShowPaneIndicators: Boolean
        get() = prefs.getBoolean(KEY_LOCK_PANE_INDICATORS, true)
        set(value) = prefs.edit().putBoolean(KEY_LOCK_PANE_INDICATORS, value).apply()

    /** Phosphor lock overlay: background opacity. 0.5–1.0. */
    var lockOverlayOpacity: Float
        get() = prefs.getFloat(KEY_LOCK_OVERLAY_OPACITY, 0.8f)
        set(value) = prefs.edit().putFloat(KEY_LOCK_OVERLAY_OPACITY, value.coerceIn(0.5f, 1.0f)).apply()

    // ── Pill position (normalised 0..1) ────────────────────────
    var clockPillX: Float
        get() = prefs.getFloat(KEY_CLOCK_PILL_X, 0.5f)
        set(value) = prefs.edit().putFloat(KEY_CLOCK_PILL_X, value.coerceIn(0f, 1f)).apply()
    var clockPillY: Float
        get() = prefs.getFloat(KEY_CLOCK_PILL_Y, 0.04f)
        set(value) = prefs.edit().putFloat(KEY_CLOCK_PILL_Y, value.coerceIn(0f, 1f)).apply()

    // ── Control panel brightness ─────────────────────
    /** Control panel brightness. 0..1, default 1. */
    var controlPanelBrightness: Float
        get() = prefs.getFloat(KEY_CP_BRIGHTNESS, 1.0f)
        set(value) = prefs.edit().putFloat(KEY_CP_BRIGHTNESS, value.coerceIn(0.0f, 1.0f)).apply()

    /** Control panel scroll fade target, clamped to [0.0, 1.0]. Default 1.0 = no fade. */
    var controlPanelScrollFadeTarget: Float
        get() = prefs.getFloat(KEY_CP_SCROLL_FADE, 1.0f)
        set(value) = prefs.edit().putFloat(KEY_CP_SCROLL_FADE, value.coerceIn(0.0f, 1.0f)).apply()

    // ── Voice / recognition tuning ─────────────────────────────

    /** Complete-silence length in ms. Range 500-6000. Default 3000. */
    var voiceCompleteSilenceMs: Long
        get() = prefs.getLong(KEY_VOICE_COMPLETE_SIL, 3000L)
        set(value) = prefs.edit().putLong(KEY_VOICE_COMPLETE_SIL, value.coerceIn(500L, 6000L)).apply()

    /** Possibly-complete silence length in ms. Range 300-4000. Default 2000. */
    var voicePossiblyCompleteSilenceMs: Long
        get() = prefs.getLong(KEY_VOICE_POSSIBLE_SIL, 2000L)
        set(value) = prefs.edit().putLong(KEY_VOICE_POSSIBLE_SIL, value.coerceIn(300L, 4000L)).apply()

    /** Minimum utterance length in ms. Range 0-6000. Default 2000. */
    var voiceMinimumLengthMs: Long
        get() = prefs.getLong(KEY_VOICE_MIN_LENGTH, 2000L)
        set(value) = prefs.edit().putLong(KEY_VOICE_MIN_LENGTH, value.coerceIn(0L, 6000L)).apply()

    /** Auto-append "." at end of every dictated utterance. Default on. */
    var voiceAutoPeriod: Boolean
        get() = prefs.getBoolean(KEY_VOICE_AUTO_PERIOD, true)
        set(value) = prefs.edit().putBoolean(KEY_VOICE_AUTO_PERIOD, value).apply()

    /** Case-insensitive duplicate guard on segment append. Default on. */
    var voiceCaseInsensitiveDedup: Boolean
        get() = prefs.getBoolean(KEY_VOICE_DEDUP, true)
        set(value) = prefs.edit().putBoolean(KEY_VOICE_DEDUP, value).apply()

    /** Restrict speech recognition to Google's recognizer. Default off. */
    var voiceGoogleOnly: Boolean
        get() = prefs.getBoolean(KEY_VOICE_GOOGLE_ONLY, false)
        set(value) = prefs.edit().putBoolean(KEY_VOICE_GOOGLE_ONLY, value).apply()

    /** Disable the Enter chip during speech. Default on. */
    var voiceEnterGracefulWrapUp: Boolean
        get() = prefs.getBoolean(KEY_VOICE_ENTER_GATE, true)
        set(value) = prefs.edit().putBoolean(KEY_VOICE_ENTER_GATE, value).apply()

    /** How long the Enter chip stays disabled, in ms. 0–2000. */
    var voiceEnterReenableDelayMs: Long
        get() = prefs.getLong(KEY_VOICE_ENTER_DELAY, 300L)
        set(value) = prefs.edit().putLong(KEY_VOICE_ENTER_DELAY, value.coerceIn(0L, 2000L)).apply()

    // ── Session persistence ───────────────────────────────────────
    /** Session persistence enabled. Default true. */
    var sessionPersistEnabled: Boolean
        get() = prefs.getBoolean(KEY_SESSION_PERSIST, true)
        set(value) = prefs.edit().putBoolean(KEY_SESSION_PERSIST, value).apply()

    /** Automatic session persistence. Default false. */
    var sessionPersistAuto: Boolean
        get() = prefs.getBoolean(KEY_SESSION_PERSIST_AUTO, false)
        set(value) = prefs.edit().putBoolean(KEY_SESSION_PERSIST_AUTO, value).apply()

    /** Session persistence endpoint: `<baseUrl>/argus-api/persist`. */
    val persistEndpoint: String
        get() = "$baseUrl/argus-api/persist"

    // ── Session picker endpoint + API token ──────────────────────
    /** Server endpoint for the Session Picker. Empty = derive from baseUrl. */
    var sessionsEndpoint: String
        get() = prefs.getString(KEY_SESSIONS_ENDPOINT, "")
            ?.takeIf { it.isNotBlank() }
            ?: "$baseUrl/argus-api/sessions"
        set(value) = prefs.edit().putString(KEY_SESSIONS_ENDPOINT, value).apply()

    /** Bearer token for the Session Service. Stored encrypted at rest. */
    var sessionsApiToken: String
        get() = securePrefs.getString(KEY_SESSIONS_TOKEN, "") ?: ""
        set(value) = securePrefs.edit().putString(KEY_SESSIONS_TOKEN, value).apply()

    /** Cloudflare Access service-token Client ID. */
    var cfAccessClientId: String
        get() = securePrefs.getString(KEY_CF_CLIENT_ID, "") ?: ""
        set(value) = securePrefs.edit().putString(KEY_CF_CLIENT_ID, value.trim()).apply()

    var cfAccessClientSecret: String
        get() = securePrefs.getString(KEY_CF_CLIENT_SECRET, "") ?: ""
        set(value) = securePrefs.edit().putString(KEY_CF_CLIENT_SECRET, value.trim()).apply()

    /** SSH private key. Stored encrypted at rest. */
    var sshPrivateKey: String
        get() = securePrefs.getString(KEY_SSH_PRIVATE_KEY, "") ?: ""
        set(value) = securePrefs.edit().putString(KEY_SSH_PRIVATE_KEY, value).apply()

    /** URL used for the terminal WebView. Empty = derive from baseUrl + /terminal/. */
    var terminalEndpoint: String
        get() = prefs.getString(KEY_TERMINAL_ENDPOINT, "")
            ?.takeIf { it.isNotBlank() }
            ?: "$baseUrl/terminal/?fontFamily=JetBrains+Mono,monospace&fontSize=15&cursorStyle=bar&cursorBlink=true"
        set(value) = prefs.edit().putString(KEY_TERMINAL_ENDPOINT, value).apply()

    // ── Session chip pinning (local-only overlay) ─────────────────
    /** Pinned session ids. */
    fun loadPinnedSessionIds(): Set<String> = prefs.getStringSet(KEY_PINNED_SESSIONS, emptySet()) ?: emptySet()

    fun togglePinnedSession(id: String) {
        val next = loadPinnedSessionIds().toMutableSet()
        if (!next.remove(id)) next.add(id)
        prefs.edit().putStringSet(KEY_PINNED_SESSIONS, next).apply()
    }

    // ── Pinned projects ──
    fun loadPinnedProjects(): List<PinnedProject> {
        val json = prefs.getString(KEY_PINNED_PROJECTS, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<PinnedProject>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    fun savePinnedProjects(list: List<PinnedProject>) {
        prefs.edit().putString(KEY_PINNED_PROJECTS, gson.toJson(list)).apply()
    }

    fun togglePinnedProject(folder: String, label: String) {
        val list = loadPinnedProjects().toMutableList()
        val idx = list.indexOfFirst { it.folder == folder }
        if (idx >= 0) list.removeAt(idx)
        else list.add(0, PinnedProject(id = java.util.UUID.randomUUID().toString(), label = label, folder = folder))
        savePinnedProjects(list)
    }

    // ── Tools panel (generic tabbed webview list) ─────────────────
    fun loadTools(): List<Tool> {
        val json = prefs.getString(KEY_TOOLS, null)
        if (json == null) {
            // Seed with defaults on first read so the panel isn't empty.
            val defaults = listOf(
                Tool(id = "default-grafana", name = "Grafana", url = "https://grafana.host.example/d/mobile-ops?kiosk"),
                Tool(id = "default-od", name = "", url = "https://od.host.example"),
            )
            saveTools(defaults)
            return defaults
        }
        return try {
            val type = object : TypeToken<List<Tool>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    fun saveTools(tools: List<Tool>) {
        prefs.edit().putString(KEY_TOOLS, gson.toJson(tools)).apply()
    }

    fun addOrUpdateTool(tool: Tool) {
        val list = loadTools().toMutableList()
        val idx = list.indexOfFirst { it.id == tool.id }
        if (idx >= 0) list[idx] = tool else list.add(tool)
        saveTools(list)
    }

    fun deleteTool(id: String) {
        saveTools(loadTools().filterNot { it.id == id })
    }

    // ── Biometric grace ───────────────────────────────
    /** Milliseconds to suppress biometric gating. Default 5 minutes. */
    var biometricGraceMs: Long
        get() = prefs.getLong(KEY_BIOMETRIC_GRACE_MS, 5 * 60 * 1000L)
        set(value) = prefs.edit().putLong(KEY_BIOMETRIC_GRACE_MS, value).apply()

    /** Trust the device unlock instead of Argus' own biometric prompt. Default false. */
    var biometricTrustDeviceUnlock: Boolean
        get() = prefs.getBoolean(KEY_BIOMETRIC_TRUST_UNLOCK, false)
        set(value) = prefs.edit().putBoolean(KEY_BIOMETRIC_TRUST_UNLOCK, value).apply()

    // ── Workspaces / panes ──────────────────────────────────────────────
    fun loadPanes(): List<PaneState> {
        val json = prefs.getString(KEY_PANES, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<PaneState>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun savePanes(panes: List<PaneState>) {
        prefs.edit().putString(KEY_PANES, gson.toJson(panes)).apply()
    }

    // ── Workspaces (named snapshots of an open pane set) ─────────────────

    fun loadWorkspaces(): List<WorkspacePreset> {
        val json = prefs.getString(KEY_WORKSPACES, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<WorkspacePreset>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) { emptyList() }
    }

    fun saveWorkspaces(workspaces: List<WorkspacePreset>) {
        prefs.edit().putString(KEY_WORKSPACES, gson.toJson(workspaces)).apply()
    }

    fun addWorkspace(preset: WorkspacePreset) {
        val current = loadWorkspaces().toMutableList()
        current.removeAll { it.id == preset.id }
        current.add(0, preset)  // newest first
        saveWorkspaces(current)
    }

    fun deleteWorkspace(id: String) {
        val current = loadWorkspaces().filterNot { it.id == id }
        saveWorkspaces(current)
    }

    /**
     * Auto-name a workspace from the folder paths of its panes.
     * Single folder → the folder's basename. Multiple folders → basenames
     * joined with " + ". If the result would exceed 50 chars, collapse to
     * "first + second + N more". No folders found → "Workspace".
     */
    fun suggestWorkspaceName(panes: List<PaneState>): String {
        val top = topLevelDir
        val names = panes.mapNotNull { p ->
            try {
                val folder = android.net.Uri.parse(p.url).getQueryParameter("folder")
                    ?: return@mapNotNull null
                folder.removePrefix("$top/").substringAfterLast('/').takeIf { it.isNotBlank() }
            } catch (_: Exception) { null }
        }.distinct()
        if (names.isEmpty()) return "Workspace"
        val joined = names.joinToString(" + ")
        if (joined.length <= 50) return joined
        return names.take(2).joinToString(" + ") + " + ${names.size - 2} more"
    }

    fun loadRecentPanes(): List<RecentPane> {
        // Lazy migration from the old recent_folders_json blob: no timestamps,
        // just promote each entry as a code-server pane with lastActiveAt=0.
        // Once loaded the first time, the new pref is canonical and the old
        // one is cleared.
        val newJson = prefs.getString(KEY_RECENT_PANES, null)
        if (newJson != null) {
            return try {
                val type = object : TypeToken<List<RecentPane>>() {}.type
                gson.fromJson(newJson, type) ?: emptyList()
            } catch (_: Exception) { emptyList() }
        }
        val oldJson = prefs.getString(KEY_RECENTS, null) ?: return emptyList()
        val oldList: List<String> = try {
            val type = object : TypeToken<List<String>>() {}.type
            gson.fromJson(oldJson, type) ?: emptyList()
        } catch (_: Exception) { emptyList() }
        val migrated = oldList.map { RecentPane(it, PaneType.CODESERVER, 0L) }
        saveRecentPanes(migrated)
        prefs.edit().remove(KEY_RECENTS).apply()
        return migrated
    }

    fun saveRecentPanes(panes: List<RecentPane>) {
        prefs.edit().putString(KEY_RECENT_PANES, gson.toJson(panes)).apply()
    }

    /** Code-server folder paths only. */
    fun loadRecentFolders(): List<String> =
        loadRecentPanes().filter { it.type == PaneType.CODESERVER }.map { it.url }

    fun addRecentFolder(folderPath: String) {
        if (folderPath.isBlank()) return
        recordRecentPane(RecentPane(folderPath, PaneType.CODESERVER, System.currentTimeMillis()))
    }

    /** Browser URLs only. */
    fun loadRecentBrowserUrls(): List<String> =
        loadRecentPanes().filter { it.type == PaneType.BROWSER }.map { it.url }

    fun addRecentBrowserUrl(url: String) {
        if (url.isBlank()) return
        recordRecentPane(RecentPane(url, PaneType.BROWSER, System.currentTimeMillis()))
    }

    /**
     * Insert/promote any pane to the top of the unified recents list, capped
     * at MAX_RECENTS.
     */
    fun recordRecentPane(pane: RecentPane) {
        if (pane.url.isBlank()) return
        val current = loadRecentPanes().toMutableList()
        current.removeAll { it.url == pane.url && it.type == pane.type }
        current.add(0, pane.copy(
            lastActiveAt = if (pane.lastActiveAt == 0L) System.currentTimeMillis() else pane.lastActiveAt,
        ))
        while (current.size > MAX_RECENTS) current.removeAt(current.lastIndex)
        saveRecentPanes(current)
    }

    /**
     * Convert user input (folder, partial path, or full URL) into a proper
     * code-server URL with ?folder= query param for auto-open.
     */
    fun buildPaneUrl(input: String): String {
        val trimmed = input.trim()
        if (trimmed.isEmpty()) return baseUrl

        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            extractFolderFromUrl(trimmed)?.let { addRecentFolder(it) }
            return trimmed
        }

        val folder = if (trimmed.startsWith("/")) trimmed
        else "$topLevelDir/$trimmed"

        addRecentFolder(folder)
        // Slashes stay literal; everything else is percent-encoded.
        val encoded = android.net.Uri.encode(folder, "/")
        return "$baseUrl/?folder=$encoded"
    }

    /** `true` shows the second keybar row, `false` hides it. */
    var keybarRow2Enabled: Boolean
        get() = prefs.getBoolean(KEY_KEYBAR_ROW2, false)
        set(value) = prefs.edit().putBoolean(KEY_KEYBAR_ROW2, value).apply()

    internal fun extractFolderFromUrl(url: String): String? = try {
        android.net.Uri.parse(url).getQueryParameter("folder")
    } catch (_: Exception) { null }

    companion object {
        private const val PREFS = "argus_prefs"
        const val DEFAULT_BASE_URL = "https://code.host.example"
        const val DEFAULT_TOP_DIR = "/home/user"
        const val DEFAULT_MAX_PANES = 4

        // Symbolic quick-action chip ids, in display order.
        const val DEFAULT_QUICK_ACTIONS = "backspace,tab,enter,copy,paste,select_all,cut,undo,redo"
        // Max entries kept in the recents list.
        const val MAX_RECENTS = 10

        private const val SECURE_PREFS = "argus_secure_prefs"

        private const val KEY_BASE_URL = "base_url"
        private const val KEY_TOP_DIR = "top_level_dir"
        private const val KEY_FIRST_RUN = "first_run_complete"
        private const val KEY_MAX_PANES = "max_panes"
        private const val KEY_RECENTS = "recent_folders_json"          // legacy, kept for migration
        private const val KEY_RECENT_PANES = "recent_panes_json"
        private const val KEY_BIOMETRIC = "biometric_enabled"

        private const val KEY_BIOMETRIC_GRACE_MS = "biometric_grace_ms"
        private const val KEY_BIOMETRIC_TRUST_UNLOCK = "biometric_trust_device_unlock"
        private const val KEY_PANES = "panes_json"
        private const val KEY_DEBUG_MODE = "debug_mode"
        private const val KEY_MIC_MODE = "mic_mode"
        private const val KEY_MIC_PUNCT = "mic_punctuation"
        private const val KEY_MIC_CONTINUOUS = "mic_continuous"
        private const val KEY_MIC_SILENCE_MS = "mic_silence_ms"
        private const val KEY_MIC_SEND_ON_DONE = "mic_send_on_done"
        private const val KEY_MIC_AUTO_CAP = "mic_auto_cap"
        private const val KEY_MIC_LOCALE = "mic_locale"
        private const val KEY_MIC_HAPTIC = "mic_haptic"
        private const val KEY_SPEN_MODE = "spen_mode"
        private const val KEY_SPEN_SINGLE_TAP = "spen_single_tap"
        private const val KEY_SPEN_DOUBLE_TAP = "spen_double_tap"
        private const val KEY_MIC_SHORTCUT = "mic_shortcut"
        private const val KEY_QUICK_ACTIONS = "quick_action_chips"
        private const val KEY_PASTE_CONFIRM = "paste_confirm"
        private const val KEY_CHIP_AUTO_COLLAPSE = "chip_auto_collapse"
        private const val KEY_ENTER_MODE = "enter_chip_mode"
        private const val KEY_COPY_MODE = "copy_chip_mode"
        private const val KEY_CLOCK_FONT_SIZE = "clock_font_size_sp"
        private const val KEY_CLOCK_PAD_H = "clock_padding_h"
        private const val KEY_CLOCK_PAD_V = "clock_padding_v"
        private const val KEY_CLOCK_COLOR = "clock_color_hex"
        private const val KEY_CLOCK_24H = "clock_is_24h"
        private const val KEY_CLOCK_AMPM = "clock_show_ampm"
        private const val KEY_CLOCK_FONT_FAMILY = "clock_font_family"
        private const val KEY_THEME_MODE = "theme_mode"
        private const val KEY_FAB_OFFSET_Y = "fab_offset_y"
        private const val KEY_PASTE_MODE = "paste_chip_mode"
        private const val KEY_CHIPS_PINNED = "chips_pinned"
        private const val KEY_KB_SUPPRESSED = "kb_suppressed"
        private const val KEY_BACKSPACE_REPEAT_MS = "backspace_repeat_ms"
        private const val KEY_DRAG_ACTIVATION_MS = "drag_activation_ms"
        private const val KEY_MINI_CLOCK_VISIBLE = "mini_clock_visible"
        private const val KEY_LOCK_CLOCK_SIZE_SP = "lock_clock_size_sp"
        private const val KEY_LOCK_DRIFT_ENABLED = "lock_clock_drift_enabled"
        private const val KEY_LOCK_DRIFT_INTERVAL = "lock_clock_drift_interval_ms"
        private const val KEY_LOCK_DRIFT_AMPLITUDE = "lock_clock_drift_amplitude_dp"
        private const val KEY_LOCK_PANE_INDICATORS = "lock_clock_show_pane_indicators"
        private const val KEY_LOCK_OVERLAY_OPACITY = "lock_overlay_opacity"
        private const val KEY_CLOCK_PILL_X        = "clock_pill_x"
        private const val KEY_CLOCK_PILL_Y        = "clock_pill_y"
        private const val KEY_CP_BRIGHTNESS       = "control_panel_brightness"
        private const val KEY_CP_SCROLL_FADE      = "control_panel_scroll_fade_target"

        private const val KEY_SESSION_PERSIST = "session_persist_enabled"
        private const val KEY_SESSION_PERSIST_AUTO = "session_persist_auto"

        private const val KEY_SESSIONS_ENDPOINT = "sessions_endpoint"
        private const val KEY_SESSIONS_TOKEN = "sessions_api_token"
        private const val KEY_CF_CLIENT_ID = "cf_access_client_id"
        private const val KEY_CF_CLIENT_SECRET = "cf_access_client_secret"
        private const val KEY_SSH_PRIVATE_KEY = "ssh_private_key"
        private const val KEY_TERMINAL_ENDPOINT = "terminal_endpoint"

        private const val KEY_PINNED_SESSIONS = "pinned_session_ids"
        private const val KEY_PINNED_PROJECTS = "pinned_projects_json"
        private const val KEY_VOICE_COMPLETE_SIL      = "voice_complete_silence_ms"
        private const val KEY_VOICE_POSSIBLE_SIL      = "voice_possibly_complete_silence_ms"
        private const val KEY_VOICE_MIN_LENGTH        = "voice_minimum_length_ms"
        private const val KEY_VOICE_AUTO_PERIOD        = "voice_auto_period"
        private const val KEY_VOICE_DEDUP             = "voice_case_insensitive_dedup"
        private const val KEY_VOICE_GOOGLE_ONLY       = "voice_google_only"
        private const val KEY_VOICE_ENTER_GATE        = "voice_enter_disable_during_speech"
        private const val KEY_VOICE_ENTER_DELAY       = "voice_enter_reenable_delay_ms"
        private const val KEY_TOOLS = "tools_json"
        private const val KEY_KEYBAR_ROW2 = "keybar_row2_enabled"
        private const val KEY_WORKSPACES = "workspaces_json"
    }
}
