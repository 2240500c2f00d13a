/*
 * Robolectric tests for a circle member's location history. openBobsHistory builds the scene: a
 * circle with a second device that uploads two positions this morning, a check that a device
 * outside the circle is refused, and the history screen opened from the circles tab. One test
 * reads the places list, then picks an empty day on the calendar. The other reads the zones tab's
 * arrival and departure times and the SOS tab's empty state. Texts are gathered with tree(), so
 * assertions see every matching view in the screen's hierarchy, in tree order.
 */
package com.mivotor.location.tracker.ui.main.history

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.getErrorCode
import app.data.getOrNull
import backend.Device
import backend.BackendRule
import backend.app
import backend.await
import backend.idle
import backend.launchSignedIn
import backend.sheetScreen
import backend.tree
import backend.waitFor
import com.google.android.material.tabs.TabLayout
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.MainActivity
import com.mivotor.location.tracker.ui.main.circles.CirclesFragment
import com.mivotor.location.tracker.ui.main.circles.CirclesViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // room for the calendar, the tabs and the lists
class HistoryTest {

    @get:Rule val backend = BackendRule()
    private lateinit var activity: MainActivity
    /**
     * The uploads and the expected texts use this one date, so an expectation reads like "$today
     * 08:00:00".
     */
    private val today = LocalDate.now()

    /**
     * Every view under view with the given id, as text in tree order; each match must be a
     * TextView or the cast throws.
     */
    private fun texts(view: View, id: Int) = view.tree().filter { it.id == id }.map { (it as TextView).text.toString() }.toList()

    /**
     * Bob shares my circle; this morning he was at home (inside my zone "Home") at 8:00, then in the park
     * at 9:00. The app opens his history from the circles list.
     */
    private fun openBobsHistory(): HistoryFragment {
        activity = launchSignedIn()
        val bob = Device("b")
        val code = runBlocking { app.repository.createCircle("Family").getOrNull()!!.code }
        runBlocking {
            app.repository.createGeoZone("Home", "Main St", 50f, 14f, 200)
            bob.repository.joinCircle(code)
            bob.repository.updateName("Bob")
            // 8:00 today in the device's zone as epoch milliseconds; the second upload is
            // 3,600,000 ms, one hour, later at 9:00.
            val morning = today.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // The first position is Home's centre, 50,14, so it falls inside the zone; 50.1,14 is
            // about 11 km north, outside it.
            bob.repository.uploadLocation("Main St", 50f, 14f, morning)
            bob.repository.uploadLocation("Park", 50.1f, 14f, morning + 3_600_000)
        }
        // the backend gives his history only to those who share a circle with him
        val stranger = Device("c")
        assertEquals(404, runBlocking { stranger.repository.getLocationHistory(bob.id, today.monthValue, today.year) }.getErrorCode())

        idle(30_000) // the circles list reloads
        val circles = activity.sheetScreen as CirclesFragment
        // Waits until the circles ViewModel holds exactly one circle and it contains the member
        // with the uploaded name.
        val member = await { ViewModelProvider(activity)[CirclesViewModel::class.java].getCircles().value?.singleOrNull()?.members?.find { it.name == "Bob" } }
        circles.onUserClick(member) // Bob's row's tap, as CirclesAdapter hands it to the screen
        return await { activity.sheetScreen as? HistoryFragment }
    }

    @Test
    fun aMembersPlacesAreListedForTheChosenDayAndAnEmptyDayShowsTheEmptyState() {
        val history = openBobsHistory()
        val screen = history.requireView()
        assertEquals("Bob", screen.findViewById<TextView>(R.id.tvName)!!.text)
        // Each upload becomes its own row, with equal start and end times.
        waitFor { texts(screen, R.id.place) == listOf("Main St", "Park") }
        assertEquals(listOf("08:00 - 08:00", "09:00 - 09:00"), texts(screen, R.id.timeDetails))

        val emptyDay = today.minusDays(3)
        idle(600)
        // Finds the calendar text equal to that day's number, then climbs parents to the view
        // sitting directly in a RecyclerView, the day cell, and taps it; if the number appears
        // twice, the first one in tree order is used.
        screen.findViewById<View>(R.id.calendarView)!!.tree()
            .first { it is TextView && it.text == emptyDay.dayOfMonth.toString() }
            .let { day -> generateSequence(day) { it.parent as? View }.first { it.parent is RecyclerView } }.performClick()
        // The places list is in the history screen's only child fragment.
        val places = history.childFragmentManager.fragments.single().requireView()
        waitFor { places.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount == 0 }
        assertTrue(places.findViewById<View>(R.id.emptyState)!!.isShown)
    }

    @Test
    fun theZonesTabListsTheMembersArrivalAndDeparture() {
        val screen = openBobsHistory().requireView()
        // Tab 1 is zones: the 8:00 point inside Home gives the arrival and the 9:00 point outside
        // it gives the departure.
        screen.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        waitFor { texts(screen, R.id.placeName) == listOf("Home") }
        assertEquals(listOf("$today 08:00:00"), texts(screen, R.id.arrivalTime))
        assertEquals(listOf("$today 09:00:00"), texts(screen, R.id.departureTime))
        // a row tapped while the list is being redrawn
        val rows = screen.findViewById<RecyclerView>(R.id.rv)!!
        idle(600)
        // A tap right after notifyDataSetChanged, before any layout pass; the test only needs this
        // not to throw.
        rows.adapter!!.notifyDataSetChanged()
        rows.getChildAt(0).performClick()

        // Tab 2 lists SOS alerts; only shown empty-state texts are collected, so hidden ones in
        // other tabs don't count.
        screen.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.select()
        assertEquals(listOf(activity.getString(R.string.there_are_no_sos_alerts)), screen.tree().filter { it.id == R.id.emptyStateTxt && it.isShown }.map { (it as TextView).text.toString() }.toList())
    }
}
