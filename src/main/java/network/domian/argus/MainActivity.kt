/*
 * Hosts a row of web panes restored from saved preferences, with drag handles that re-split the
 * width between neighbours, a side drawer, a terminal keybar and a ticking clock pill. The `panes`
 * list is the single source of order: every add, close, replace or drag ends in layoutPanes and/or
 * persistPanes, so the saved pane states follow what is on screen. PaneView reports focus, close,
 * address edits and window-open requests through the Callbacks methods, which feed the same
 * openPane and closePane paths. Keybar buttons all go through sendKey, which folds in the latched
 * Ctrl/Alt and sends synthetic key events to the active pane's WebView. onPause stops the clock
 * and backspace repeat and saves the panes; onResume restarts the clock, or recreates the screen
 * when the theme changed.
 */
package network.domian.argus

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.domian.argus.databinding.ActivityMainBinding
import network.domian.argus.databinding.DialogAddPaneBinding
import network.domian.argus.databinding.DrawerContentBinding
import network.domian.argus.databinding.DrawerFolderRowBinding
import network.domian.argus.databinding.DrawerPaneRowBinding
import network.domian.argus.databinding.DrawerRecentPaneRowBinding
import network.domian.argus.databinding.DrawerSessionRowBinding
import network.domian.argus.databinding.DrawerSessionSkeletonRowBinding
import network.domian.argus.databinding.DrawerToolRowBinding
import network.domian.argus.databinding.DrawerWorkspaceRowBinding
import network.domian.argus.databinding.KeybarTerminalBinding

/**
 * The main screen: the panes side by side with drag handles between them, the drawer, the
 * terminal keybar and the clock pill.
 */
class MainActivity : AppCompatActivity(), PaneView.Callbacks {

    /**
     * Assigned first in onCreate, before the theme is applied, because ThemeManager and everything
     * after it read from it.
     */
    lateinit var prefs: AppPrefs
    val morphClient = MorphClient()

    private lateinit var binding: ActivityMainBinding
    private lateinit var drawer: DrawerContentBinding
    private lateinit var keybar: KeybarTerminalBinding
    /**
     * Runs on the main thread; cancelling it in onDestroy also cancels a session fetch that is
     * still running.
     */
    private val scope = MainScope()
    /**
     * List order is the left-to-right order on screen, the paneIndex of each pane and the order
     * that is saved.
     */
    private val panes = mutableListOf<PaneView>()
    private var activePane: PaneView? = null
    /**
     * Only ever grows, so ids are not reused after a pane closes, within one instance of the
     * activity.
     */
    private var nextPaneId = 0
    /**
     * Snapshot of the theme this screen was built with, compared again in onResume.
     */
    private var themeMode = ""

    /**
     * One-shot modifiers: a tap on Ctrl or Alt sets them, and the next sendKey uses them and
     * clears them.
     */
    private var ctrlLatched = false
    private var altLatched = false
    private val bsHandler = Handler(Looper.getMainLooper())
    /**
     * Flag shared by the Del touch listener, onPause and BsRepeatTask; setting it false stops the
     * repeat.
     */
    private val bsRunning = Ref.BooleanRef()
    private lateinit var bsTask: BsRepeatTask

    private val clockHandler = Handler(Looper.getMainLooper())
    /**
     * Each run re-posts itself one second later, so it ticks until onPause removes it.
     */
    private val clockTick = object : Runnable {
        override fun run() {
            renderClock()
            clockHandler.postDelayed(this, 1000L)
        }
    }

    private var sessionsJob: Job? = null
    /**
     * The last fetch result, kept so a long press can re-render the pin order without fetching
     * again.
     */
    private var lastSessions: SessionFetcher.Response? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        prefs = AppPrefs(this)
        // Runs before super.onCreate so the chosen theme is in place before any view is inflated.
        ThemeManager.apply(this, prefs)
        themeMode = prefs.themeMode
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All saved panes are added before a single layout pass; the first one becomes active, and
        // with none saved activePane stays null.
        for (state in prefs.loadPanes()) addPaneView(state)
        layoutPanes()
        panes.firstOrNull()?.let { setActivePane(it) }

        binding.addPaneFab.setOnClickListener { showAddPaneDialog() }
        binding.settingsFab.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.kbToggleFab.setOnClickListener { toggleKbSuppression() }
        // The badge starts in the persisted suppression state, the same state toggleKbSuppression
        // later flips.
        binding.kbPersistentBadge.visibility = if (prefs.kbSuppressed) View.VISIBLE else View.GONE

        setupDrawer()
        setupKeybar()
        binding.clockPill.setOnClickListener { showClockDialog() }
        binding.clockPill.setOnLongClickListener {
            startActivity(Intent(this, SettingsActivity::class.java)
                .putExtra(SettingsActivity.EXTRA_SCROLL_TO_SECTION, "clock"))
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // Asks for unlock on every start; no work here waits on the unlock callback.
        BiometricGate(this).authenticate(onUnlocked = {})
    }

    override fun onResume() {
        super.onResume()
        // Back from Settings: a changed theme needs a new screen, the rest applies in place.
        if (prefs.themeMode != themeMode) { recreate(); return }
        // Only reached when the theme is unchanged, so these settings are applied to the live
        // screen.
        keybar.keybarRow2Scroll.visibility = if (prefs.keybarRow2Enabled) View.VISIBLE else View.GONE
        applyClockSettings()
        // applyClockSettings has already drawn the time once, so the first tick only keeps it
        // current.
        clockHandler.post(clockTick)
    }

    override fun onPause() {
        super.onPause()
        clockHandler.removeCallbacks(clockTick)
        // Stops the backspace repeat, so a press cut short by leaving the screen does not keep
        // deleting.
        bsRunning.element = false
        persistPanes()
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so no coroutine resumes into a destroyed
        // screen.
        scope.cancel()
        super.onDestroy()
    }

    // ── Panes ───────────────────────────────────────────────────────────

    fun persistPanes() {
        // Saves the whole list in its current order each time; it runs after every structural
        // change and at the end of each drag.
        prefs.savePanes(panes.map { it.toState() })
    }

    private fun addPaneView(state: PaneState): PaneView {
        // Each pane gets the next id, this activity as its Callbacks, and the access client id and
        // secret read from prefs when it is created.
        val pane = PaneView(this, nextPaneId++, state, this, prefs.cfAccessClientId, prefs.cfAccessClientSecret)
        panes.add(pane)
        return pane
    }

    /** Opens a new pane unless maxPanes are open already; answers whether it did. */
    private fun openPane(state: PaneState): Boolean {
        // At the cap a toast is shown and nothing is added, laid out or saved; callers use the
        // false result to keep the drawer open.
        if (panes.size >= prefs.maxPanes) {
            Toast.makeText(this, "At most ${prefs.maxPanes} panes can be open", Toast.LENGTH_SHORT).show()
            return false
        }
        val pane = addPaneView(state)
        // Layout first, so the pane is in the container before it is marked active and the list is
        // saved.
        layoutPanes()
        setActivePane(pane)
        persistPanes()
        return true
    }

    /** Puts the panes into paneContainer in order, with a drag handle between neighbours. */
    private fun layoutPanes() {
        val container = binding.paneContainer
        // The container is rebuilt from scratch. For panes A, B and C it ends up holding A,
        // handle(A,B), B, handle(B,C), C, and paneIndex is rewritten to match the list after a
        // close.
        container.removeAllViews()
        panes.forEachIndexed { i, pane ->
            if (i > 0) container.addView(dragHandle(panes[i - 1], pane))
            pane.paneIndex = i
            container.addView(pane)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun dragHandle(left: PaneView, right: PaneView): View {
        // Filled in at drag start, so each drag measures from the weights and widths as they were
        // when it began.
        var startLeft = 0f
        var startRight = 0f
        var span = 1
        val handle = View(this)
        handle.layoutParams = LinearLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.drag_handle_width), LinearLayout.LayoutParams.MATCH_PARENT)
        handle.setBackgroundResource(R.drawable.bg_drag_handle)
        handle.setOnTouchListener(LongPressDragHelper(
            activationMs = { prefs.dragActivationMs },
            onDragStart = {
                startLeft = left.currentWeight()
                startRight = right.currentWeight()
                span = (left.width + right.width).takeIf { it > 0 } ?: binding.paneContainer.width.coerceAtLeast(1)
            },
            onDrag = { _, dx, _ ->
                val total = startLeft + startRight
                val moved = (startLeft + dx / span * total).coerceIn(total * MIN_PANE_SHARE, total * (1 - MIN_PANE_SHARE))
                left.setWeight(moved)
                right.setWeight(total - moved)
            },
            onDragEnd = { persistPanes() }
        ))
        return handle
    }

    private fun setActivePane(pane: PaneView) {
        activePane = pane
        // Compared by identity, so exactly the given pane is flagged active and all others are
        // cleared.
        for (p in panes) p.isActivePane = p === pane
    }

    private fun closePane(pane: PaneView) {
        panes.remove(pane)
        // The WebView is destroyed after the pane leaves the list, so later layout and save passes
        // no longer see it.
        pane.webView.destroy()
        layoutPanes()
        // Closing the active pane moves focus to the first remaining pane, or to none if the list
        // is now empty; closing any other pane keeps the current one.
        if (activePane === pane) panes.firstOrNull()?.let { setActivePane(it) } ?: run { activePane = null }
        persistPanes()
    }

    private fun replacePanes(states: List<PaneState>) {
        // A copy is taken before clear, and every old WebView is destroyed before the workspace's
        // states are built.
        panes.toList().forEach { it.webView.destroy() }
        panes.clear()
        for (state in states) addPaneView(state)
        layoutPanes()
        panes.firstOrNull()?.let { setActivePane(it) } ?: run { activePane = null }
        persistPanes()
    }

    override fun onPaneFocused(pane: PaneView) {
        // Nothing happens when the pane is already active, so a focus event does not walk the
        // whole list again.
        if (activePane !== pane) setActivePane(pane)
    }

    override fun onPaneClose(pane: PaneView) = closePane(pane)

    override fun onPaneStateChanged(pane: PaneView) = persistPanes()

    override fun onUrlEditRequested(pane: PaneView) {
        // Pre-filled with the current address and the cursor placed at its end.
        val et = EditText(this).apply { setText(pane.currentUrl); setSelection(text.length) }
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
            .setTitle("Open address")
            .setView(et)
            .setPositiveButton("Open") { _, _ ->
                val input = et.text.toString().trim()
                // An empty entry leaves the pane as it was.
                if (input.isEmpty()) return@setPositiveButton
                // A code-server pane takes a folder as well as a URL.
                pane.loadUrl(if (pane.paneType == PaneType.CODESERVER) prefs.buildPaneUrl(input) else input)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onWindowOpenRequest(pane: PaneView, url: String) {
        // A new window opens as a BROWSER pane with weight 1, through openPane, so at the cap only
        // the toast appears.
        openPane(PaneState(url, 1f, null, PaneType.BROWSER))
    }

    override fun onMorphRequested(pane: PaneView) {
        // Panes without a session id ignore the request; the work runs in the activity scope and
        // stops when the screen is destroyed.
        val sessionId = pane.argusSessionId ?: return
        scope.launch { persistPane(pane, sessionId) }
    }

    override fun onMorphToCodeServerRequested(pane: PaneView) {
        // No-op unless morph state holds an original address. The pane goes back to that address,
        // the state is cleared, and the change is saved.
        val original = pane.morphState?.originalUrl ?: return
        pane.loadUrl(original)
        pane.clearMorphState()
        persistPanes()
    }

    private fun toggleKbSuppression() {
        // Flips and persists the flag, then passes the new value to every pane. The keyboard is
        // hidden only when suppression turns on; turning it off does not bring it back.
        val suppressed = !prefs.kbSuppressed
        prefs.kbSuppressed = suppressed
        for (p in panes) p.applyKbSuppression(suppressed)
        if (suppressed) {
            getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
        binding.kbPersistentBadge.visibility = if (suppressed) View.VISIBLE else View.GONE
    }

    private fun showAddPaneDialog() {
        val d = DialogAddPaneBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog).setView(d.root).create()
        // Any id not matched here, including when none is checked, counts as CODESERVER.
        fun selectedType() = when (d.dialogTypeGroup.checkedButtonId) {
            R.id.typeUrl -> PaneType.URL
            R.id.typeTerminal -> PaneType.TERMINAL
            R.id.typeBrowser -> PaneType.BROWSER
            else -> PaneType.CODESERVER
        }
        fun showType() {
            val type = selectedType()
            d.dialogHint.text = when (type) {
                PaneType.CODESERVER -> "Folder under ${prefs.topLevelDir}, absolute path or URL"
                // For the terminal the hint shows the endpoint without its query string.
                PaneType.TERMINAL -> "Opens ${prefs.terminalEndpoint.substringBefore('?')}"
                else -> "Address, e.g. https://example.com"
            }
            // Terminal panes always open the fixed endpoint, so the field is disabled for them.
            d.dialogUrl.isEnabled = type != PaneType.TERMINAL
            val recents = when (type) {
                PaneType.CODESERVER -> prefs.loadRecentFolders()
                PaneType.TERMINAL -> emptyList()
                else -> prefs.loadRecentBrowserUrls()
            }
            // Chips are rebuilt on every type change; tapping one only fills the field and does
            // not open anything.
            d.dialogRecentChips.removeAllViews()
            for (r in recents) {
                d.dialogRecentChips.addView(Chip(this).apply {
                    text = r
                    setOnClickListener { d.dialogUrl.setText(r) }
                })
            }
            val shown = if (recents.isEmpty()) View.GONE else View.VISIBLE
            d.dialogRecentLabel.visibility = shown
            d.dialogRecentChips.visibility = shown
        }
        // Checked before the listener is added, so showType is called directly afterwards for the
        // first render.
        d.dialogTypeGroup.check(R.id.typeCodeserver)
        // The listener also fires for the button being unchecked; only the newly checked one
        // triggers a refresh.
        d.dialogTypeGroup.addOnButtonCheckedListener { _, _, isChecked -> if (isChecked) showType() }
        showType()
        d.dialogCancel.setOnClickListener { dialog.dismiss() }
        d.dialogConfirm.setOnClickListener {
            val input = d.dialogUrl.text.toString().trim()
            val state = when (val type = selectedType()) {
                // Code-server input goes to buildPaneUrl even when empty, and the terminal ignores
                // the input. URL and BROWSER need text, and only BROWSER addresses are kept as
                // recents.
                PaneType.CODESERVER -> PaneState(prefs.buildPaneUrl(input), 1f, null, type)
                PaneType.TERMINAL -> PaneState(prefs.terminalEndpoint, 1f, null, type)
                else -> {
                    if (input.isEmpty()) return@setOnClickListener
                    if (type == PaneType.BROWSER) prefs.addRecentBrowserUrl(input)
                    PaneState(input, 1f, null, type)
                }
            }
            openPane(state)
            // The dialog closes even when openPane refused at the cap.
            dialog.dismiss()
        }
        dialog.show()
    }

    // ── Drawer ──────────────────────────────────────────────────────────

    private fun setupDrawer() {
        // Inflated without attaching, then given 300 dp wide DrawerLayout params with START
        // gravity, so the DrawerLayout treats it as its start drawer.
        drawer = DrawerContentBinding.inflate(layoutInflater, binding.drawerLayout, false)
        drawer.root.layoutParams = DrawerLayout.LayoutParams(
            (300 * resources.displayMetrics.density).toInt(), DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.START)
        binding.drawerLayout.addView(drawer.root)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // The contents are built on each open, so they reflect the panes and prefs at that
            // moment.
            override fun onDrawerOpened(drawerView: View) = fillDrawer()
            // The halos repeat until cancelled.
            override fun onDrawerClosed(drawerView: View) {
                clearRows(drawer.drawerRecentFolders)
                clearRows(drawer.drawerSessions)
            }
        })
        try {
            // If the package info lookup fails, the version text stays as the layout set it.
            drawer.drawerVersion.text = "Argus v${packageManager.getPackageInfo(packageName, 0).versionName}"
        } catch (_: Exception) {}

        drawer.drawerAddPane.setOnClickListener { closeDrawer(); showAddPaneDialog() }
        drawer.drawerOpenSettings.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        // The panes go too, so that pausing does not save them again.
        drawer.drawerOpenSetup.setOnClickListener { SettingsActivity.confirmRerunSetup(this, prefs) { panes.clear() } }
        drawer.drawerReloadAll.setOnClickListener { for (p in panes) p.webView.reload() }
        drawer.drawerDuplicate.setOnClickListener {
            val pane = activePane ?: return@setOnClickListener
            // A duplicate copies only the address and type, with weight 1 and no session id; the
            // drawer stays open if the cap stops it.
            if (openPane(PaneState(pane.currentUrl, 1f, null, pane.paneType))) closeDrawer()
        }
        drawer.drawerAddTool.setOnClickListener { editTool(null) }
        drawer.drawerSaveWorkspace.setOnClickListener {
            // Takes a snapshot of the pane states at tap time; the callback refreshes the
            // workspace list.
            SaveWorkspaceDialog(this, prefs, panes.map { it.toState() }) { fillWorkspaces() }.show()
        }
    }

    private fun closeDrawer() = binding.drawerLayout.closeDrawer(GravityCompat.START)

    private fun fillDrawer() {
        fillActivePanes()
        fillRecents()
        fillPinned()
        fillTools()
        fillWorkspaces()
        fetchSessions()
    }

    private fun clearRows(list: LinearLayout) {
        for (i in 0 until list.childCount) {
            // Both halo ids are tried on each row, and rows that have neither are skipped by the
            // null-safe calls.
            for (id in intArrayOf(R.id.rowDotHalo, R.id.sessionDotHalo)) list.getChildAt(i).findViewById<View>(id)?.animate()?.cancel()
        }
        list.removeAllViews()
    }

    private fun fillActivePanes() {
        drawer.drawerActivePanes.removeAllViews()
        panes.forEachIndexed { i, pane ->
            val row = DrawerPaneRowBinding.inflate(layoutInflater, drawer.drawerActivePanes, true)
            // Numbers are shown from 1.
            row.rowIndex.text = (i + 1).toString()
            row.rowLabel.text = pane.shortenUrl(pane.currentUrl)
            // Refilled at once, so the numbering and rows match the panes that remain.
            row.rowClose.setOnClickListener { closePane(pane); fillActivePanes() }
            row.root.setOnClickListener { setActivePane(pane); closeDrawer() }
        }
    }

    private fun fillRecents() {
        val list = drawer.drawerRecentFolders
        clearRows(list)
        val recents = prefs.loadRecentPanes()
        drawer.drawerRecentEmpty.visibility = if (recents.isEmpty()) View.VISIBLE else View.GONE
        for (recent in recents) {
            val row = DrawerRecentPaneRowBinding.inflate(layoutInflater, list, true)
            // Code-server recents store a folder; all other types store a full address.
            val isFolder = recent.type == PaneType.CODESERVER
            row.rowDot.setBackgroundResource(when (recent.type) {
                PaneType.CODESERVER -> R.drawable.dot_orange
                PaneType.URL -> R.drawable.dot_blue
                PaneType.TERMINAL -> R.drawable.dot_green
                PaneType.BROWSER -> R.drawable.dot_yellow
            })
            // Folders show their last segment, so "/home/x/proj" shows as "proj"; a path ending in
            // "/" gives an empty segment and falls back to the full path.
            row.rowLabel.text = if (isFolder) recent.url.substringAfterLast('/').ifEmpty { recent.url } else recent.url
            // A time of 0 or less counts as unknown and shows nothing.
            row.rowTime.text = if (recent.lastActiveAt > 0) ago(recent.lastActiveAt) else ""
            // Folders match an open code-server pane through the folder taken from its address;
            // other types need an exact address match.
            val open = panes.any {
                if (isFolder) it.paneType == PaneType.CODESERVER && prefs.extractFolderFromUrl(it.currentUrl) == recent.url
                else it.currentUrl == recent.url
            }
            row.rowDotHalo.visibility = if (open) View.VISIBLE else View.GONE
            // Posted so the ripple starts after the row has been laid out.
            if (open) row.rowDotHalo.post(HaloRipple(row.rowDotHalo))
            row.root.setOnClickListener {
                val url = if (isFolder) prefs.buildPaneUrl(recent.url) else recent.url
                if (openPane(PaneState(url, 1f, null, recent.type))) closeDrawer()
            }
            // Only folder rows can be pinned by a long press, which toggles the pin; the name
            // shown for the pin is the last path segment.
            if (isFolder) row.root.setOnLongClickListener {
                prefs.togglePinnedProject(recent.url, recent.url.substringAfterLast('/'))
                fillPinned()
                true
            }
        }
    }

    private fun fillPinned() {
        val list = drawer.drawerPinned
        list.removeAllViews()
        val pinned = prefs.loadPinnedProjects()
        drawer.drawerPinnedEmpty.visibility = if (pinned.isEmpty()) View.VISIBLE else View.GONE
        for (p in pinned) {
            val row = DrawerFolderRowBinding.inflate(layoutInflater, list, true)
            row.rowLabel.text = p.label
            row.root.setOnClickListener {
                if (openPane(PaneState(prefs.buildPaneUrl(p.folder), 1f, null, PaneType.CODESERVER))) closeDrawer()
            }
            row.root.setOnLongClickListener {
                // A long press toggles the pin, which here means removing it, and the list is
                // rebuilt.
                prefs.togglePinnedProject(p.folder, p.label)
                fillPinned()
                true
            }
        }
    }

    private fun fillTools() {
        val list = drawer.drawerTools
        list.removeAllViews()
        for (tool in prefs.loadTools()) {
            val row = DrawerToolRowBinding.inflate(layoutInflater, list, true)
            // A blank name falls back to the address.
            row.toolName.text = tool.name.ifBlank { tool.url }
            row.root.setOnClickListener {
                if (openPane(PaneState(tool.url, 1f, null, PaneType.URL))) closeDrawer()
            }
            row.root.setOnLongClickListener {
                MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
                    .setTitle(tool.name.ifBlank { tool.url })
                    .setItems(arrayOf("Edit", "Delete")) { _, which ->
                        if (which == 0) editTool(tool) else { prefs.deleteTool(tool.id); fillTools() }
                    }
                    .show()
                true
            }
        }
    }

    /** Asks for a tool's name and address; a null tool adds a new one. */
    private fun editTool(tool: Tool?) {
        val name = EditText(this).apply { hint = "Name"; setText(tool?.name ?: "") }
        val url = EditText(this).apply { hint = "https://…"; setText(tool?.url ?: "") }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(name)
            addView(url)
        }
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
            .setTitle(if (tool == null) "Add tool" else "Edit tool")
            .setView(form)
            .setPositiveButton("Save") { _, _ ->
                val address = url.text.toString().trim()
                if (address.isEmpty()) return@setPositiveButton
                // An existing tool keeps its id, so addOrUpdateTool updates it in place; a new one
                // gets a random UUID. A blank name is allowed.
                prefs.addOrUpdateTool(Tool(tool?.id ?: UUID.randomUUID().toString(), name.text.toString().trim(), address))
                fillTools()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun fillWorkspaces() {
        val list = drawer.drawerWorkspaces
        list.removeAllViews()
        val workspaces = prefs.loadWorkspaces()
        drawer.drawerWorkspacesEmpty.visibility = if (workspaces.isEmpty()) View.VISIBLE else View.GONE
        for (w in workspaces) {
            val row = DrawerWorkspaceRowBinding.inflate(layoutInflater, list, true)
            row.rowName.text = w.name
            row.rowDescription.text = w.description
            row.rowDescription.visibility = if (w.description.isNullOrBlank()) View.GONE else View.VISIBLE
            row.rowPaneCount.text = "${w.panes.size} panes"
            row.root.setOnClickListener {
                // Replaces every open pane with the workspace's saved states.
                replacePanes(w.panes)
                closeDrawer()
            }
        }
    }

    private fun fetchSessions() {
        val list = drawer.drawerSessions
        clearRows(list)
        drawer.drawerSessionsHint.visibility = View.GONE
        // Three skeleton rows stand in until showSessions clears the list and draws the result.
        repeat(3) { DrawerSessionSkeletonRowBinding.inflate(layoutInflater, list, true) }
        // Cancels the previous fetch, so an earlier, slower response cannot overwrite a newer one.
        sessionsJob?.cancel()
        sessionsJob = scope.launch {
            lastSessions = SessionFetcher().fetch(
                prefs.sessionsEndpoint, prefs.sessionsApiToken, prefs.cfAccessClientId, prefs.cfAccessClientSecret)
            showSessions()
        }
    }

    private fun showSessions() {
        // Returns early when no fetch has finished yet.
        val response = lastSessions ?: return
        val list = drawer.drawerSessions
        clearRows(list)
        val hint = when (response.result) {
            // A hint appears for every outcome except an OK result that has sessions.
            SessionFetcher.Result.OK -> if (response.sessions.isEmpty()) "No sessions on the host" else null
            SessionFetcher.Result.ENDPOINT_NOT_FOUND -> "No session service at ${prefs.sessionsEndpoint}"
            SessionFetcher.Result.AUTH_REQUIRED -> "Sign-in needed: set the session API token in Settings"
            SessionFetcher.Result.NETWORK_ERROR -> "Network error: the session service can't be reached"
            SessionFetcher.Result.PARSE_ERROR -> "The session list couldn't be read"
        }
        drawer.drawerSessionsHint.text = hint
        drawer.drawerSessionsHint.visibility = if (hint == null) View.GONE else View.VISIBLE
        val pinnedIds = prefs.loadPinnedSessionIds()
        // Pinned sessions come first, each group newest first.
        for (s in orderSessions(response.sessions, pinnedIds)) {
            val pinned = s.id in pinnedIds
            val row = DrawerSessionRowBinding.inflate(layoutInflater, list, true)
            // A missing or blank title falls back to the session id.
            row.sessionTitle.text = s.title?.takeIf { it.isNotBlank() } ?: s.id
            // Trailing slashes are trimmed first, so "/a/proj/" shows as "proj".
            row.sessionProject.text = s.cwd.trimEnd('/').substringAfterLast('/')
            row.sessionTime.text = ago(s.mtime)
            // The current session's colour wins over the pinned colour.
            row.sessionDot.setBackgroundResource(if (s.current) R.drawable.dot_green else if (pinned) R.drawable.dot_orange else R.drawable.dot_dim)
            val halo = row.sessionDotHalo
            halo.visibility = if (s.current || pinned) View.VISIBLE else View.GONE
            if (s.current) halo.post(HaloPulse(halo)) else if (pinned) halo.post(PinnedHaloPulse(halo))
            row.root.setOnClickListener {
                // The session id is added to the address as "#argusSession=<id>", the form
                // extractArgusSessionId reads back, and it is also stored in the pane state.
                val url = prefs.buildPaneUrl(s.cwd) + "#argusSession=${s.id}"
                if (openPane(PaneState(url, 1f, null, PaneType.CODESERVER, s.id))) closeDrawer()
            }
            row.root.setOnLongClickListener {
                prefs.togglePinnedSession(s.id)
                // Redraws from the cached response with the new pin set, without fetching again.
                showSessions()
                true
            }
        }
    }

    // ── Keybar ──────────────────────────────────────────────────────────

    /** Sends a key down and up with the given meta state to the active pane's WebView. */
    fun dispatchKeyComboToActivePane(keyCode: Int, metaState: Int) {
        // With no active pane the keys are dropped. Down and up share one timestamp, so they
        // arrive as a single tap.
        val webView = activePane?.webView ?: return
        val now = SystemClock.uptimeMillis()
        webView.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, metaState))
        webView.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, metaState))
    }

    /** Sends a keybar key with the latched modifiers, which then let go. */
    private fun sendKey(keyCode: Int, metaState: Int = 0) {
        // Latched modifiers are added to the key's own meta and then cleared before dispatch. For
        // example, with Ctrl latched, keyAt sends KEYCODE_2 with SHIFT and CTRL.
        var meta = metaState
        if (ctrlLatched) meta = meta or KeyEvent.META_CTRL_ON
        if (altLatched) meta = meta or KeyEvent.META_ALT_ON
        ctrlLatched = false
        altLatched = false
        renderModifiers()
        dispatchKeyComboToActivePane(keyCode, meta)
    }

    private fun renderModifiers() {
        keybar.keyCtrl.setBackgroundResource(if (ctrlLatched) R.drawable.keybar_modifier_latched_bg else R.drawable.keybar_modifier_bg)
        keybar.keyAlt.setBackgroundResource(if (altLatched) R.drawable.keybar_modifier_latched_bg else R.drawable.keybar_modifier_bg)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupKeybar() {
        keybar = KeybarTerminalBinding.inflate(layoutInflater, binding.keybarHolder, true)
        val shift = KeyEvent.META_SHIFT_ON
        val keys = mapOf(
            keybar.keyEsc to (KeyEvent.KEYCODE_ESCAPE to 0), keybar.keyTab to (KeyEvent.KEYCODE_TAB to 0),
            keybar.keyUp to (KeyEvent.KEYCODE_DPAD_UP to 0), keybar.keyDown to (KeyEvent.KEYCODE_DPAD_DOWN to 0),
            keybar.keyLeft to (KeyEvent.KEYCODE_DPAD_LEFT to 0), keybar.keyRight to (KeyEvent.KEYCODE_DPAD_RIGHT to 0),
            keybar.keyHome to (KeyEvent.KEYCODE_MOVE_HOME to 0), keybar.keyEnd to (KeyEvent.KEYCODE_MOVE_END to 0),
            keybar.keyPageUp to (KeyEvent.KEYCODE_PAGE_UP to 0), keybar.keyPageDown to (KeyEvent.KEYCODE_PAGE_DOWN to 0),
            keybar.keyInsert to (KeyEvent.KEYCODE_INSERT to 0),
            keybar.keyF1 to (KeyEvent.KEYCODE_F1 to 0), keybar.keyF2 to (KeyEvent.KEYCODE_F2 to 0),
            keybar.keyF3 to (KeyEvent.KEYCODE_F3 to 0), keybar.keyF4 to (KeyEvent.KEYCODE_F4 to 0),
            keybar.keyF5 to (KeyEvent.KEYCODE_F5 to 0), keybar.keyF6 to (KeyEvent.KEYCODE_F6 to 0),
            keybar.keyF7 to (KeyEvent.KEYCODE_F7 to 0), keybar.keyF8 to (KeyEvent.KEYCODE_F8 to 0),
            keybar.keyF9 to (KeyEvent.KEYCODE_F9 to 0), keybar.keyF10 to (KeyEvent.KEYCODE_F10 to 0),
            keybar.keyF11 to (KeyEvent.KEYCODE_F11 to 0), keybar.keyF12 to (KeyEvent.KEYCODE_F12 to 0),
            keybar.keyTilde to (KeyEvent.KEYCODE_GRAVE to shift), keybar.keyAt to (KeyEvent.KEYCODE_2 to shift),
            keybar.keySlash to (KeyEvent.KEYCODE_SLASH to 0), keybar.keyDash to (KeyEvent.KEYCODE_MINUS to 0),
            keybar.keyAmpersand to (KeyEvent.KEYCODE_7 to shift), keybar.keyColon to (KeyEvent.KEYCODE_SEMICOLON to shift),
            keybar.keySemicolon to (KeyEvent.KEYCODE_SEMICOLON to 0), keybar.keyPipe to (KeyEvent.KEYCODE_BACKSLASH to shift),
            keybar.keyCtrlEnter to (KeyEvent.KEYCODE_ENTER to KeyEvent.META_CTRL_ON),
        )
        // Each listener captures its own keycode and meta pair from the map.
        for ((button, key) in keys) button.setOnClickListener { sendKey(key.first, key.second) }
        // A second tap releases the latch before any key uses it.
        keybar.keyCtrl.setOnClickListener { ctrlLatched = !ctrlLatched; renderModifiers() }
        keybar.keyAlt.setOnClickListener { altLatched = !altLatched; renderModifiers() }
        renderModifiers()

        // Backspace: one press at once, then BsRepeatTask repeats it until the key is let go.
        bsTask = BsRepeatTask(bsRunning, this, bsHandler)
        keybar.keyDel.setOnTouchListener { v, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    // The first delete is sent at once, and repeating starts only after
                    // backspaceRepeatMs.
                    sendKey(KeyEvent.KEYCODE_DEL)
                    bsRunning.element = true
                    bsHandler.postDelayed(bsTask, prefs.backspaceRepeatMs.toLong())
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    bsRunning.element = false
                    // Removes the pending task, so a quick release never triggers a repeat.
                    bsHandler.removeCallbacks(bsTask)
                }
            }
            // Every touch is consumed, so the button's click listener never fires.
            true
        }
    }

    // ── Clock pill ──────────────────────────────────────────────────────

    fun applyClockSettings() {
        val pill = binding.clockPill
        // Size is in sp. Padding prefs are in dp and scaled by density, so 8 at density 2.0 gives
        // 16 px.
        pill.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.clockFontSizeSp.toFloat())
        val density = resources.displayMetrics.density
        val h = (prefs.clockPaddingH * density).toInt()
        val v = (prefs.clockPaddingV * density).toInt()
        pill.setPadding(h, v, h, v)
        // An unparsable colour string keeps the current text colour.
        try { pill.setTextColor(Color.parseColor(prefs.clockColorHex)) } catch (_: Exception) {}
        pill.typeface = Typeface.create(prefs.clockFontFamily, Typeface.NORMAL)
        // A hidden pill still gets updated on every tick.
        pill.visibility = if (prefs.miniClockVisible) View.VISIBLE else View.GONE
        renderClock()
    }

    private fun renderClock() {
        // When 24-hour mode is on, the AM/PM setting is ignored.
        val pattern = when {
            prefs.clockIs24h -> "HH:mm:ss"
            prefs.clockShowAmPm -> "hh:mm:ss a"
            else -> "hh:mm:ss"
        }
        // A new formatter with the default locale is built on every tick.
        binding.clockPill.text = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    private fun showClockDialog() {
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
        }
        // min is set before max and progress, and the value is clamped into range. The listener is
        // called once with fromUser false so the label shows the start value.
        fun slider(min: Int, max: Int, value: Int, listener: (TextView) -> SeekBar.OnSeekBarChangeListener) {
            val label = TextView(this)
            val bar = SeekBar(this)
            bar.min = min
            bar.max = max
            bar.progress = value.coerceIn(min, max)
            val l = listener(label)
            l.onProgressChanged(bar, bar.progress, false)
            bar.setOnSeekBarChangeListener(l)
            form.addView(label)
            form.addView(bar)
        }
        // Ranges: font size 8..32 sp, horizontal and vertical padding 0..40 dp.
        slider(8, 32, prefs.clockFontSizeSp) { FontSizeSeekListener(it, this) }
        slider(0, 40, prefs.clockPaddingH) { WidthSeekListener(it, this) }
        slider(0, 40, prefs.clockPaddingV) { HeightSeekListener(it, this) }
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
            .setTitle("Clock")
            .setView(form)
            .setPositiveButton("Done", null)
            .show()
    }

    companion object {
        /** Neither pane of a dragged pair shrinks below this share of the two. */
        private const val MIN_PANE_SHARE = 0.15f

        /** Pinned sessions first, each group newest first. */
        fun orderSessions(sessions: List<SessionFetcher.Session>, pinned: Set<String>): List<SessionFetcher.Session> {
            // sortedWith is stable, so sessions with equal times keep their incoming order.
            val byMtime = SessionsByMtimeDescending()
            val (top, rest) = sessions.partition { it.id in pinned }
            return top.sortedWith(byMtime) + rest.sortedWith(byMtime)
        }

        /** How long ago an epoch-milliseconds time was, shortly. */
        fun ago(epochMs: Long, now: Long = System.currentTimeMillis()): String {
            // A time in the future clamps to 0 and shows "now". Division truncates: 90 s gives
            // "1m", 5,400 s gives "1h", and 200,000 s gives "2d".
            val s = ((now - epochMs) / 1000).coerceAtLeast(0)
            return when {
                s < 60 -> "now"
                s < 3600 -> "${s / 60}m"
                s < 86400 -> "${s / 3600}h"
                else -> "${s / 86400}d"
            }
        }
    }
}
