package network.domian.argus

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * BiometricGate
 * - Adds a grace window: you're not re-auth'd if you come back within the window.
 * - Surface: authenticate(), recordAuth(), forgetUnlock() and isAvailable().
 */
class BiometricGate(private val activity: FragmentActivity) {
    private val prefs = AppPrefs(activity)

    private val app get() = (activity.application as? ArgusApp)

    /** Whether strong biometrics or the device credential can be used. */
    fun isAvailable(): Boolean {
        val mgr = BiometricManager.from(activity)
        return mgr.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * The default cancel action finishes the activity, so dismissing the prompt closes the screen
     * it guards.
     */
    fun authenticate(onUnlocked: () -> Unit, onCancelled: () -> Unit = { activity.finish() }) {
        // Biometrics turned off or unavailable unlock at once, without prompting.
        if (!prefs.biometricEnabled || !isAvailable()) { onUnlocked(); return }

        val last = app?.lastAuthenticatedAtEpoch ?: 0L
        // A missing ArgusApp counts as having left, so the in-app shortcut never applies.
        val trulyLeft = app?.trulyLeftApp ?: true

        // If we haven't truly left the app since last successful auth, treat as unlocked
        if (!trulyLeft && last > 0L) { onUnlocked(); return }

        // If within grace window, treat as unlocked (multi-app bouncing)
        val grace = prefs.biometricGraceMs
        // The range check rejects negative elapsed times, so a clock set back does not unlock.
        // With grace 30000 and last auth 10000 ms ago, this unlocks.
        if (last > 0L && grace > 0L && (System.currentTimeMillis() - last) in 0 until grace) {
            onUnlocked(); return
        }

        // Otherwise show prompt
        promptNow(onUnlocked, onCancelled)
    }

    private fun promptNow(onUnlocked: () -> Unit, onCancelled: () -> Unit) {
        val executor = ContextCompat.getMainExecutor(activity)
        val prompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                recordAuth()
                onUnlocked()
            }
            // Every error, including the user pressing cancel, goes to onCancelled.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                onCancelled()
            }
        })
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Unlock Argus")
            .setSubtitle("Authenticate to access your code-server panes")
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            .build()
        prompt.authenticate(info)
    }

    /** Marks the user as freshly authenticated. */
    fun recordAuth() {
        app?.let {
            it.lastAuthenticatedAtEpoch = System.currentTimeMillis()
            it.trulyLeftApp = false
        }
    }

    /** Clears the unlock state so the next authenticate() prompts again. */
    fun forgetUnlock() {
        app?.let {
            it.lastAuthenticatedAtEpoch = 0L
            it.trulyLeftApp = true
        }
    }
}
