package network.domian.argus

import android.widget.SeekBar
import android.widget.TextView

class WidthSeekListener(private val wLabel: TextView, private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Saves on every step; progress is taken as dp and written straight to the horizontal padding
     * preference.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        wLabel.text = "WIDTH  ${progress}dp"
        activity.prefs.clockPaddingH = progress
        activity.applyClockSettings()
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
