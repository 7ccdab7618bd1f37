package network.domian.argus

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val prefs = testPrefs()

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun opensWithTheStoredValues() {
        prefs.baseUrl = "https://code.test"
        prefs.topLevelDir = "/srv"
        prefs.maxPanes = 3
        prefs.backspaceRepeatMs = 120
        prefs.clockFontSizeSp = 20
        prefs.addWorkspace(WorkspacePreset("w1", "Work", null, listOf(PaneState("https://code.test", 1f)), 1L))
        val settings = open()

        assertEquals("https://code.test", settings.findViewById<EditText>(R.id.settingsBaseUrl).text.toString())
        assertEquals("/srv", settings.findViewById<EditText>(R.id.settingsTopDir).text.toString())
        assertEquals("https://code.test/argus-api/sessions", settings.findViewById<EditText>(R.id.settingsSessionsEndpoint).text.toString())
        assertEquals(3f, settings.findViewById<Slider>(R.id.settingsMaxPanes).value)
        assertEquals("120", settings.findViewById<TextView>(R.id.settingsBackspaceRepeatValue).text.toString())
        assertEquals(20f, settings.findViewById<Slider>(R.id.settingsMiniClockSize).value)
        assertEquals("Argus v0.8.1 (build 81)", settings.findViewById<TextView>(R.id.settingsVersion).text.toString())
        assertEquals(R.id.settingsMicTapToggle, settings.findViewById<MaterialButtonToggleGroup>(R.id.settingsMicModeGroup).checkedButtonId)
        assertTrue(settings.findViewById<MaterialSwitch>(R.id.settingsMiniClockVisible).isChecked)
        assertEquals(3, settings.findViewById<android.widget.LinearLayout>(R.id.settingsThemeList).childCount)
        val workspaces = settings.findViewById<android.widget.LinearLayout>(R.id.settingsWorkspacesList)
        assertEquals("1 panes", workspaces.getChildAt(0).findViewById<TextView>(R.id.rowPaneCount).text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.settingsWorkspacesEmpty).visibility)
    }

    @Test
    fun aFieldStillBeingEditedIsSavedWhenTheScreenIsLeft() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val field = controller.get().findViewById<EditText>(R.id.settingsBaseUrl).apply { requestFocus(); setText("code.new/") }
        // Robolectric doesn't track the activity's focused view; say what a device would.
        shadowOf(controller.get()).setCurrentFocus(field)
        controller.get().findViewById<View>(R.id.settingsBack).performClick()
        controller.pause().stop().destroy()
        assertEquals("https://code.new", prefs.baseUrl)
    }

    @Test
    fun holdToTalkSilenceAndRowTwoKeepTheirOwnValuesAcrossReopening() {
        val first = open()
        first.findViewById<MaterialButtonToggleGroup>(R.id.settingsMicModeGroup).check(R.id.settingsMicHoldToTalk)
        first.findViewById<Slider>(R.id.settingsMicSilence).value = 2500f
        first.findViewById<SwitchMaterial>(R.id.settingsKeybarRow2).isChecked = true

        val again = open()
        assertEquals(R.id.settingsMicHoldToTalk, again.findViewById<MaterialButtonToggleGroup>(R.id.settingsMicModeGroup).checkedButtonId)
        assertEquals(2500f, again.findViewById<Slider>(R.id.settingsMicSilence).value)
        assertEquals("2500", again.findViewById<TextView>(R.id.settingsMicSilenceValue).text.toString())
        assertTrue(again.findViewById<SwitchMaterial>(R.id.settingsKeybarRow2).isChecked)
        assertEquals("hold_to_talk", prefs.micMode)
    }
}
