package network.domian.argus

import android.widget.SeekBar
import android.widget.TextView

class HeightSeekListener(private val hLabel: TextView, private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Saves on every step; v is taken as dp and written straight to the vertical padding
     * preference.
     */
    override fun onProgressChanged(sb: SeekBar, v: Int, u: Boolean) {
        hLabel.text = "HEIGHT  ${v}dp"
        activity.prefs.clockPaddingV = v
        activity.applyClockSettings()
    }
    override fun onStartTrackingTouch(sb: SeekBar) {}
    override fun onStopTrackingTouch(sb: SeekBar) {}
}
