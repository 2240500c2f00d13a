package com.mivotor.location.tracker.ui.main.geofence

import android.location.Location
import app.data.TrackerRepository
import app.data.getOrNull
import backend.Device
import backend.TrackerBackend
import backend.await
import com.mivotor.location.tracker.ui.LocationTrackingService
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel
import com.mivotor.location.tracker.ui.main.history.HistoryViewModel
import com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZonesAndHistoryTest {

    private lateinit var backend: TrackerBackend

    @Before
    fun startBackend() {
        backend = TrackerBackend(8089).apply { start() }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun turningOffAMembersNotificationsEnablesSaveAndIsSaved() = runBlocking {
        val owner = Device("a")
        val friend = Device("b")
        friend.repository.joinCircle(owner.repository.createCircle("Family").getOrNull()!!.code)
        val zone = owner.repository.createGeoZone("Home", "Main St", 50f, 14f, 200).getOrNull()!!

        val viewModel = ZoneSettingsViewModel(owner.repository)
        viewModel.setZone(zone)
        await { viewModel.loading.value?.takeIf { !it } }
        assertFalse(viewModel.hasChanges.value!!)

        viewModel.onMemberNotifChanged(friend.id, false)
        assertTrue(viewModel.hasChanges.value!!)

        viewModel.save()
        await { runBlocking { owner.repository.getGeoZone(zone.id).getOrNull()!! }.memberNotifs.single().takeIf { !it.state } }
        Unit
    }

    @Test
    fun trackedLocationShowsInTheMembersHistoryAndZoneCrossings() = runBlocking {
        val owner = Device("a")
        val friend = Device("b")
        friend.repository.joinCircle(owner.repository.createCircle("Family").getOrNull()!!.code)
        owner.repository.createGeoZone("Home", "Main St", 50f, 14f, 200)

        val service = Robolectric.buildService(LocationTrackingService::class.java).get()
        service.trackerRepository = friend.repository
        service.onLocationUpdate(Location("fused").apply { latitude = 50.0; longitude = 14.0; time = System.currentTimeMillis() })

        val today = LocalDate.now()
        await { runBlocking { friend.repository.getUserProfile().getOrNull()!!.lastLocation } }

        val places = LocationHistoryViewModel(owner.repository)
        places.load(friend.id, today.dayOfMonth, today.monthValue, today.year)
        assertEquals("lat/lng: (50.0,14.0)", await { places.places.value }.single().place)
        val crossings = HistoryViewModel(owner.repository)
        crossings.loadLocationHistory(friend.id, today.dayOfMonth, today.monthValue, today.year)
        assertEquals("Home", await { crossings.geofenceHistory.value }.single().name)
    }
}
