package com.mivotor.location.tracker.ui.main

import app.data.TrackerRepository
import app.data.getErrorCode
import app.data.getOrNull
import app.util.ActivityScopedDependency
import app.util.SosData
import backend.Device
import backend.TrackerBackend
import backend.waitFor
import com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private lateinit var backend: TrackerBackend

    @Before
    fun startBackend() {
        backend = TrackerBackend(8089).apply { start() }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun swipingTheSecondRowTwiceRemovesBothMembers() {
        val owner = Device("owner")
        val friends = listOf(Device("b"), Device("c"))
        val code = runBlocking { owner.repository.createCircle("Family").getOrNull()!!.code }
        friends.forEach { runBlocking { it.repository.joinCircle(code) } }
        val viewModel = CircleSettingsViewModel(owner.repository)
        viewModel.circle = runBlocking { owner.repository.getCircles().getOrNull()!!.single() }

        viewModel.deleteMember(1)
        waitFor { viewModel.members.value!!.size == 2 }
        viewModel.deleteMember(1)
        waitFor { viewModel.members.value!!.size == 1 }

        val members = runBlocking { owner.repository.getCircles().getOrNull()!!.single().members }
        assertEquals(listOf(owner.id), members.map { it.id })
    }

    @Test
    fun stoppingAnSosAlertStopsTheSendersSos() {
        val sender = Device("a")
        val receiver = Device("b")
        runBlocking { sender.repository.sendSos(1.0, 2.0, "Park", "2024-01-01T10:00", "sos-1") }
        val helper = ActivityScopedDependency(receiver.context, receiver.repository)
        val alert = SosData(sender.id, "sos-1", "A needs help", 1.0, 2.0)

        helper.addSosAlert(alert)
        assertEquals(alert to alert, helper.getSosAlerts().value)
        helper.openSosAlert()
        assertEquals(alert.toLatLng(), helper.getAlertLocation().value)
        helper.stopSosAlert()

        assertEquals(null to alert, helper.getSosAlerts().value)
        waitFor { runBlocking { sender.repository.sendSos(1.0, 2.0, "Park", "", "sos-1").getErrorCode() } == 422 }
        // a restarted app finds no alert left
        val restarted = ActivityScopedDependency(receiver.context, receiver.repository)
        restarted.refreshSosAlerts()
        assertNull(restarted.getSosAlerts().value)
    }
}
