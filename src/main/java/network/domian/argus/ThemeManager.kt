/*
 * Turns the stored theme mode id into one of two theme styles and applies it to an activity. modes
 * pairs each id with the label shown to the user.
 */
package network.domian.argus

import androidx.appcompat.app.AppCompatActivity

object ThemeManager {

    data class Mode(val id: String, val label: String)

    val modes = listOf(
        Mode("dark", "Dark"),
        Mode("light", "Light (preview)"),
        Mode("system", "Follow system"),
    )

    /** Sets the activity's theme from the mode stored in prefs. */
    fun apply(activity: AppCompatActivity, prefs: AppPrefs) {
        /**
         * Any other id, including an unknown one, falls back to the dark style.
         */
        val effective = when (prefs.themeMode) {
            "light" -> R.style.Theme_Argus_Light
            "system" -> if (isSystemNight(activity)) R.style.Theme_Argus_Dark else R.style.Theme_Argus_Light
            else -> R.style.Theme_Argus_Dark
        }
        /**
         * The theme only takes effect if this runs before the activity inflates its views.
         */
        activity.setTheme(effective)
    }

    private fun isSystemNight(activity: AppCompatActivity): Boolean {
        // Masking keeps only the night bits of uiMode, so night yes selects dark.
        val mode = activity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
