/*
 * Saves the clock font size on every seek bar step and reapplies the clock settings right away,
 * reading the bar's progress directly as sp.
 */
package network.domian.argus

import android.widget.SeekBar
import android.widget.TextView

class FontSizeSeekListener(private val fsLabel: TextView, private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fsLabel.text = "FONT SIZE  ${progress}sp"
        activity.prefs.clockFontSizeSp = progress
        activity.applyClockSettings()
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
