/*
 * Setup screen that collects a base URL and a top-level directory, saves a single starting pane to
 * AppPrefs and then hands off to MainActivity. If setup is already done and panes exist, it skips
 * the form entirely. Both the start path and the skip path mark setup complete before launching,
 * so the next launch takes the early exit.
 */
package network.domian.argus

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

class FirstRunActivity : AppCompatActivity() {

    private lateinit var prefs: AppPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = AppPrefs(this)

        // If already set up, skip straight to main
        if (prefs.firstRunComplete && prefs.loadPanes().isNotEmpty()) {
            // Both conditions must hold, so a completed flag with an empty saved pane list still
            // shows the form.
            launchMain()
            return
        }

        setContentView(R.layout.activity_first_run)

        val etBaseUrl      = findViewById<EditText>(R.id.firstRunBaseUrl)
        val etTopDir       = findViewById<EditText>(R.id.firstRunTopDir)
        val etFolder       = findViewById<EditText>(R.id.firstRunFolder)
        val btnStart       = findViewById<Button>(R.id.firstRunStart)
        val tvSkip         = findViewById<TextView>(R.id.firstRunSkip)

        // Pre-fill with the stored values
        etBaseUrl.setText(prefs.baseUrl)
        etTopDir.setText(prefs.topLevelDir)

        btnStart.setOnClickListener {
            // Save base URL
            val rawBase = etBaseUrl.text.toString().trim().ifEmpty { "https://code.example" }
                .removeSuffix("/")
            prefs.baseUrl = if (rawBase.startsWith("http")) rawBase else "https://$rawBase"

            // Save top level dir
            prefs.topLevelDir = etTopDir.text.toString().trim().ifEmpty { "/home/user" }

            // Build the first pane URL from the subfolder field
            val folderInput = etFolder.text.toString().trim()
            val firstUrl = prefs.buildPaneUrl(folderInput)

            prefs.savePanes(listOf(PaneState(firstUrl, 1f)))
            prefs.firstRunComplete = true

            launchMain()
        }

        // Skip stores no new base URL or directory, so the pane opens at whatever base URL is
        // already saved.
        tvSkip.setOnClickListener {
            // Just open a pane at base URL with no folder
            prefs.savePanes(listOf(PaneState(prefs.baseUrl, 1f)))
            prefs.firstRunComplete = true
            launchMain()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { finish() }
        })
    }

    private fun launchMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing here means Back from MainActivity does not return to this screen.
        finish()
    }
}
