/*
 * A settings screen that loads each value from AppPrefs into a switch, slider, toggle group, text
 * field or picker dialog, then writes it back when the user changes it. onCreate applies the
 * theme, inflates the layout and runs one wiring method per card; each sets a control's starting
 * state before attaching its listener, so filling in a control does not write back. Text fields
 * save only when they lose focus, and onPause forces that save for the field still focused. Theme
 * changes recreate the activity, and the workspace list is rebuilt after each rename or delete.
 */
package network.domian.argus

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * All state lives in AppPrefs; the activity keeps no other copies, so each listener reads or
 * writes prefs directly.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Set first thing in onCreate; every wiring method and listener reads it, so nothing may touch
     * it before onCreate runs.
     */
    private lateinit var prefs: AppPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        // Prefs must exist before the theme call on the next line, which reads the stored theme
        // mode from them.
        prefs = AppPrefs(this)
        // Applied before super.onCreate and setContentView so the views inflated below take the
        // chosen theme; after inflation it would not reach them.
        ThemeManager.apply(this, prefs)
        super.onCreate(savedInstanceState)
        // Every findViewById in the wiring methods depends on this layout being set first.
        setContentView(R.layout.activity_settings)

        findViewById<ImageButton>(R.id.settingsBack).setOnClickListener { finish() }

        // Each call is independent and touches only its own card; wireTheme and wireWorkspaces
        // clear their lists first, so calling them again is harmless.
        wireGeneral()
        wireSecurity()
        wireVoice()
        wireKeybar()
        wireClock()
        wireTheme()
        wireWorkspaces()
        wireData()
        wireAbout()
        // Keep the soft keyboard hidden on every field when suppression is on.
        if (prefs.kbSuppressed) applyKbSuppressionToEditTexts(findViewById(android.R.id.content))

        // Scroll the Clock section into view when the caller asks for it.
        if (intent.getStringExtra(EXTRA_SCROLL_TO_SECTION) == "clock") {
            // Callers pass EXTRA_SCROLL_TO_SECTION with the value "clock" to land here; any other
            // value or no extra leaves the screen at the top.
            val section = findViewById<View>(R.id.settingsClockSection)
            // Deferred with post because width and height are still zero until the first layout
            // pass; measuring now would request an empty rectangle.
            section.post {
                // The extra 600 px below the section asks the scroll container to reveal content
                // beneath the card as well, and true scrolls at once without animation.
                section.requestRectangleOnScreen(
                    Rect(0, 0, section.width, section.height + 600),
                    true
                )
            }
        }
    }

    /**
     * Leaving the screen without moving focus would otherwise skip the focus-loss save in onFocus
     * for the field being edited.
     */
    override fun onPause() {
        // Calls the focused view's listener by hand with hasFocus false, so its save block runs; a
        // focused view with no listener does nothing.
        currentFocus?.let { it.onFocusChangeListener?.onFocusChange(it, false) }
        super.onPause()
    }

    // Voice-input card. Wires straight into AppPrefs.
    private fun wireVoice() {
        // Mic mode (hold-to-talk / tap-toggle)
        val modeGroup = findViewById<MaterialButtonToggleGroup>(R.id.settingsMicModeGroup)
        // Any stored mode other than "hold_to_talk" selects tap-toggle, so an unknown value shows
        // as tap-toggle until the user picks again.
        modeGroup.check(
            if (prefs.micMode == "hold_to_talk") R.id.settingsMicHoldToTalk
            else R.id.settingsMicTapToggle
        )
        // A toggle group reports both the button that turns off and the one that turns on; only
        // the checked event writes, so one tap stores one value.
        modeGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            prefs.micMode = if (checkedId == R.id.settingsMicHoldToTalk)
                "hold_to_talk" else "tap_toggle"
        }

        // Punctuation mode (auto / spoken / off)
        val punctGroup = findViewById<MaterialButtonToggleGroup>(R.id.settingsMicPunctGroup)
        // Unknown stored values fall through to Auto, the same default the listener writes for an
        // unmatched button id.
        val punctInitial = when (prefs.micPunctuation) {
            "off" -> R.id.settingsMicPunctOff
            "spoken" -> R.id.settingsMicPunctSpoken
            else -> R.id.settingsMicPunctAuto
        }
        punctGroup.check(punctInitial)
        punctGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            prefs.micPunctuation = when (checkedId) {
                R.id.settingsMicPunctOff -> "off"
                R.id.settingsMicPunctSpoken -> "spoken"
                else -> "auto"
            }
        }

        // Google-only recognizer
        val googleOnly = findViewById<MaterialSwitch>(R.id.settingsVoiceGoogleOnly)
        // isChecked is set before the listener exists, so loading the stored value does not write
        // it back.
        googleOnly.isChecked = prefs.voiceGoogleOnly
        googleOnly.setOnCheckedChangeListener { _, c -> prefs.voiceGoogleOnly = c }

        // End-of-speech silence timeout
        val silenceSlider = findViewById<Slider>(R.id.settingsMicSilence)
        val silenceLabel = findViewById<TextView>(R.id.settingsMicSilenceValue)
        // Clamped to 800..4000 so a stored value outside that span cannot be set on the slider,
        // which rejects values beyond its range.
        silenceSlider.value = prefs.micSilenceMs.coerceIn(800, 4000).toFloat()
        silenceLabel.text = prefs.micSilenceMs.toString()
        // The float value is truncated to whole milliseconds; the label and the stored pref always
        // match after a drag.
        silenceSlider.addOnChangeListener { _, v, _ ->
            val ms = v.toInt()
            prefs.micSilenceMs = ms
            silenceLabel.text = ms.toString()
        }

        // Speech locale dialog
        val localeBtn = findViewById<MaterialButton>(R.id.settingsMicLocale)
        // Pairs of stored code and shown label; the empty code is stored for the device-default
        // choice, and list order is the order the dialog shows.
        val locales = listOf(
            "" to "Device default",
            "en-US" to "English (US)",
            "en-GB" to "English (UK)",
            "es-ES" to "Spanish (Spain)",
            "fr-FR" to "French",
            "de-DE" to "German",
            "it-IT" to "Italian",
            "pt-BR" to "Portuguese (BR)",
            "ja-JP" to "Japanese"
        )
        // Local so it can reach locales and localeBtn; called on load and after each pick to keep
        // the button text in step with prefs.
        fun renderLocale() {
            val cur = prefs.micLocale
            // A stored code not in the list shows as "Device default".
            val display = locales.firstOrNull { it.first == cur }?.second ?: "Device default"
            localeBtn.text = display
        }
        renderLocale()
        localeBtn.setOnClickListener {
            val display = locales.map { it.second }.toTypedArray()
            // indexOfFirst gives -1 for an unmatched code; coerceAtLeast(0) preselects the first
            // entry instead.
            val currentIdx = locales.indexOfFirst { it.first == prefs.micLocale }.coerceAtLeast(0)
            // Picking an item saves, refreshes the label and closes at once, so no confirm button
            // is needed; Cancel leaves prefs untouched.
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
                .setTitle("Speech locale")
                .setSingleChoiceItems(display, currentIdx) { dlg, idx ->
                    prefs.micLocale = locales[idx].first
                    renderLocale()
                    dlg.dismiss()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // Continuous listening while mic is active
        val continuousSwitch = findViewById<MaterialSwitch>(R.id.settingsMicContinuous)
        continuousSwitch.isChecked = prefs.micContinuous
        continuousSwitch.setOnCheckedChangeListener { _, c -> prefs.micContinuous = c }

        val sendOnDone = findViewById<MaterialSwitch>(R.id.settingsMicSendOnDone)
        sendOnDone.isChecked = prefs.micSendOnDone
        sendOnDone.setOnCheckedChangeListener { _, c -> prefs.micSendOnDone = c }

        val autoCap = findViewById<MaterialSwitch>(R.id.settingsMicAutoCap)
        autoCap.isChecked = prefs.micAutoCap
        autoCap.setOnCheckedChangeListener { _, c -> prefs.micAutoCap = c }

        val haptic = findViewById<MaterialSwitch>(R.id.settingsMicHaptic)
        haptic.isChecked = prefs.micHaptic
        haptic.setOnCheckedChangeListener { _, c -> prefs.micHaptic = c }

        // Mic activation shortcut picker.
        val shortcutBtn = findViewById<MaterialButton>(R.id.settingsMicShortcut)
        // Same code-to-label layout as the locale list; the first entry turns the shortcut off.
        val shortcutList = listOf(
            "off" to "Off",
            "ctrl_shift_m" to "Ctrl + Shift + M",
            "ctrl_space" to "Ctrl + Space",
            "alt_m" to "Alt + M",
            "f12" to "F12",
            "ctrl_backtick" to "Ctrl + \\`"
        )
        fun renderShortcut() {
            val cur = prefs.micShortcut
            // An unmatched stored code shows the Ctrl + Shift + M label, while the dialog
            // preselects the first entry, Off.
            val display = shortcutList.firstOrNull { it.first == cur }?.second ?: "Ctrl + Shift + M"
            shortcutBtn.text = display
        }
        renderShortcut()
        shortcutBtn.setOnClickListener {
            val display = shortcutList.map { it.second }.toTypedArray()
            val currentIdx = shortcutList.indexOfFirst { it.first == prefs.micShortcut }.coerceAtLeast(0)
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
                .setTitle("Mic activation shortcut")
                .setSingleChoiceItems(display, currentIdx) { dlg, idx ->
                    prefs.micShortcut = shortcutList[idx].first
                    renderShortcut()
                    dlg.dismiss()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // Two-way choice: only "off" selects the Off button, and every other stored value shows as
        // hold.
        val spenGroup = findViewById<MaterialButtonToggleGroup>(R.id.settingsSPenGroup)
        spenGroup.check(
            if (prefs.sPenMode == "off") R.id.settingsSPenOff
            else R.id.settingsSPenHold
        )
        spenGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            prefs.sPenMode = if (checkedId == R.id.settingsSPenOff)
                "off" else "hold_to_talk"
        }

        // Four-way choice whose fallback is quick actions; the listener maps unmatched ids to the
        // same value.
        val spenSingleGroup = findViewById<MaterialButtonToggleGroup>(R.id.settingsSPenSingleTapGroup)
        spenSingleGroup.check(
            when (prefs.sPenSingleTap) {
                "off" -> R.id.settingsSPenSingleOff
                "toggle_mic" -> R.id.settingsSPenSingleMic
                "new_pane" -> R.id.settingsSPenSinglePane
                else -> R.id.settingsSPenSingleQuick  // default quick-actions
            }
        )
        spenSingleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            prefs.sPenSingleTap = when (checkedId) {
                R.id.settingsSPenSingleOff -> "off"
                R.id.settingsSPenSingleMic -> "toggle_mic"
                R.id.settingsSPenSinglePane -> "new_pane"
                else -> "toggle_quick_actions"
            }
        }

        // Mirrors the single-tap group, but its fallback is the mic toggle on both the load and
        // save side.
        val spenDoubleGroup = findViewById<MaterialButtonToggleGroup>(R.id.settingsSPenDoubleTapGroup)
        spenDoubleGroup.check(
            when (prefs.sPenDoubleTap) {
                "toggle_quick_actions" -> R.id.settingsSPenDoubleQuick
                "off" -> R.id.settingsSPenDoubleOff
                "new_pane" -> R.id.settingsSPenDoublePane
                else -> R.id.settingsSPenDoubleMic  // default toggle-mic
            }
        )
        spenDoubleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            prefs.sPenDoubleTap = when (checkedId) {
                R.id.settingsSPenDoubleOff -> "off"
                R.id.settingsSPenDoubleQuick -> "toggle_quick_actions"
                R.id.settingsSPenDoublePane -> "new_pane"
                else -> "toggle_mic"
            }
        }

        // Train speech recognizer button — opens Google app voice settings,
        // falling back to the system voice-input and settings screens.
        findViewById<MaterialButton>(R.id.settingsMicTrainGoogle).setOnClickListener {
            // Tried in order from the most specific screen to the general system Settings screen.
            val intents = listOf(
                Intent().setComponent(ComponentName("com.google.android.googlequicksearchbox",
                    "com.google.android.apps.gsa.settingsui.VoiceSearchPreferences")),
                Intent("com.google.android.googlequicksearchbox.VOICE_SEARCH_PREFERENCES"),
                Intent(android.provider.Settings.ACTION_VOICE_INPUT_SETTINGS),
                Intent(android.provider.Settings.ACTION_SETTINGS)
            )
            // startActivity throws when no activity can handle an intent; the catch moves on to
            // the next candidate, and the first that starts ends the handler.
            for (candidate in intents) {
                try {
                    // Flags are replaced, not added, so each candidate opens in its own task.
                    candidate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(candidate)
                    return@setOnClickListener
                } catch (_: Exception) {}
            }
            // Reached only when every candidate threw.
            Toast.makeText(this,
                "Couldn't find a voice-settings screen on this device",
                Toast.LENGTH_SHORT).show()
        }

        // Utterance end silence threshold
        val completeSilence = findViewById<Slider>(R.id.settingsVoiceCompleteSilence)
        val completeSilenceV = findViewById<TextView>(R.id.settingsVoiceCompleteSilenceValue)
        // Clamped to 500..6000 before assignment; the listener stores the slider value as a Long,
        // truncating any fraction.
        completeSilence.value = prefs.voiceCompleteSilenceMs.coerceIn(500, 6000).toFloat()
        completeSilenceV.text = prefs.voiceCompleteSilenceMs.toString()
        completeSilence.addOnChangeListener { _, v, _ ->
            prefs.voiceCompleteSilenceMs = v.toLong()
            completeSilenceV.text = v.toLong().toString()
        }

        val possibleSilence = findViewById<Slider>(R.id.settingsVoicePossibleSilence)
        val possibleSilenceV = findViewById<TextView>(R.id.settingsVoicePossibleSilenceValue)
        // Same pattern with a 300..4000 span, clamped only when loaded.
        possibleSilence.value = prefs.voicePossiblyCompleteSilenceMs.coerceIn(300, 4000).toFloat()
        possibleSilenceV.text = prefs.voicePossiblyCompleteSilenceMs.toString()
        possibleSilence.addOnChangeListener { _, v, _ ->
            prefs.voicePossiblyCompleteSilenceMs = v.toLong()
            possibleSilenceV.text = v.toLong().toString()
        }

        val minLength = findViewById<Slider>(R.id.settingsVoiceMinLength)
        val minLengthV = findViewById<TextView>(R.id.settingsVoiceMinLengthValue)
        // 0..6000; a stored zero is in range and loads as is.
        minLength.value = prefs.voiceMinimumLengthMs.coerceIn(0, 6000).toFloat()
        minLengthV.text = prefs.voiceMinimumLengthMs.toString()
        minLength.addOnChangeListener { _, v, _ ->
            prefs.voiceMinimumLengthMs = v.toLong()
            minLengthV.text = v.toLong().toString()
        }

        val enterDelay = findViewById<Slider>(R.id.settingsVoiceEnterDelay)
        val enterDelayV = findViewById<TextView>(R.id.settingsVoiceEnterDelayValue)
        // 0..2000; the label shows the stored value as loaded, then the slider value after each
        // drag.
        enterDelay.value = prefs.voiceEnterReenableDelayMs.coerceIn(0, 2000).toFloat()
        enterDelayV.text = prefs.voiceEnterReenableDelayMs.toString()
        enterDelay.addOnChangeListener { _, v, _ ->
            prefs.voiceEnterReenableDelayMs = v.toLong()
            enterDelayV.text = v.toLong().toString()
        }

        val autoPeriod = findViewById<MaterialSwitch>(R.id.settingsVoiceAutoPeriod)
        autoPeriod.isChecked = prefs.voiceAutoPeriod
        autoPeriod.setOnCheckedChangeListener { _, c -> prefs.voiceAutoPeriod = c }

        val dedup = findViewById<MaterialSwitch>(R.id.settingsVoiceDedup)
        dedup.isChecked = prefs.voiceCaseInsensitiveDedup
        dedup.setOnCheckedChangeListener { _, c -> prefs.voiceCaseInsensitiveDedup = c }

        val enterGate = findViewById<MaterialSwitch>(R.id.settingsVoiceEnterGate)
        enterGate.isChecked = prefs.voiceEnterGracefulWrapUp
        enterGate.setOnCheckedChangeListener { _, c -> prefs.voiceEnterGracefulWrapUp = c }

    }

    /**
     * Text fields here save through onFocus, while sliders save on every change.
     */
    private fun wireGeneral() {
        val etBase = findViewById<EditText>(R.id.settingsBaseUrl)
        val etTopDir = findViewById<EditText>(R.id.settingsTopDir)
        val slider = findViewById<Slider>(R.id.settingsMaxPanes)
        val sliderValue = findViewById<TextView>(R.id.settingsMaxPanesValue)

        val etSessions = findViewById<EditText>(R.id.settingsSessionsEndpoint)
        // Loaded before the focus listener is set, so filling the field does not trigger a save.
        etSessions.setText(prefs.sessionsEndpoint)
        // Each field is saved when it loses focus, not on every keystroke. onPause saves a
        // field still being edited the same way, so leaving the screen keeps it too.
        etSessions.onFocus { prefs.sessionsEndpoint = etSessions.text.toString().trim() }

        // Trimmed on save, so stray spaces from pasting never reach prefs.
        val etToken = findViewById<EditText>(R.id.settingsSessionsToken)
        etToken.setText(prefs.sessionsApiToken)
        etToken.onFocus { prefs.sessionsApiToken = etToken.text.toString().trim() }

        // Cloudflare Access service-token credentials.
        val etCfId = findViewById<EditText>(R.id.settingsCfClientId)
        // Both credential fields save independently; one can be stored while the other is still
        // empty.
        etCfId.setText(prefs.cfAccessClientId)
        etCfId.onFocus { prefs.cfAccessClientId = etCfId.text.toString().trim() }

        val etCfSecret = findViewById<EditText>(R.id.settingsCfClientSecret)
        etCfSecret.setText(prefs.cfAccessClientSecret)
        etCfSecret.onFocus { prefs.cfAccessClientSecret = etCfSecret.text.toString().trim() }

        etBase.setText(prefs.baseUrl)
        // Normalises the URL on focus loss; the field keeps showing what was typed, while prefs
        // hold the normalised form until the screen is next opened.
        etBase.onFocus {
            // Only one trailing slash is removed: "host//" becomes "host/".
            var v = etBase.text.toString().trim().removeSuffix("/")
            if (!v.startsWith("http")) v = "https://$v"
            prefs.baseUrl = v
        }

        etTopDir.setText(prefs.topLevelDir)
        etTopDir.onFocus {
            val v = etTopDir.text.toString().trim()
            // An empty or all-space entry stores the fixed default directory instead of an empty
            // path.
            prefs.topLevelDir = v.ifEmpty { "/home/claude" }
        }

        // Clamped to 2..5 both when loaded and in the listener, so a stored or slider value
        // outside that span is never shown or saved.
        slider.value = prefs.maxPanes.coerceIn(2, 5).toFloat()
        sliderValue.text = prefs.maxPanes.toString()
        slider.addOnChangeListener { _, value, _ ->
            val n = value.toInt().coerceIn(2, 5)
            prefs.maxPanes = n
            sliderValue.text = n.toString()
        }

        // Backspace repeat interval
        val backspaceSlider = findViewById<Slider>(R.id.settingsBackspaceRepeat)
        val backspaceValue = findViewById<TextView>(R.id.settingsBackspaceRepeatValue)
        // 30..200 ms for loading; the listener stores the truncated slider value.
        backspaceSlider.value = prefs.backspaceRepeatMs.coerceIn(30, 200).toFloat()
        backspaceValue.text = prefs.backspaceRepeatMs.toString()
        backspaceSlider.addOnChangeListener { _, v, _ ->
            val ms = v.toInt()
            prefs.backspaceRepeatMs = ms
            backspaceValue.text = ms.toString()
        }

        // Drag-to-reorder activation delay and control-panel visual settings.
        val dragSlider = findViewById<Slider>(R.id.settingsDragActivation)
        val dragValue = findViewById<TextView>(R.id.settingsDragActivationValue)
        // Stored as a Long; clamped to 200..1500 when loaded.
        dragSlider.value = prefs.dragActivationMs.coerceIn(200, 1500).toFloat()
        dragValue.text = prefs.dragActivationMs.toString()
        dragSlider.addOnChangeListener { _, v, _ ->
            val ms = v.toLong()
            prefs.dragActivationMs = ms
            dragValue.text = ms.toString()
        }

        // Prefs hold a 0..1 fraction while the slider works in percent.
        val cpBrightness = findViewById<Slider>(R.id.settingsControlPanelBrightness)
        val cpBrightnessValue = findViewById<TextView>(R.id.settingsControlPanelBrightnessValue)
        // A stored 0.42 becomes slider value 42; out-of-range fractions are clamped to 0..100
        // percent.
        cpBrightness.value = (prefs.controlPanelBrightness * 100f).coerceIn(0f, 100f)
        cpBrightnessValue.text = "${(prefs.controlPanelBrightness * 100).toInt()}%"
        // Slider value 42 is stored back as 0.42 and shown as "42%".
        cpBrightness.addOnChangeListener { _, v, _ ->
            prefs.controlPanelBrightness = v / 100f
            cpBrightnessValue.text = "${v.toInt()}%"
        }

        val cpScrollFade = findViewById<Slider>(R.id.settingsControlPanelScrollFade)
        val cpScrollFadeValue = findViewById<TextView>(R.id.settingsControlPanelScrollFadeValue)
        cpScrollFade.value = (prefs.controlPanelScrollFadeTarget * 100f).coerceIn(0f, 100f)
        cpScrollFadeValue.text = "${(prefs.controlPanelScrollFadeTarget * 100).toInt()}%"
        cpScrollFade.addOnChangeListener { _, v, _ ->
            prefs.controlPanelScrollFadeTarget = v / 100f
            cpScrollFadeValue.text = "${v.toInt()}%"
        }
    }

    /**
     * The switch reflects the biometric pref only when the device can actually prompt.
     */
    private fun wireSecurity() {
        val toggle = findViewById<MaterialSwitch>(R.id.settingsBiometric)
        // One gate serves both the availability check and forgetUnlock in the listener.
        val gate = BiometricGate(this)
        // With no biometrics available the switch shows off even when the pref is on; the pref
        // itself is left unchanged.
        toggle.isChecked = prefs.biometricEnabled && gate.isAvailable()
        // Disabling the switch blocks user changes, so the listener below cannot run on such a
        // device.
        if (!gate.isAvailable()) {
            toggle.isEnabled = false
            findViewById<TextView>(R.id.settingsBiometricSubtitle)
                .text = "No biometrics enrolled on this device"
        }
        // Set after isChecked, so the load does not call forgetUnlock.
        toggle.setOnCheckedChangeListener { _, isChecked ->
            prefs.biometricEnabled = isChecked
            // Turning the lock off also clears any stored unlock, so turning it back on later
            // requires a fresh unlock.
            if (!isChecked) gate.forgetUnlock()
        }

        // Grace window dialog: how long after a successful unlock the
        // user can return without re-authenticating. "Until app closes"
        // uses Long.MAX_VALUE.
        val graceBtn = findViewById<MaterialButton>(R.id.settingsBiometricGrace)
        // Values are milliseconds: 60_000 is one minute, 900_000 fifteen minutes; 0 means every
        // return prompts.
        val graceOptions = listOf(
            0L to "Always require",
            60_000L to "1 minute",
            300_000L to "5 minutes",
            900_000L to "15 minutes",
            Long.MAX_VALUE to "Until app closes"
        )
        // Matches the stored milliseconds exactly; a value outside the five options shows as "5
        // minutes".
        fun renderGrace() {
            val cur = prefs.biometricGraceMs
            val display = graceOptions.firstOrNull { it.first == cur }?.second ?: "5 minutes"
            graceBtn.text = display
        }
        renderGrace()
        // The dialog is rebuilt on each tap so its preselection follows the current pref.
        graceBtn.setOnClickListener {
            val display = graceOptions.map { it.second }.toTypedArray()
            // An unmatched stored value preselects the first entry, "Always require".
            val currentIdx = graceOptions.indexOfFirst { it.first == prefs.biometricGraceMs }
                .coerceAtLeast(0)
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
                .setTitle("Biometric grace window")
                .setSingleChoiceItems(display, currentIdx) { dlg, idx ->
                    prefs.biometricGraceMs = graceOptions[idx].first
                    renderGrace()
                    dlg.dismiss()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // Trust Android device unlock in place of a biometric prompt.
        val deviceUnlockSwitch = findViewById<MaterialSwitch>(R.id.settingsBiometricTrustUnlock)
        // Stored directly with no check of biometric availability.
        deviceUnlockSwitch.isChecked = prefs.biometricTrustDeviceUnlock
        deviceUnlockSwitch.setOnCheckedChangeListener { _, c ->
            prefs.biometricTrustDeviceUnlock = c
        }

        // Debug-mode toggle. Turning it off re-enables the biometric lock.
        val debugModeSwitch = findViewById<MaterialSwitch>(R.id.settingsDebugMode)
        debugModeSwitch.isChecked = prefs.debugMode
        // Switching debug mode off also sets the biometric pref on; switching it on leaves that
        // pref as it is.
        debugModeSwitch.setOnCheckedChangeListener { _, c ->
            prefs.debugMode = c
            if (!c) prefs.biometricEnabled = true
        }
    }

    /**
     * One row per entry in ThemeManager.modes, in that order.
     */
    private fun wireTheme() {
        val list = findViewById<LinearLayout>(R.id.settingsThemeList)
        // Cleared first so a second call does not add the rows twice.
        list.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (m in ThemeManager.modes) {
            val v = inflater.inflate(R.layout.row_theme_option, list, false)
            v.findViewById<TextView>(R.id.themeName).text = m.label
            val check = v.findViewById<TextView>(R.id.themeCheck)
            // Only the row whose id equals the stored mode shows the check mark.
            check.visibility = if (m.id == prefs.themeMode) View.VISIBLE else View.GONE
            v.setOnClickListener {
                // Tapping the current mode does nothing, which avoids a needless recreate.
                if (m.id != prefs.themeMode) {
                    prefs.themeMode = m.id
                    // recreate reruns onCreate, where ThemeManager.apply picks up the new mode and
                    // every card is wired again.
                    recreate()
                }
            }
            list.addView(v)
        }
        // Note about in-progress themes.
        val note = findViewById<TextView>(R.id.settingsThemeNote)
        note.text = "Light is an early placeholder — the OD cream palette lands in a later build."
        note.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the list from prefs; called on create and after each rename or delete, so the rows
     * always reflect the stored presets.
     */
    private fun wireWorkspaces() {
        val list = findViewById<LinearLayout>(R.id.settingsWorkspacesList)
        val empty = findViewById<TextView>(R.id.settingsWorkspacesEmpty)
        // Cleared before the empty check so a list emptied by the last delete shows no leftover
        // row.
        list.removeAllViews()
        val ws = prefs.loadWorkspaces()
        // No presets shows the empty message and skips row building; otherwise the message is
        // hidden.
        if (ws.isEmpty()) {
            empty.visibility = View.VISIBLE
            return
        }
        empty.visibility = View.GONE
        val inflater = LayoutInflater.from(this)
        for (w in ws) {
            val row = inflater.inflate(R.layout.row_workspace_setting, list, false)
            row.findViewById<TextView>(R.id.rowName).text = w.name
            row.findViewById<TextView>(R.id.rowDescription).apply {
                // A null or blank description hides its line instead of showing an empty gap.
                if (w.description.isNullOrBlank()) visibility = View.GONE
                else { text = w.description; visibility = View.VISIBLE }
            }
            row.findViewById<TextView>(R.id.rowPaneCount).text =
                "${w.panes.size} panes"
            // Each row's buttons capture their own preset, so rename and delete act on that row's
            // preset.
            row.findViewById<MaterialButton>(R.id.rowRename).setOnClickListener {
                promptRename(w)
            }
            row.findViewById<MaterialButton>(R.id.rowDelete).setOnClickListener {
                promptDelete(w)
            }
            list.addView(row)
        }
    }

    /**
     * Edits happen in a dialog; nothing is saved until Save is pressed.
     */
    private fun promptRename(w: WorkspacePreset) {
        val et = EditText(this).apply {
            setText(w.name)
            // Cursor placed after the last character so typing continues the current name.
            setSelection(w.name.length)
            // Padding values are raw pixels, not dp.
            setPadding(48, 24, 48, 24)
        }
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
            .setTitle("Rename workspace")
            .setView(et)
            .setPositiveButton("Save") { _, _ ->
                val newName = et.text.toString().trim().ifEmpty { w.name }
                // A blank entry keeps the old name; the copy carries the same id and is saved
                // through addWorkspace.
                prefs.addWorkspace(w.copy(name = newName))
                // Rebuilt so the row shows the new name.
                wireWorkspaces()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Deletion goes through a confirm dialog and removes by id, not by name.
     */
    private fun promptDelete(w: WorkspacePreset) {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
            .setTitle("Delete \"${w.name}\"?")
            .setMessage("This removes the saved workspace. Pane URLs will be lost unless you also have them open.")
            .setPositiveButton("Delete") { _, _ ->
                prefs.deleteWorkspace(w.id)
                // Rebuilt so the removed row disappears and, after the last one, the empty message
                // shows.
                wireWorkspaces()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Holds the web-data wipe and the setup re-run.
     */
    private fun wireData() {
        val clearBtn = findViewById<MaterialButton>(R.id.settingsClearCookies)
        clearBtn.setOnClickListener {
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Argus_Dialog)
                .setTitle("Clear all WebView data?")
                .setMessage("Removes cookies, localStorage, and cached login sessions for every pane. Saved passwords (Android autofill) are NOT touched.")
                .setPositiveButton("Clear") { _, _ ->
                    val cm = CookieManager.getInstance()
                    // Null callback: the removal runs without waiting for or reporting its result.
                    cm.removeAllCookies(null)
                    // Writes the cookie store to disk so the removal is persisted.
                    cm.flush()
                    // Clears web storage such as localStorage for every origin.
                    WebStorage.getInstance().deleteAllData()
                    // Anchored to the activity's content view, which always exists once the layout
                    // is set.
                    Snackbar.make(findViewById(android.R.id.content), "WebView data cleared", Snackbar.LENGTH_SHORT).show()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        val rerun = findViewById<MaterialButton>(R.id.settingsResetSetup)
        // Uses the default no-op onReset; this activity has nothing to clean up before it
        // finishes.
        rerun.setOnClickListener { confirmRerunSetup(this, prefs) }
    }

    /**
     * Fills in the version label and opens the project page in a browser.
     */
    private fun wireAbout() {
        val versionLabel = findViewById<TextView>(R.id.settingsVersion)
        // getPackageInfo throws when the package cannot be found; the catch leaves the layout's
        // own text in place.
        try {
            val pi = packageManager.getPackageInfo(packageName, 0)
            // Shows both versionName and the numeric longVersionCode.
            versionLabel.text = "Argus v${pi.versionName} (build ${pi.longVersionCode})"
        } catch (_: Exception) {}
        // ACTION_VIEW hands the URL to whichever app handles web links.
        findViewById<TextView>(R.id.settingsGithub).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/example-dev/argus")))
        }
    }

    /**
     * Keyboard accessory bar settings card: the row-2 toggle.
     */
    private fun wireKeybar() {
        // Loaded before the listener is set, so the switch change does not write back.
        val row2 = findViewById<SwitchMaterial>(R.id.settingsKeybarRow2)
        row2.isChecked = prefs.keybarRow2Enabled
        row2.setOnCheckedChangeListener { _, c -> prefs.keybarRow2Enabled = c }
    }

    // Clock card on Settings: mini-clock and lock-screen clock settings,
    // each with its own preview text.
    private fun wireClock() {
        // ===== MINI CLOCK =====
        val miniVis = findViewById<MaterialSwitch>(R.id.settingsMiniClockVisible)
        miniVis.isChecked = prefs.miniClockVisible
        miniVis.setOnCheckedChangeListener { _, c -> prefs.miniClockVisible = c }

        val miniPreview = findViewById<TextView>(R.id.settingsMiniClockPreview)
        // Reads size, color and format fresh from prefs each time, so every control that changes
        // one of them calls it.
        fun renderMiniPreview() {
            miniPreview.textSize = prefs.clockFontSizeSp.toFloat()
            // parseColor throws on a malformed hex string; the catch keeps the previous color.
            try { miniPreview.setTextColor(Color.parseColor(prefs.clockColorHex)) }
            catch (_: Exception) {}
            // A fixed sample time whose hour reads 13 in 24-hour form and 01 in 12-hour form, so
            // the format choice is visible.
            miniPreview.text = if (prefs.clockIs24h) "13:34:56" else "01:34:56"
        }
        renderMiniPreview()

        val miniSize = findViewById<Slider>(R.id.settingsMiniClockSize)
        val miniSizeV = findViewById<TextView>(R.id.settingsMiniClockSizeValue)
        // Clamped to 8..32 sp when loaded; the listener stores the truncated slider value and
        // redraws the preview.
        miniSize.value = prefs.clockFontSizeSp.coerceIn(8, 32).toFloat()
        miniSizeV.text = prefs.clockFontSizeSp.toString()
        miniSize.addOnChangeListener { _, v, _ ->
            prefs.clockFontSizeSp = v.toInt()
            miniSizeV.text = v.toInt().toString()
            renderMiniPreview()
        }

        val mini24h = findViewById<MaterialSwitch>(R.id.settingsMiniClock24h)
        mini24h.isChecked = prefs.clockIs24h
        mini24h.setOnCheckedChangeListener { _, c ->
            prefs.clockIs24h = c
            renderMiniPreview()
        }

        // ===== LOCK-SCREEN CLOCK =====
        val lockPreview = findViewById<TextView>(R.id.settingsLockClockPreview)
        // The lock preview follows only the size; the drift and overlay settings do not redraw it.
        fun renderLockPreview() {
            lockPreview.textSize = prefs.lockClockSizeSp
        }
        renderLockPreview()

        val lockSize = findViewById<Slider>(R.id.settingsLockClockSize)
        val lockSizeV = findViewById<TextView>(R.id.settingsLockClockSizeValue)
        // Kept as a Float end to end, clamped to 28..96 when loaded; the label truncates it to
        // whole sp.
        lockSize.value = prefs.lockClockSizeSp.coerceIn(28f, 96f)
        lockSizeV.text = prefs.lockClockSizeSp.toInt().toString()
        lockSize.addOnChangeListener { _, v, _ ->
            prefs.lockClockSizeSp = v
            lockSizeV.text = v.toInt().toString()
            renderLockPreview()
        }

        val driftOn = findViewById<MaterialSwitch>(R.id.settingsLockDriftEnabled)
        driftOn.isChecked = prefs.lockClockDriftEnabled
        driftOn.setOnCheckedChangeListener { _, c -> prefs.lockClockDriftEnabled = c }

        val driftInterval = findViewById<Slider>(R.id.settingsLockDriftInterval)
        val driftIntervalV = findViewById<TextView>(R.id.settingsLockDriftIntervalValue)
        // 4000..60000 ms, stored as a Long.
        driftInterval.value = prefs.lockClockDriftIntervalMs.coerceIn(4_000, 60_000).toFloat()
        driftIntervalV.text = prefs.lockClockDriftIntervalMs.toString()
        driftInterval.addOnChangeListener { _, v, _ ->
            prefs.lockClockDriftIntervalMs = v.toLong()
            driftIntervalV.text = v.toLong().toString()
        }

        val driftAmp = findViewById<Slider>(R.id.settingsLockDriftAmplitude)
        val driftAmpV = findViewById<TextView>(R.id.settingsLockDriftAmplitudeValue)
        // 0..80 dp; zero loads as is.
        driftAmp.value = prefs.lockClockDriftAmplitudeDp.coerceIn(0, 80).toFloat()
        driftAmpV.text = prefs.lockClockDriftAmplitudeDp.toString()
        driftAmp.addOnChangeListener { _, v, _ ->
            prefs.lockClockDriftAmplitudeDp = v.toInt()
            driftAmpV.text = v.toInt().toString()
        }

        val panes = findViewById<MaterialSwitch>(R.id.settingsLockPaneIndicators)
        panes.isChecked = prefs.lockClockShowPaneIndicators
        panes.setOnCheckedChangeListener { _, c -> prefs.lockClockShowPaneIndicators = c }

        val overlay = findViewById<Slider>(R.id.settingsLockOverlayOpacity)
        val overlayV = findViewById<TextView>(R.id.settingsLockOverlayOpacityValue)
        // Range 50..100 percent: a stored 0.8 loads as 80 and shows "80%"; values under 0.5 load
        // as 50.
        overlay.value = (prefs.lockOverlayOpacity * 100f).coerceIn(50f, 100f)
        overlayV.text = "${(prefs.lockOverlayOpacity * 100).toInt()}%"
        overlay.addOnChangeListener { _, v, _ ->
            prefs.lockOverlayOpacity = v / 100f
            overlayV.text = "${v.toInt()}%"
        }
    }

    // Stops the soft keyboard from showing when any EditText in the
    // tree gains focus.
    private fun applyKbSuppressionToEditTexts(root: View) {
        // EditText is checked first; it is a plain View, so the group branch never reaches it.
        if (root is EditText) {
            root.setShowSoftInputOnFocus(false)
        } else if (root is ViewGroup) {
            // Depth-first over the tree; it runs once in onCreate, so only fields present at that
            // time are affected.
            for (i in 0 until root.childCount) applyKbSuppressionToEditTexts(root.getChildAt(i))
        }
    }

    /**
     * Shared so other screens can start the same reset flow.
     */
    companion object {
        /**
         * Intent extra key read in onCreate to choose a section to scroll to.
         */
        const val EXTRA_SCROLL_TO_SECTION = "argus.scroll_to_section"

        /** Asks, then resets to first-time setup; onReset runs before the screens go. */
        fun confirmRerunSetup(activity: AppCompatActivity, prefs: AppPrefs, onReset: () -> Unit = {}) {
            // Nothing changes until Continue is pressed; Cancel leaves setup state and panes as
            // they are.
            MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Argus_Dialog)
                .setTitle("Re-run first-time setup?")
                .setMessage("You'll be taken back to the setup screen. Your panes will be reset to a single pane on the base URL.")
                .setPositiveButton("Continue") { _, _ ->
                    prefs.firstRunComplete = false
                    // The setup flag is cleared and the pane list emptied before the new screen
                    // starts.
                    prefs.savePanes(emptyList())
                    // Runs after prefs are reset but before the new activity starts, so callers
                    // can clean up their own state.
                    onReset()
                    // NEW_TASK with CLEAR_TASK drops every activity in the task, leaving
                    // FirstRunActivity alone on the back stack.
                    activity.startActivity(Intent(activity, FirstRunActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    // Finishes the calling activity as well; the cleared task would close it
                    // anyway.
                    activity.finish()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
    }

    /**
     * Replaces any focus listener already on the field, so each field can carry only one such save
     * block.
     */
    private fun EditText.onFocus(block: () -> Unit) {
        // Runs only when focus is lost, never on gaining it; onPause calls the same listener with
        // false to force a save.
        setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) block() }
    }
}
