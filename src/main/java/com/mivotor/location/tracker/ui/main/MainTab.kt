/*
 * Lists the four tabs the main screen can show.
 */
package com.mivotor.location.tracker.ui.main

enum class MainTab {
    CIRCLES, ZONES, ADD_NEW_ZONE, LOCATION_HISTORY
}
