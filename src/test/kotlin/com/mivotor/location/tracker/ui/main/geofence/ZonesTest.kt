/*
 * Robolectric tests that drive the Zones tab of the running app against the backend from
 * BackendRule: the list and its empty state, adding a zone, editing one, member notification
 * settings, zones deleted elsewhere, and swipe-to-delete. Each test starts with openZones, which
 * signs in, creates the requested zones on the backend and selects the tab. Most tests then move
 * through screens with click and openZoneSettings. All view lookups go through
 * activity.sheetScreen, so an id resolves inside whichever fragment currently fills the sheet. The
 * map's and location's private handlers are reached by reflection.
 */
package com.mivotor.location.tracker.ui.main.geofence

import android.content.DialogInterface
import android.location.Location
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.data.getOrNull
import backend.Device
import backend.BackendRule
import backend.app
import backend.await
import backend.idle
import backend.launchSignedIn
import backend.sheetScreen
import backend.waitFor
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.GeoZone
import com.mivotor.location.tracker.ui.MainActivity
import com.mivotor.location.tracker.ui.main.MapViewModel
import com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneFragment
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsFragment
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // room for the whole settings screen
class ZonesTest {

    @get:Rule val backend = BackendRule()
    /**
     * Assigned by openZones; every helper below reads it, so calling one before openZones throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Reads the zone list straight from the repository, blocking the test thread; the !! turns a
     * failed fetch into a test failure instead of a null.
     */
    private fun zonesOnBackend() = runBlocking { app.repository.getGeoZones().getOrNull()!! }

    /**
     * Searches the current sheet fragment's view, not the activity, so the same id (R.id.rv,
     * R.id.save) finds whichever screen is showing; requireView throws if that fragment has no
     * view yet.
     */
    private fun <T : View> view(id: Int): T = activity.sheetScreen.requireView().findViewById<T>(id)!!

    private fun click(id: Int) {
        // The idle after the tap lets any navigation or state change the tap starts finish before
        // the next assertion.
        idle(600) // past the double-click guard
        view<View>(id).performClick()
        idle()
    }

    /**
     * A getter, re-read on every access, because the RecyclerView belongs to the current sheet
     * fragment and is replaced whenever the screen is recreated.
     */
    private val zoneList get() = view<RecyclerView>(R.id.rv)

    /**
     * Reads names from laid-out child rows rather than from the adapter, so it reflects what is on
     * screen, in list order; with Home and Work it gives ["Home", "Work"].
     */
    private fun rowTexts() = (0 until zoneList.childCount).map { zoneList.getChildAt(it).findViewById<TextView>(R.id.tvName)!!.text.toString() }

    /** The app on the main screen with [zones] on the backend, on the Zones tab. */
    private fun openZones(vararg zones: String) {
        activity = launchSignedIn()
        // Zone i gets address "<name> St", latitude 50+i, longitude 14 and radius 200, so Home
        // sits at 50,14 and Work at 51,14, about a degree of latitude apart.
        zones.forEachIndexed { i, name -> runBlocking { app.repository.createGeoZone(name, "$name St", 50f + i, 14f, 200) } }
        // The zones are created before the tab is selected, so the list's first load already
        // includes them.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.geofenceFragment
        // Waits until the screen has switched and the adapter holds exactly one row per created
        // zone; the idle after it lets the RecyclerView lay out children so getChildAt and
        // rowTexts find them.
        waitFor { activity.sheetScreen is GeofenceFragment && zoneList.adapter!!.itemCount == zones.size }
        idle(100)
    }

    /**
     * Always opens the first row. It taps after a 600 ms idle and returns once the sheet is a
     * ZoneSettingsFragment that has a view.
     */
    private fun openZoneSettings(): View {
        idle(600)
        zoneList.getChildAt(0).performClick()
        return await { (activity.sheetScreen as? ZoneSettingsFragment)?.view }
    }

    @Test
    fun theZonesListShowsTheEmptyStateThenTheBackendsZones() {
        openZones()
        // With no zones the empty-state text and the add link show and the list is hidden.
        assertTrue(view<View>(R.id.tvEmpty).isShown && view<View>(R.id.tvAddZone).isShown)
        assertFalse(zoneList.isShown)

        // A zone created after the list has loaded only appears once the tab is left and entered
        // again, which is what switching to the circles tab and back does.
        runBlocking { app.repository.createGeoZone("Home", "Main St", 50f, 14f, 200) }
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.circlesFragment
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.geofenceFragment
        waitFor { zoneList.adapter!!.itemCount == 1 }
        idle(100)
        assertEquals(listOf("Home"), rowTexts())
        // A row's second line is the stored address, "Main St" here.
        assertEquals("Main St", zoneList.getChildAt(0).findViewById<TextView>(R.id.tvLocation)!!.text)
        assertFalse(view<View>(R.id.tvEmpty).isShown)
    }

    // The pin goes where the user long-presses the map; the map never loads under Robolectric, so the test
    // calls the handler the map's long-press listener calls
    private fun MapViewModel.longPress(latLng: LatLng) {
        // getDeclaredMethod needs the exact parameter type LatLng, and isAccessible lets the
        // private method be invoked; renaming handleMapClick makes this throw
        // NoSuchMethodException.
        MapViewModel::class.java.getDeclaredMethod("handleMapClick", LatLng::class.java).apply { isAccessible = true }.invoke(this, latLng)
    }

    // and the handler fused location's updates reach, which never answers under Robolectric either
    private fun MapViewModel.locationUpdate(latitude: Double, longitude: Double) {
        // Builds a Location with provider "fused" and only latitude and longitude set. Like
        // longPress, it throws NoSuchMethodException if handleLocation's name or parameter type
        // changes.
        MapViewModel::class.java.getDeclaredMethod("handleLocation", Location::class.java).apply { isAccessible = true }
            .invoke(this, Location("fused").also { it.latitude = latitude; it.longitude = longitude })
    }

    @Test
    fun aSubscriberAddsAZoneWithANameAndAPlaceClearOfTheOtherZones() {
        openZones("Home")
        // The purchase outcome becomes the Pro entitlement, and the wait holds until billing has
        // cached the subscription, so the user counts as a subscriber before add is tapped.
        Purchases.testOutcome = setOf("Pro")
        app.billing.purchase(activity, "weekly_7_99_no_trial")
        waitFor { app.billing.hasCachedSubscription() }

        click(R.id.btnAdd)
        await { activity.sheetScreen as? AddNewZoneFragment }
        // Taken from the activity's ViewModelStore, so the presses below act on the same instance
        // the add screen's assertions observe.
        val map = ViewModelProvider(activity)[MapViewModel::class.java]
        val save = view<View>(R.id.btnAddCircle)
        view<EditText>(R.id.etZoneName).setText("Work")
        // 50.001,14 is about 110 m north of Home's centre at 50,14, inside its 200 radius, so save
        // stays disabled; 50.5,14 is about 55 km away and enables it.
        map.longPress(LatLng(50.001, 14.0)) // inside Home
        assertFalse(save.isEnabled)
        map.longPress(LatLng(50.5, 14.0))
        assertTrue(save.isEnabled)
        // The location field shows the pin as LatLng's text form.
        assertEquals("lat/lng: (50.5,14.0)", view<TextView>(R.id.etZoneLocation).text)
        map.locationUpdate(50.0, 14.0) // the phone moves: the chosen place stays
        assertEquals("lat/lng: (50.5,14.0)", view<TextView>(R.id.etZoneLocation).text)
        // A name of only whitespace counts as empty and disables save, even though a place is
        // chosen.
        view<EditText>(R.id.etZoneName).setText(" ")
        assertFalse(save.isEnabled)
        view<EditText>(R.id.etZoneName).setText("Work")
        // Setting the slider value updates the radius label at once, 300 giving "300 m".
        view<Slider>(R.id.slider).value = 300f
        assertEquals("300 m", view<TextView>(R.id.tvRadius).text)

        click(R.id.btnAddCircle)
        waitFor { activity.sheetScreen is GeofenceFragment && zoneList.adapter!!.itemCount == 2 }
        // The new zone follows Home with id 2. It is stored with the pin's text as address, its
        // coordinates as floats and radius 300.
        assertEquals(GeoZone(2, "Work", "lat/lng: (50.5,14.0)", 50.5f, 14f, 300), zonesOnBackend()[1])
    }

    @Test
    fun editingAZoneFromItsSettingsSavesItOnTheBackend() {
        openZones("Home")
        openZoneSettings()
        click(R.id.ivEdit)
        await { activity.sheetScreen as? AddNewZoneFragment }
        // Editing reuses AddNewZoneFragment, pre-filled with the zone's name and its 200 radius.
        assertEquals("Home", view<EditText>(R.id.etZoneName).text.toString())
        assertEquals(200f, view<Slider>(R.id.slider).value)

        view<EditText>(R.id.etZoneName).setText("Gran's")
        click(R.id.btnAddCircle)
        // A saved edit returns to the zone's settings, not to the list.
        waitFor { activity.sheetScreen is ZoneSettingsFragment }
        assertEquals(listOf("Gran's"), zonesOnBackend().map { it.name })
    }

    @Test
    fun turningOffAMembersNotificationsEnablesSaveAndSendsTheSettings() {
        // A second device, id "b", acting as another user.
        val friend = Device("b")
        openZones("Home")
        // This user creates a circle and the second device joins it, which gives the zone settings
        // exactly one member row.
        val code = runBlocking { app.repository.createCircle("Family").getOrNull()!!.code }
        runBlocking { friend.repository.joinCircle(code) }
        val settings = openZoneSettings()
        waitFor { settings.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount == 1 }
        idle(100)
        val save = settings.findViewById<View>(R.id.save)!!
        // Save starts disabled because nothing has changed yet.
        assertFalse(save.isEnabled)

        // Taps the switch in the only member row; its view holder exists because of the idle
        // above.
        settings.findViewById<RecyclerView>(R.id.rv)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CompoundButton>(R.id.sw)!!.performClick()
        assertTrue(save.isEnabled)
        click(R.id.save)
        waitFor { activity.sheetScreen is GeofenceFragment }
        val zone = runBlocking { app.repository.getGeoZone(1).getOrNull()!! }
        // After the save, the backend holds one notification entry: the member's id with state
        // false.
        assertEquals(listOf(friend.id to false), zone.memberNotifs.map { it.id to it.state })
    }

    @Test
    fun settingsOfAZoneGoneFromTheBackendStopLoadingAndARefusedSaveKeepsThemOpen() {
        openZones("Home", "Work")
        // Zone 2 stays in the list while the backend no longer has it. Opening the second row
        // loads settings for a missing zone, and the test only requires the progress bar to go
        // away.
        runBlocking { app.repository.deleteGeoZone(2) } // gone elsewhere, still listed
        idle(600)
        zoneList.getChildAt(1).performClick()
        val settings = await { (activity.sheetScreen as? ZoneSettingsFragment)?.view }
        waitFor { settings.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }

        click(R.id.btnBack)
        // Going back reloads the list from the backend, which now has only Home.
        waitFor { activity.sheetScreen is GeofenceFragment && zoneList.adapter!!.itemCount == 1 }
        openZoneSettings()
        waitFor { view<View>(R.id.progressBar).visibility == View.GONE }
        // Toggling the entrance switch gives the screen a change to save; zone 1 is then deleted
        // so the backend refuses that save.
        view<CompoundButton>(R.id.switchEntrance).performClick()
        runBlocking { app.repository.deleteGeoZone(1) }
        click(R.id.save)
        // The sleep lets the backend reply arrive off the main looper and the idle runs its
        // callback. A refused save leaves the settings open with save still enabled for another
        // try.
        Thread.sleep(500)
        idle(600)
        assertTrue(activity.sheetScreen is ZoneSettingsFragment)
        assertTrue(view<View>(R.id.save).isEnabled)
    }

    @Test
    fun swipingAZoneAwayAsksFirstAndKeepsItWhenTheBackendRefuses() {
        openZones("Home", "Work")
        // the swipe's end, as ItemTouchHelper reports it
        val swipe = (0 until zoneList.itemDecorationCount).map { zoneList.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // mCallback is private in ItemTouchHelper, so it is read by reflection; calling onSwiped
        // on it replaces performing the gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        // Reports a left swipe on the given row, then presses the given button of the newest
        // AlertDialog, the confirmation that the swipe opens.
        fun swipeAndAnswer(row: Int, button: Int) {
            callback.onSwiped(zoneList.findViewHolderForAdapterPosition(row)!!, ItemTouchHelper.LEFT)
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
        }

        // Answering no keeps both rows.
        swipeAndAnswer(0, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("Home", "Work"), rowTexts())

        runBlocking { app.repository.deleteGeoZone(2) } // gone elsewhere: the backend refuses to delete it again
        // Confirming the delete of Work, which the backend now refuses, leaves both rows listed;
        // the sleep gives the refusal time to arrive.
        swipeAndAnswer(1, DialogInterface.BUTTON_POSITIVE)
        Thread.sleep(300)
        waitFor { zoneList.adapter!!.itemCount == 2 }

        // Row 0 is still Home. Its delete succeeds, and because Work was already gone, the backend
        // and the list both end up empty and the empty state shows.
        swipeAndAnswer(0, DialogInterface.BUTTON_POSITIVE)
        waitFor { zoneList.adapter!!.itemCount == 0 }
        assertEquals(emptyList<GeoZone>(), zonesOnBackend())
        assertTrue(view<View>(R.id.tvEmpty).isShown)
    }
}
