/*
 * Shows a dialog that asks for a name and an optional description, then packs the current panes
 * into a WorkspacePreset, stores it through AppPrefs and passes it to the caller's callback. The
 * name field starts filled with a name from prefs, and the regen button asks prefs for a fresh
 * one.
 */
package network.domian.argus

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.UUID

// Modal dialog for naming and saving a new workspace preset.
// The regen button regenerates the suggested name without closing the dialog.
class SaveWorkspaceDialog(
    private val context: Context,
    private val prefs: AppPrefs,
    private val currentPanes: List<PaneState>,
    private val onSaved: (WorkspacePreset) -> Unit
) {
    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_save_workspace, null)
        val etName = view.findViewById<EditText>(R.id.workspaceName)
        val etDesc = view.findViewById<EditText>(R.id.workspaceDescription)

        val suggestedName = prefs.suggestWorkspaceName(currentPanes)
        etName.setText(suggestedName)
        // Moves the cursor to the end of the suggested text, so typing adds to the name instead of
        // starting before it.
        etName.setSelection(suggestedName.length)

        val dialog = MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Argus_Dialog)
            .setView(view)
            .create()

        view.findViewById<MaterialButton>(R.id.workspaceRegen).setOnClickListener {
            val regen = prefs.suggestWorkspaceName(currentPanes)
            etName.setText(regen)
            etName.setSelection(regen.length)
        }
        view.findViewById<MaterialButton>(R.id.workspaceCancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<MaterialButton>(R.id.workspaceConfirm).setOnClickListener {
            val rawName = etName.text?.toString()?.trim().orEmpty()
            // A blank field falls back to the name suggested when the dialog opened, not to any
            // later regenerated one.
            val name = rawName.ifEmpty { suggestedName }
            // A blank description is saved as null instead of an empty string.
            val description = etDesc.text?.toString()?.trim()?.ifEmpty { null }

            val preset = WorkspacePreset(
                id = UUID.randomUUID().toString(),
                name = name,
                description = description,
                panes = currentPanes,
                createdAt = System.currentTimeMillis()
            )
            // The preset is stored before onSaved runs, so the callback only runs after
            // addWorkspace has returned.
            prefs.addWorkspace(preset)
            onSaved(preset)
            dialog.dismiss()
        }

        dialog.show()
    }
}
