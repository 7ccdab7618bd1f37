package network.domian.argus

import android.widget.SeekBar
import android.widget.TextView

class FontSizeSeekListener(private val fsLabel: TextView, private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Fires on every progress step, including programmatic setProgress, so each change writes
     * prefs and reapplies the clock.
     */
    override fun onProgressChanged(sb: SeekBar, v: Int, u: Boolean) {
        fsLabel.text = "FONT SIZE  ${v}sp"
        activity.prefs.clockFontSizeSp = v
        activity.applyClockSettings()
    }
    override fun onStartTrackingTouch(sb: SeekBar) {}
    override fun onStopTrackingTouch(sb: SeekBar) {}
}
