/*
 * Installs a SafeClickListener, which by default ignores clicks within 500 ms.
 */
package app.util

import android.view.View

fun View.setSafeClickListener(interval: Int = 500, onSafeClick: (View) -> Unit) {

    setOnClickListener(SafeClickListener(interval) { onSafeClick(it) })

}
