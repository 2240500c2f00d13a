package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.view.View
import androidx.core.graphics.applyCanvas

// dp to pixels on this device's screen
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun showKeyboard(view: View) = UiUtils.showKeyboard(view)

// A snapshot of the view as it is drawn now
fun getViewBitmap(view: View): Bitmap =
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).applyCanvas {
        // The bitmap takes the view's current size, so a view not yet laid out (width or height 0)
        // makes createBitmap throw.
        view.draw(this)
    }
