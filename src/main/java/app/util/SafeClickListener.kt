/*
 * Click listener that ignores clicks arriving less than interval milliseconds after the last
 * accepted click.
 */
package app.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val interval: Int,
    private val onSafeCLick: (View) -> Unit

) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // With interval 500, a click 300 ms after the last accepted one is dropped and
        // lastClickTime stays unchanged.
        if (SystemClock.elapsedRealtime() - lastClickTime < interval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
