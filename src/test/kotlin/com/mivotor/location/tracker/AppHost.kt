package com.mivotor.location.tracker

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.TrackerBackend
import com.mivotor.location.tracker.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's host: starts the stand-in backend on this machine, boots the real BaseApp under
 * Robolectric, launches MainActivity and prints the texts the first screen shows.
 * Run it with `mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false` (README).
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test
    fun start() {
        // Starts the backend on the port the app calls; the finally stops it even if the launch
        // throws.
        val backend = TrackerBackend(8089).apply { start() }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Real time for backend answers on other threads, before the looper runs what they
            // posted.
            Thread.sleep(1_000)
            shadowOf(Looper.getMainLooper()).idle()
            println("First screen of ${activity.javaClass.simpleName}:")
            visibleTexts(activity.window.decorView).forEach { println("  $it") }
        } finally {
            backend.stop()
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        // Hidden views and everything under them are left out, as are blank texts.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
