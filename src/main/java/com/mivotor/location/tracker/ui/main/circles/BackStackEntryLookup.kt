/*
 * Looks up the navigation back stack entry for one destination id through the fragment's
 * NavController, each time it is invoked.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.functions.Function0

class BackStackEntryLookup(
    private val fragment: Fragment,
    private val destinationId: Int
): Function0<NavBackStackEntry> {
    /**
     * Throws when no entry for destinationId is on the back stack, so call it only while that
     * destination is present.
     */
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(destinationId)
    }
}
