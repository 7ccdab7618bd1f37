/*
 * Persists a pane's session through the morph client, showing progress during the call, then loads
 * the returned terminal URL into the pane.
 */
package network.domian.argus

import android.widget.Toast

internal suspend fun MainActivity.persistPane(pane: PaneView, sessionUuid: String) {
    pane.showMorphProgress(true)
    val result = morphClient.persist(
        endpointBase = prefs.persistEndpoint,
        sessionUuid  = sessionUuid,
        label        = "argus",
        token        = prefs.sessionsApiToken,
        cfId         = prefs.cfAccessClientId,
        cfSecret     = prefs.cfAccessClientSecret
    )
    pane.showMorphProgress(false)
    when (result) {
        is MorphClient.Result.Success -> {
            // This is read before loadUrl so the stored morph state records the address the pane
            // had before persisting.
            val original = pane.currentUrl
            pane.loadUrl(result.ttydUrl)
            pane.updateMorphState(MorphState(sessionUuid, result.windowName, original, System.currentTimeMillis(), result.ttydUrl))
            // Only a fresh success saves the pane list; an already-persisted session just reloads,
            // and an error leaves the pane on its current URL.
            persistPanes()
        }
        is MorphClient.Result.AlreadyMorphed -> pane.loadUrl(result.ttydUrl)
        is MorphClient.Result.Error -> Toast.makeText(this, "Morph failed: ${result.message}", Toast.LENGTH_LONG).show()
    }
}
