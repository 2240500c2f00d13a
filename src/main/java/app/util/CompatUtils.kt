package app.util

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

object CompatUtils {

    // Runs the action for the keyboard's action key and keeps the keyboard's own handling out
    fun setOnEditorAction(editText: EditText, action: (TextView, Int, KeyEvent?) -> Unit) {
        editText.setOnEditorActionListener { view, actionId, event ->
            action(view, actionId, event)
            // Returning true marks the event as consumed, so the default editor action is skipped.
            true
        }
    }
}
