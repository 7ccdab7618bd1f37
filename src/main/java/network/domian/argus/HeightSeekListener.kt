package network.domian.argus

import android.widget.SeekBar
import android.widget.TextView

class HeightSeekListener(private val hLabel: TextView, private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Saves on every step; progress is taken as dp and written straight to the vertical padding
     * preference.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        hLabel.text = "HEIGHT  ${progress}dp"
        activity.prefs.clockPaddingV = progress
        activity.applyClockSettings()
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
