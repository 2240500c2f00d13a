/*
 * Runs MainActivity's main screen and circles against TrackerBackend, with a second account,
 * Device("b"), that creates, joins and reads circles through its own repository to set up and
 * verify what the server holds. Tests set state on the server directly, then call reloadCircles,
 * which moves the main looper's clock 30 s so the circles list's timed reload fetches again and
 * waits until CirclesViewModel holds the expected count. The view helpers search nested fragments
 * and dialogs from the topmost down, clicks idle 600 ms on each side, and rows lays a RecyclerView
 * out on a 1080 by 2400 screen so every row has a holder. launch must come first in each test,
 * since activity is lateinit and me needs a signed-in session.
 */
package com.mivotor.location.tracker.ui.main

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.location.Location
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.getErrorCode
import app.data.getOrNull
import backend.Device
import backend.BackendRule
import backend.base
import backend.controller
import backend.crashesDuring
import backend.app
import backend.await
import backend.idle
import backend.launchSignedIn
import backend.notificationTitles
import backend.push
import backend.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.LocationTrackingService
import com.mivotor.location.tracker.ui.MainActivity
import com.mivotor.location.tracker.ui.main.circles.CirclesViewModel
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen and the circles, job by job, in the running app against the stand-in backend with a second phone. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    @get:Rule val backend = BackendRule()
    /**
     * Set by launch; replaced when the activity is recreated, so the helpers always search the
     * live instance.
     */
    private lateinit var activity: MainActivity
    /**
     * Lazy, so the second account is only created in tests that use it, once BackendRule has
     * started the server.
     */
    private val friend by lazy { Device("b") }
    /**
     * Lazy as well: its first use must come after launch, when the app holds a session.
     */
    private val me by lazy { runBlocking { app.repository.getUserProfile().getOrNull()!!.id } }

    // --- helpers ---

    private fun launch() {
        activity = launchSignedIn()
        // Lets the main screen finish its first posted work before the test acts.
        idle(600)
    }

    /** The user holds Pro, bought through the app's billing. */
    private fun buyPro() {
        Purchases.testOutcome = setOf("Pro")
        // Needs launch first, since it buys through the current activity.
        app.billing.purchase(activity, "weekly_7_99_no_trial")
        // Lets the purchase's answer be delivered so the subscription is cached before the next
        // step.
        idle()
    }

    /**
     * Depth first, each fragment before its children; the view lookup reverses this so the most
     * recently added screens are searched first.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The view with [id] on the topmost screen or dialog that has one. */
    private fun <T : View> view(id: Int): T =
        fragments(activity.supportFragmentManager).reversed().firstNotNullOfOrNull { it.view?.findViewById<T>(id) } ?: activity.findViewById<T>(id)!!

    private fun click(view: View) {
        idle(600)
        // performClick returns false for a view with no click listener, so the assert also catches
        // a view that isn't wired.
        assertTrue(view.performClick())
        idle(600)
    }

    private fun click(id: Int) = click(view<View>(id))

    private fun type(id: Int, text: String) {
        // setText runs the field's text watchers, which enable or disable the dialog buttons.
        view<EditText>(id).setText(text)
        idle()
    }

    private fun base() = activity.base()
    /**
     * The main screen's own navigation, nested inside the base host's fragment.
     */
    private fun inner() = activity.findViewById<FragmentContainerView>(R.id.navFragmentInner)!!.getFragment<NavHostFragment>().navController

    /**
     * Scoped to the activity, so these are the same instances the fragments share.
     */
    private inline fun <reified T : ViewModel> shared() = ViewModelProvider(activity)[T::class.java]

    /** Waits for the circles list's own 30 s reload to show [count] circles. */
    private fun reloadCircles(count: Int) {
        // Advancing the clock 30 s fires the timed reload; the fetch answers off the main thread,
        // and the last idle lets the cards bind.
        idle(30_000)
        waitFor { shared<CirclesViewModel>().getCircles().value?.size == count }
        idle(600)
    }

    /** A list's rows, laid out on a screen tall enough for all of them. */
    private fun rows(list: RecyclerView): List<View> {
        // Without measuring and laying out, the list has zero size and binds no rows; the exact
        // 1080 by 2400 size fits every list these tests make, and the !! below fails for a row
        // that did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * ViewPager2 keeps its cards in an internal RecyclerView, its first child; the first card is
     * the first circle.
     */
    private fun card(): View = rows(view<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView).first()

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /**
     * The circles as the second account sees them on the server, independent of the app's own
     * state.
     */
    private fun backendCircles() = runBlocking { friend.repository.getCircles().getOrNull()!! }

    /** The user comes back to the app from the app it opened. */
    private fun returnToApp() {
        Instrumentation().callActivityOnPause(activity)
        Activity::class.java.getDeclaredMethod("performResume", Boolean::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(activity, false, "back")
        idle(600)
    }

    /**
     * The second account creates "Friends" and the app joins it with its code, so the app is a
     * member but not the owner.
     */
    private fun friendsCircleJoined() = runBlocking {
        app.repository.joinCircle(friend.repository.createCircle("Friends").getOrNull()!!.code)
    }

    private fun ownCircle(): Long {
        val code = runBlocking { app.repository.createCircle("Family").getOrNull()!!.code }
        // Waits for the list to show the new circle before the card is used.
        reloadCircles(1)
        return code
    }

    // --- main screen ---

    @Test
    fun circlesAndTheirMembersShowAfterTheEmptyState() {
        launch()
        // Opening the main screen starts the tracking service first.
        assertEquals(LocationTrackingService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The only permission asked on the way in is the one to post notifications.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(view<View>(R.id.tvEmpty).isVisible && view<View>(R.id.tvAddCircle).isVisible)
        assertFalse(view<View>(R.id.viewpager).isVisible)

        friendsCircleJoined()
        runBlocking {
            friend.repository.updateName("Bea")
            friend.repository.uploadLocation("Park", 50f, 14f)
            // Battery 0.8 is shown as "80%" on the friend's row.
            friend.repository.updateBattery(0.8)
        }
        reloadCircles(1)

        assertFalse(view<View>(R.id.tvEmpty).isVisible)
        assertEquals("Friends", text(card(), R.id.tvTitle))
        val members = rows(card().findViewById<RecyclerView>(R.id.rv)!!)
        // The friend is listed before me.
        assertEquals(listOf("Bea", "Me"), members.map { text(it, R.id.tvName) })
        assertEquals(listOf("Park", "80%"), listOf(text(members[0], R.id.tvLocation), text(members[0], R.id.batteryPercent)))
        // SOS is enabled once the user belongs to a circle.
        assertEquals(SosState.ENABLED, shared<SOSViewModel>().stateLive.value)
    }

    @Test
    fun aCardReboundFromAJoinedCircleToAnOwnedOneOffersToAddMembers() {
        launch()
        friendsCircleJoined()
        runBlocking { app.repository.createCircle("Family") }
        reloadCircles(2)
        val cards = view<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView
        // Position 0 is the joined circle, where adding users is hidden.
        val holder = cards.findViewHolderForAdapterPosition(0)!!
        assertFalse(holder.itemView.findViewById<View>(R.id.tvAddUser)!!.isVisible)
        // Rebinding the same holder to the owned circle must show the add-user views again, so
        // binding sets them for each circle rather than leaving the last state.
        cards.adapter!!.bindViewHolder(holder, 1) // the card recycled for the owned circle
        assertEquals("Family", text(holder.itemView, R.id.tvTitle))
        assertTrue(holder.itemView.findViewById<View>(R.id.tvAddUser)!!.isVisible && holder.itemView.findViewById<View>(R.id.ivAddUser)!!.isVisible)
    }

    @Test
    fun circlesStayShownWhenTheBackendCannotBeReached() {
        launch()
        friendsCircleJoined()
        reloadCircles(1)
        // With the server down, the next timed reload fails.
        backend.server.stop()
        idle(30_000)
        // Gives the failing request time to end before the screen is checked.
        Thread.sleep(1_000)
        idle(600)
        assertEquals("Friends", text(card(), R.id.tvTitle))
        assertFalse(view<View>(R.id.tvEmpty).isVisible)
        // The shown circle keeps SOS enabled after the failed reload.
        assertEquals(SosState.ENABLED, shared<SOSViewModel>().stateLive.value)
    }

    @Test
    fun sosSendsMyLocationUntilPressedAgain() {
        launch()
        // Sets the place SOS sends without waiting for a location fix.
        shared<MapViewModel>().lastLocation = Location("fused").apply { latitude = 50.0; longitude = 14.0 }
        click(R.id.sosButton)
        // With no circle, pressing SOS sends nothing to the server.
        assertEquals(emptyList<Any>(), backend.server.sosOf(me)) // no circle: SOS is off

        friendsCircleJoined()
        reloadCircles(1)
        click(R.id.sosButton)
        assertEquals("Stop", view<TextView>(R.id.sosButton).text.toString())
        // The server records the SOS with my place; its second value is false while it runs.
        waitFor { backend.server.sosOf(me) == listOf("lat/lng: (50.0,14.0)" to false) }
        reloadCircles(1)
        // The SOS state survives a list reload: the button still offers to stop.
        assertEquals("Stop", view<TextView>(R.id.sosButton).text.toString())

        click(R.id.sosButton)
        // Pressing again turns that record's second value to true and the button back to "SOS".
        waitFor { backend.server.sosOf(me) == listOf("lat/lng: (50.0,14.0)" to true) }
        assertEquals("SOS", view<TextView>(R.id.sosButton).text.toString())

        // an SOS still running when the app is closed sends no more
        click(R.id.sosButton)
        // A second SOS starts a second record.
        waitFor { backend.server.sosOf(me).size == 2 }
        activity.controller.pause().stop().destroy()
        // Counts the sends so far, to compare after 16 s have passed.
        val sent = backend.server.sosSends(me)
        idle(16_000)
        Thread.sleep(500)
        idle()
        // The same count means the destroyed activity sent nothing more.
        assertEquals(sent, backend.server.sosSends(me))
    }

    @Test
    fun sosFromAnotherMemberShowsTheAlertCard() {
        launch()
        friendsCircleJoined()
        // The friend's SOS is registered on the server under the identifier the push then carries.
        runBlocking { friend.repository.sendSos(50.0, 14.0, "Park", "2024-01-01T10:00", "sos-1") }
        // the backend's push to the circle
        push("type" to "sos", "user_id" to "${friend.id}", "identifier" to "sos-1", "title" to "B needs help", "latitude" to "50.0", "longitude" to "14.0")
        assertTrue(view<View>(R.id.sosAlertCard).isVisible)
        assertEquals("B needs help", view<TextView>(R.id.sosAlertTitle).text.toString())

        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.settingsFragment
        idle(600)
        // The card's view button, tapped from the settings tab, takes the main screen to the
        // circles.
        click(R.id.viewButton)
        assertEquals(R.id.circlesFragment, inner().currentDestination!!.id)

        click(R.id.stopButton)
        // Stopping hides the card on this phone.
        assertFalse(view<View>(R.id.sosAlertCard).isVisible)
        // It also ends the SOS on the server: sending again with the same identifier is then
        // answered with 422.
        waitFor { runBlocking { friend.repository.sendSos(50.0, 14.0, "Park", "", "sos-1").getErrorCode() } == 422 }
    }

    // --- circles ---

    private fun openAddCircleSheet(choice: Int) {
        click(R.id.tvAddCircle)
        // The sheet is a destination of the inner navigation.
        assertEquals(R.id.addCircleModalBottomSheet, inner().currentDestination!!.id)
        click(choice)
    }

    @Test
    fun creatingACircleOpensItsShareCode() {
        launch()
        // Creating a circle is a premium gate, so Pro is bought first.
        buyPro()
        openAddCircleSheet(R.id.tvCreateNewCircle)
        assertEquals(R.id.createCircleDialog, base().currentDestination!!.id)

        type(R.id.etName, "Family")
        assertTrue(view<View>(R.id.btnAddCircle).isEnabled)
        click(R.id.btnAddCircle)
        // Saving answers asynchronously; the share dialog opens once the circle exists.
        waitFor { base().currentDestination!!.id == R.id.shareInviteCodeDialog }

        val circle = runBlocking { app.repository.getCircles().getOrNull()!!.single() }
        assertEquals("Family", circle.name)
        // The code is shown digit by digit with spaces, so 123456 reads "1 2 3 4 5 6".
        assertEquals(circle.code.toString().chunked(1).joinToString(" "), text(view(R.id.fragmentContainer), R.id.tvCode))
    }

    @Test
    fun blankCircleNameCannotBeSaved() {
        launch()
        buyPro()
        openAddCircleSheet(R.id.tvCreateNewCircle)
        type(R.id.etName, "   ")
        // A name of only spaces counts as blank and keeps the save button disabled.
        assertFalse(view<View>(R.id.btnAddCircle).isEnabled)
    }

    @Test
    fun joiningByCodeShowsTheCircle() {
        // The friend's circle exists before the app starts, so its code is known up front.
        val code = runBlocking { friend.repository.createCircle("Friends").getOrNull()!!.code }
        launch()
        openAddCircleSheet(R.id.tvJoinCircle)
        assertEquals(R.id.enterInviteCodeDialog, base().currentDestination!!.id)
        type(R.id.etCode, code.toString().take(5))
        // Five digits are too few, so joining stays disabled.
        assertFalse(view<View>(R.id.btnAddCircle).isEnabled)

        type(R.id.etCode, code.toString())
        click(R.id.btnAddCircle)
        waitFor { base().currentDestination!!.id == R.id.mainFragment }
        reloadCircles(1)
        assertEquals("Friends", text(card(), R.id.tvTitle))
        // The server lists the owner first, then me.
        assertEquals(listOf(friend.id, me), backendCircles().single().members.map { it.id })
    }

    @Test
    fun aJoinLinkJoinsItsCircleAndOneWithAWrongCodeJoinsNothing() {
        // The code travels as the circleCode query parameter.
        fun link(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/join?circleCode=$code&source=sms"))
        val code = runBlocking { friend.repository.createCircle("Friends").getOrNull()!!.code }
        val crashes = crashesDuring {
            // a fresh install opened by the link: the device signs in, then the link is handled
            val controller = Robolectric.buildActivity(MainActivity::class.java, link("12x")).setup()
            waitFor { app.sessionManager.isLoggedIn() }
            Thread.sleep(300)
            idle(600)
            // The progress view is hidden again, so the wrong code led to no join in progress.
            assertFalse(controller.get().findViewById<View>(R.id.progressView)!!.isVisible)

            // The right code arrives through a new intent to the running activity.
            controller.newIntent(link("$code"))
            waitFor { backendCircles().single().members.size == 2 }
            // The progress view hides once the join is done.
            waitFor { !controller.get().findViewById<View>(R.id.progressView)!!.isVisible }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun wrongInviteCodeShowsTheError() {
        launch()
        openAddCircleSheet(R.id.tvJoinCircle)
        // Six zeros are long enough to enable joining, but no circle has that code.
        type(R.id.etCode, "000000")
        click(R.id.btnAddCircle)
        waitFor { view<TextView>(R.id.tvBody).text == activity.getString(R.string.enter_invite_code_description_error) }
        // After the error the dialog stays open for another try.
        assertEquals(R.id.enterInviteCodeDialog, base().currentDestination!!.id)
    }

    @Test
    fun sharingTheCodeOpensTheShareSheetThenTheInvitationDialog() {
        launch()
        buyPro()
        val code = ownCircle()
        // Only an owned circle's card shows the add-user icon.
        click(card().findViewById<View>(R.id.ivAddUser)!!)
        assertEquals(R.id.shareInviteCodeDialog, base().currentDestination!!.id)
        assertEquals(code.toString().chunked(1).joinToString(" "), view<TextView>(R.id.tvCode).text.toString())

        click(R.id.btnBgShare)
        // The share sheet is a chooser; the ACTION_SEND it wraps sits in its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("$code"))

        returnToApp()
        // Coming back from the share sheet shows a dialog with an OK button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton)!!.isShown)
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.done)
        // Done closes the share dialog back to the main screen.
        assertEquals(R.id.mainFragment, base().currentDestination!!.id)
    }

    /**
     * Registered as the contacts provider, it answers every query with the same three rows in the
     * caller's projection: an id, a name, a number and one empty column.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { listOf("Ann", "Ben", "Bob").forEachIndexed { i, name -> addRow(arrayOf("$i", name, "+1555000$i", null)) } }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun invitingAContactTextsThemTheLink() {
        // Registering under the contacts authority makes the app's queries reach this provider.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        launch()
        buyPro()
        val code = ownCircle()
        click(card().findViewById<View>(R.id.ivAddUser)!!)
        // The radio button switches the share dialog to the contact list.
        view<RadioButton>(R.id.contactList).performClick()
        idle(600)

        val list = view<RecyclerView>(R.id.list)
        val rows = rows(list)
        // Letter header rows come before the names they group; a row without a letter view is a
        // contact.
        assertEquals(listOf("A", "Ann", "B", "Ben", "Bob"), rows.map { (it.findViewById<TextView>(R.id.letter) ?: it.findViewById<TextView>(R.id.name)!!).text.toString() })
        // a zone alert the backend pushed stays; only the reminder to share goes
        push("type" to "geozone_entrance", "title" to "Bob arrived at Home", "body" to "Main St")
        // rows[4] is Bob, the third contact.
        click(rows[4])
        assertEquals(listOf("Bob arrived at Home"), notificationTitles())
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to Uri.parse("smsto:+15550002"), sms.action to sms.data)
        // The SMS text carries the circle's code.
        assertTrue(sms.getStringExtra("sms_body")!!.contains("$code"))

        returnToApp()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton)!!.isShown)
    }

    @Test
    fun leavingACircleRemovesMe() {
        launch()
        friendsCircleJoined()
        reloadCircles(1)
        // On a joined circle, edit opens the leave dialog rather than the circle settings.
        click(card().findViewById<View>(R.id.ivEdit)!!)
        assertEquals(R.id.leaveCircleDialog, inner().currentDestination!!.id)
        assertTrue(view<TextView>(R.id.tvLeave).text.contains("Friends"))

        click(R.id.tvBtnLeave)
        waitFor { shared<CirclesViewModel>().getCircles().value!!.isEmpty() }
        // The server keeps only the friend in the circle.
        assertEquals(listOf(friend.id), backendCircles().single().members.map { it.id })
        idle(600)
        assertTrue(view<View>(R.id.tvEmpty).isVisible)
    }

    @Test
    fun circleSettingsWithNoCircleCloseWithoutSaving() {
        launch()
        // Opened without any circle to edit.
        inner().navigate(R.id.circleSettingsFragment)
        idle(600)
        // Going back with nothing loaded returns to the circles list.
        inner().navigateUp()
        idle(600)
        assertEquals(R.id.circlesFragment, inner().currentDestination!!.id)
    }

    @Test
    fun deletingACircleClosesItsSettings() {
        launch()
        ownCircle()
        click(card().findViewById<View>(R.id.ivEdit)!!)
        // On an owned circle, edit opens the circle's settings.
        assertEquals(R.id.circleSettingsFragment, inner().currentDestination!!.id)
        click(R.id.btnDeleteCircle)
        // The delete is confirmed in a second dialog.
        click(R.id.tvBtnDelete)

        // Once the server confirms, the settings close back to the circles list.
        waitFor { inner().currentDestination!!.id == R.id.circlesFragment }
        assertEquals(emptyList<Any>(), runBlocking { app.repository.getCircles().getOrNull()!! })
        waitFor { view<View>(R.id.tvEmpty).isVisible }
    }

    @Test
    fun renamingACircleAndSwipingMembersOut() {
        launch()
        val code = runBlocking { app.repository.createCircle("Family").getOrNull()!!.code }
        val third = Device("c")
        val fourth = Device("d")
        // Three more accounts join, so the circle holds four members.
        runBlocking { friend.repository.joinCircle(code); third.repository.joinCircle(code); fourth.repository.joinCircle(code) }
        reloadCircles(1)
        click(card().findViewById<View>(R.id.ivEdit)!!)
        // the phone is turned: the activity and its screens are made again
        activity = activity.controller.recreate().get() as MainActivity
        idle(600)
        // The name field is filled again after recreation.
        assertEquals("Family", view<EditText>(R.id.etName).text.toString())

        val list = view<RecyclerView>(R.id.rv)
        // The swipe callback is a private field of ItemTouchHelper, read by reflection; last takes
        // the most recently attached helper.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()) as ItemTouchHelper.Callback
        // The first row cannot be swiped.
        assertEquals(0, swipe.getMovementFlags(list, list.getChildViewHolder(rows(list)[0])))
        idle(600)
        // A swipe left removes that member, leaving three rows.
        swipe.onSwiped(list.getChildViewHolder(rows(list)[1]), ItemTouchHelper.LEFT)
        waitFor { list.adapter!!.itemCount == 3 }
        // two swipes before the backend answers the first
        idle(600)
        // Both swipes are made on the rows laid out after the first removal.
        rows(list).let { swipe.onSwiped(list.getChildViewHolder(it[1]), ItemTouchHelper.LEFT); swipe.onSwiped(list.getChildViewHolder(it[2]), ItemTouchHelper.LEFT) }
        waitFor { list.adapter!!.itemCount == 1 }
        // Exactly one swipe helper stays attached after recreating and updating the list.
        assertEquals(1, (0 until list.itemDecorationCount).count { list.getItemDecorationAt(it) is ItemTouchHelper })
        type(R.id.etName, "Home")
        // Going back saves the new name.
        click(R.id.btnBack)

        waitFor { runBlocking { app.repository.getCircles().getOrNull()!! }.single().name == "Home" }
        assertEquals(listOf(me), runBlocking { app.repository.getCircles().getOrNull()!! }.single().members.map { it.id })
    }
}
