package network.domian.argus

import android.widget.SeekBar
import android.widget.TextView

class WidthSeekListener(private val wLabel: TextView, private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Saves on every step; v is taken as dp and written straight to the horizontal padding
     * preference.
     */
    override fun onProgressChanged(sb: SeekBar, v: Int, u: Boolean) {
        wLabel.text = "WIDTH  ${v}dp"
        activity.prefs.clockPaddingH = v
        activity.applyClockSettings()
    }
    override fun onStartTrackingTouch(sb: SeekBar) {}
    override fun onStopTrackingTouch(sb: SeekBar) {}
}
