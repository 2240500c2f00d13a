/*
 * Robolectric tests that run the app from its settings tab: renaming and units, avatar upload,
 * stored switches, permission screens, policy links, account deletion, premium and logout, Google
 * sign-in, the tutorial and the contacts picker. openSettings signs in, sets the name, optionally
 * restores a subscription first, and waits until the profile has loaded. Most tests then tap
 * through click, which idles 600 ms after each tap. Navigation is checked on base() and on the
 * inner NavHostFragment. Results from other activities are fed back with Robolectric's
 * receiveResult.
 */
package com.mivotor.location.tracker.ui.main.settings

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.getOrNull
import app.util.ContactItem
import backend.Device
import backend.crashesDuring
import backend.BackendRule
import backend.base
import backend.app
import backend.await
import backend.idle
import backend.launchSignedIn
import backend.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.InvitationDialogHelper
import com.mivotor.location.tracker.ui.MainActivity
import com.mivotor.location.tracker.ui.TutorialActivity
import com.mivotor.location.tracker.ui.main.contacts.ContactsActivity
import com.revenuecat.purchases.Purchases
import java.io.ByteArrayOutputStream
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/** Settings, sign-in, the tutorial and the contacts picker in the running app against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule val backend = BackendRule()
    /**
     * Assigned by openSettings, which toSignIn also calls; helpers that read it fail until then.
     */
    private lateinit var activity: MainActivity

    // --- helpers ---

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * performClick returns false when no click listener ran, so a view that ignores taps fails the
     * test here. The idle lets navigation and dialogs settle.
     */
    private fun click(id: Int) {
        assertTrue(view<View>(id).performClick())
        idle(600)
    }

    private fun base() = activity.base()

    /**
     * The nested nav host of the main screen; the rename dialog is a destination of its
     * controller.
     */
    private fun innerHost(): NavHostFragment = view<FragmentContainerView>(R.id.navFragmentInner).getFragment()

    /**
     * Uses the most recently added DialogFragment in the inner host, so with several open it reads
     * the top one; requireDialog throws if that fragment has no dialog.
     */
    private fun <T : View> dialogView(id: Int): T =
        innerHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireDialog().findViewById(id)!!

    private fun tab(id: Int) {
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle(600)
    }

    /**
     * Reads the profile from the backend rather than from the screen, blocking the test thread; !!
     * fails the test on an error.
     */
    private fun profile() = runBlocking { app.repository.getUserProfile() }.getOrNull()!!

    /** Signed in with [name] on the backend, on the settings tab with the profile loaded. */
    private fun openSettings(name: String = "Ann", subscribed: Boolean = false) {
        // The subscription is restored before launch so the activity starts with it; toSignIn
        // needs this to get the Sign in label.
        if (subscribed) {
            Purchases.testOutcome = setOf("Pro")
            runBlocking { app.billing.restore() }
        }
        activity = launchSignedIn()
        runBlocking { app.repository.updateName(name) }
        tab(R.id.settingsFragment)
        // Ready when the shown name matches and the km button is checked, meaning the stored units
        // have been applied.
        waitFor { view<TextView>(R.id.tvName).text.toString() == name && view<CompoundButton>(R.id.km).isChecked }
    }

    /**
     * Opens the rename dialog from the edit icon, checks the inner controller is on it, types into
     * the field's EditText and saves.
     */
    private fun rename(name: String) {
        click(R.id.tvEditName)
        assertEquals(R.id.newNameDialog, innerHost().navController.currentDestination?.id)
        dialogView<TextInputLayout>(R.id.etName).editText!!.setText(name)
        assertTrue(dialogView<View>(R.id.tvBtnSave).performClick())
        idle(600)
    }

    // --- settings ---

    @Test
    fun newNameAndUnitsAreSavedWhenLeavingSettings() {
        openSettings()
        // The new name shows at once, but the backend only gets the name and units after settings
        // is left; the sleep gives the units time to arrive after the name.
        rename("Alice")
        assertEquals("Alice", view<TextView>(R.id.tvName).text.toString())
        view<CompoundButton>(R.id.miles).performClick()
        tab(R.id.circlesFragment)

        waitFor { profile().name == "Alice" }
        Thread.sleep(1000)
        assertEquals("imperial", profile().unit)
    }

    @Test
    fun emptyNameKeepsNoNameAndLeavingSavesAGeneratedOne() {
        openSettings(name = "")
        // Blank input leaves the name empty on screen; on leaving, the backend gets a generated
        // name of User_ and four digits, such as User_0427.
        rename("  ")
        assertEquals("", view<TextView>(R.id.tvName).text.toString())
        tab(R.id.circlesFragment)
        waitFor { profile().name.matches(Regex("User_\\d{4}")) }
    }

    @Test
    fun photoFromTheGalleryIsCompressedAndUploaded() {
        openSettings()
        // Choosing the gallery starts an activity for result. The test registers PNG bytes of a 40
        // x 30 bitmap under a content Uri and returns that Uri as the picked photo.
        click(R.id.ivAvatar)
        assertTrue(dialogView<View>(R.id.tvGallery).performClick())
        idle(600)
        val picker = shadowOf(activity).nextStartedActivityForResult
        val photo = Uri.parse("content://photos/picked/1")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { png.toByteArray().inputStream() }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        // The upload counts as done once the profile has a non-empty avatar path.
        waitFor { profile().avatarRelPath.isNotEmpty() }
    }

    @Test
    fun switchesAreStored() {
        // Granted first so the notification switch starts checked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings()
        val battery = view<CompoundButton>(R.id.batterySharingSwitch)
        val notifications = view<CompoundButton>(R.id.notificationSwitch)
        assertTrue(battery.isChecked && notifications.isChecked)
        // Each switch writes to the users repository on click, and turning notifications off shows
        // the alert.
        battery.performClick()
        notifications.performClick()
        assertFalse(app.usersRepository.isBatterySharing())
        assertFalse(app.usersRepository.isNotificationsEnabled())
        assertEquals(View.VISIBLE, view<View>(R.id.notificationAlert).visibility)

        // without the permission, turning notifications on asks for it first
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.performClick()
        // The switch stays off until the permission request is answered.
        assertFalse(notifications.isChecked)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun locationAccessOpensThePermissionScreenThatFits() {
        openSettings()
        // Without location permission the permission screen opens; once both are granted, the same
        // row opens the screen that leads to system settings.
        click(R.id.locationAccess)
        assertEquals(R.id.locationPermissionFragment, base().currentDestination?.id)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        base().navigateUp()
        idle(600)
        click(R.id.locationAccess)
        assertEquals(R.id.goToSettingsPermissionFragment, base().currentDestination?.id)
    }

    @Test
    fun privacyPolicyAndTermsOpenTheirPages() {
        openSettings()
        click(R.id.tvPP)
        click(R.id.tvTOS)
        // Drains started activities until none remain and keeps the VIEW intents, so the order of
        // the two taps doesn't matter.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }
        assertEquals(setOf(R.string.url_pp, R.string.url_tos).map { app.getString(it) }.toSet(), opened.map { it.dataString }.toSet())
    }

    @Test
    fun deletedAccountIsGoneFromTheBackendAndTheAppStartsOver() {
        openSettings()
        val code = runBlocking { app.repository.createCircle("Family") }.getOrNull()!!.code
        val friend = Device("b")
        runBlocking { friend.repository.joinCircle(code) }

        click(R.id.tvDeleteAccount)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val restart = generateSequence<Intent> { await { shadowOf(activity).nextStartedActivity } }.first { it.component?.className == MainActivity::class.java.name }

        // The relaunch clears the task, the session is ended, and the circle this user created is
        // gone for the member who joined it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(app.sessionManager.isLoggedIn())
        assertEquals(emptyList<Any>(), runBlocking { friend.repository.getCircles() }.getOrNull())
    }

    @Test
    fun unsubscribedUserIsOfferedPremium() {
        openSettings()
        // Without a subscription the logout row reads Go premium and opens the paywall.
        assertEquals(app.getString(R.string.go_premium), view<TextView>(R.id.tvLogout).text.toString())
        click(R.id.tvLogout)
        assertEquals(R.id.paywallFragment, base().currentDestination?.id)
    }

    @Test
    fun signedInSubscriberLogsOutOfGoogleWhichNeedsPlayServices() {
        // what Google's sign-in activity keeps on the phone after a sign-in
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, googleAccount("sub-1"))
        // A subscriber with a stored account sees Log out. The stored account is cleared, the
        // toast reports that the Google call failed, and the app returns to the main screen.
        openSettings(subscribed = true)
        assertEquals(app.getString(R.string.logout), view<TextView>(R.id.tvLogout).text.toString())
        click(R.id.tvLogout)

        // the account is forgotten on the phone; telling Google fails without Play services, as on such a phone
        waitFor { ShadowToast.getTextOfLatestToast() == "Unable to log out from Google Account. Try again later." }
        assertEquals(null, GoogleSignIn.getLastSignedInAccount(app))
        assertEquals(R.id.mainFragment, base().currentDestination?.id)
    }

    // --- sign in ---

    private fun googleAccount(token: String) =
        GoogleSignInAccount.zaa("1", token, "ann@example.com", "Ann Smith", "Ann", "Smith", null, Long.MAX_VALUE / 2000, "obf-1", emptySet<com.google.android.gms.common.api.Scope>())

    /**
     * Reaches sign-in as a subscriber with no stored Google account, where the row reads Sign in.
     * It returns the intent started for the sign-in result so a test can answer it.
     */
    private fun toSignIn(): Intent {
        openSettings(subscribed = true)
        assertEquals(app.getString(R.string.sign_in), view<TextView>(R.id.tvLogout).text.toString())
        click(R.id.tvLogout)
        assertEquals(R.id.signInFragment, base().currentDestination?.id)
        click(R.id.btnSignIn)
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun googleSignInLinksTheAccountAndOpensTheProfile() {
        app.sessionManager.setCachedFcmToken("fcm-1")
        val request = toSignIn()
        // The token is read before the result arrives, so a changed token below shows the sign-in
        // took effect; the profile takes the account's display name.
        val deviceToken = app.sessionManager.getAccessToken()
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount("google-1")))

        waitFor { base().currentDestination?.id == R.id.profileFragment }
        assertTrue(app.sessionManager.getAccessToken() != deviceToken)
        assertEquals("Ann Smith", profile().name)
        // another phone signing in with the same Google account gets this account
        val other = Device("b")
        // Another device that signs in with the same token and saves its tokens gets the same user
        // id.
        runBlocking { other.repository.signInWithToken("google-1") }.getOrNull()!!.let { other.session.saveTokens(it.accessToken, it.refreshToken) }
        assertEquals(profile().id, other.id)
    }

    @Test
    fun cancelledGoogleSignInStaysOnTheSignInScreen() {
        val request = toSignIn()
        val session = app.sessionManager.getAccessToken()
        // A cancelled result stays on sign-in, shows the toast and keeps the session token
        // unchanged.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle(600)

        assertEquals(R.id.signInFragment, base().currentDestination?.id)
        assertEquals("Unable to sign in to Google Account, please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(session, app.sessionManager.getAccessToken())
    }

    @Test
    fun leavingTheSignInScreenWhileTheServerSignsInCrashesNothing() {
        val request = toSignIn()
        // crashesDuring returns the throwables gathered during the block. Leaving the screen right
        // after the result, then waiting a second for the server reply, must produce none.
        val crashes = crashesDuring {
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount("google-1")))
            base().navigateUp()
            idle(600)
            Thread.sleep(1_000)
            idle(600)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(R.id.mainFragment, base().currentDestination?.id)
    }

    // --- tutorial ---

    @Test
    fun tutorialAfterTheFirstInvitationAndFromSettingsShowsTheFiveSteps() {
        openSettings()
        // The tutorial alert is shown while the tutorial is unseen.
        assertEquals(View.VISIBLE, view<View>(R.id.tutorialAlert).visibility)
        // the screens that send an invitation show this dialog; before the tutorial was seen it leads there
        InvitationDialogHelper(app.usersRepository).showInvitationDialog(activity)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.okButton).performClick()
        // Builds TutorialActivity from the intent the OK button started; by the time it is set up
        // the tutorial is marked seen.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(app.usersRepository.isTutorialSeen())

        // Every step's text is a Spanned; in step four exactly one ForegroundColorSpan covers
        // exactly the text of R.string.step4_2.
        val steps = listOf(R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5).map { tutorial.requireViewById<TextView>(it).text as Spanned }
        assertTrue(steps.all { it.isNotBlank() })
        val highlight = steps[3].getSpans(0, steps[3].length, ForegroundColorSpan::class.java).single()
        assertEquals(app.getString(R.string.step4_2), steps[3].substring(steps[3].getSpanStart(highlight), steps[3].getSpanEnd(highlight)))
        tutorial.requireViewById<View>(R.id.back).performClick()
        assertTrue(tutorial.isFinishing)

        // From settings the card starts TutorialActivity again, even after the tutorial was seen.
        click(R.id.tutorialCard)
        assertEquals(TutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // --- contacts picker ---

    private fun contactsOnThePhone(vararg names: String) {
        // Row i holds id "i", the name, number +1555000000 followed by i, and no photo; index 2
        // gives +15550000002.
        val cursor = MatrixCursor(arrayOf("_id", "display_name", "data1", "photo_thumb_uri"))
        names.forEachIndexed { i, name -> cursor.addRow(arrayOf("$i", name, "+1555000000$i", null)) }
        // Every query to the contacts authority returns this same cursor whatever the Uri or
        // selection; the other operations change nothing.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = cursor
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        // Granted so the picker can query contacts without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    @Test
    fun contactsPickerListsContactsUnderLettersAndReturnsTheTappedOne() {
        contactsOnThePhone("Adam", "Anna", "Bob")
        val picker = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        val list = picker.requireViewById<RecyclerView>(R.id.list)
        // Three contacts under two letters make five items: header A, Adam, Anna, header B, Bob.
        waitFor { list.adapter!!.itemCount == 5 }
        idle(600)
        // Measures and lays out the list in a 1000 x 2000 area so all five view holders exist.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until 5).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The letter headers sit at positions 0 and 3.
        assertEquals(listOf("A", "B"), listOf(0, 3).map { rows[it].requireViewById<TextView>(R.id.letter).text.toString() })

        // Tapping position 4, the third contact, finishes with RESULT_OK and that contact under
        // the "contact" extra.
        rows[4].performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(ContactItem("2", "Bob", "+15550000002"), shadowOf(picker).resultIntent.getParcelableExtra<ContactItem>("contact"))
    }

    @Test
    fun closingThePickerReturnsNothing() {
        contactsOnThePhone("Adam")
        val picker = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        // Closing finishes with RESULT_CANCELED and no result intent.
        picker.requireViewById<View>(R.id.close).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertEquals(null, shadowOf(picker).resultIntent)
    }
}
