package network.domian.argus

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the unlock state that BiometricGate reads. trulyLeftApp turns true when the last started
 * activity stops for good, that is when the user really leaves the app.
 */
class ArgusApp : Application() {

    var lastAuthenticatedAtEpoch: Long = 0L
    /**
     * Starts true so that a fresh process counts as having left the app.
     */
    var trulyLeftApp: Boolean = true

    /**
     * Started-but-not-stopped activities. Android starts a new screen before it stops the one
     * beneath, so moving between screens never lets this reach zero.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { startedActivities++ }
            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                // A recreate (theme change, rotation) stops the screen only to start it again.
                if (startedActivities <= 0 && !activity.isChangingConfigurations) trulyLeftApp = true
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
