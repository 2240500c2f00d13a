/*
 * Pairs each SOS button state with a label and a colour resource; only ACTIVATED uses the stop
 * label.
 */
package com.mivotor.location.tracker.ui.main

import com.mivotor.location.tracker.R

enum class SosState(val stringResId: Int, val colorRes: Int) {
    DISABLED(R.string.sos, R.color.sos_disabled),
    ENABLED(R.string.sos, R.color.sos_enabled),
    ACTIVATED(R.string.stop, R.color.sos_activated)
}
