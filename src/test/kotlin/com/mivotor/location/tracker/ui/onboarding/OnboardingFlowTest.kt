/*
 * Drives the app's onboarding screen by screen under Robolectric, with the backend supplied by
 * BackendRule, and checks where each step leads and what reaches the repository. Before each test,
 * start() builds a fresh MainActivity and waits for login. The private helpers then chain into one
 * another (toQuestions, toMap, toPaywall, toLocationPermission, toProfile), each one clicking or
 * typing and then idling the looper, so a test can start at any step. Results are read from three
 * navigation controllers: the onboarding host (step()), the inner map host (mapInner()) and
 * base(). Permissions are granted, and started activities are inspected, through Robolectric
 * shadows of the shared app and activity.
 */
package com.mivotor.location.tracker.ui.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.getOrNull
import app.util.ContactItem
import com.karumi.dexter.DexterActivity
import com.mivotor.location.tracker.ui.dialogs.UpdatePhotoDialog
import com.mivotor.location.tracker.ui.main.contacts.ContactsActivity
import backend.BackendRule
import backend.base
import backend.app
import backend.idle as runLooper
import backend.waitFor
import com.mivotor.location.tracker.BaseApp
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding, screen by screen, in the running app against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    @get:Rule val backend = BackendRule()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // setup() takes the activity through create, start and resume, so its views and nav hosts
        // exist before any helper looks them up.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each test begins only after the session reports a login, which is why welcomeFragment
        // can be asserted with no further wait.
        waitFor { app.sessionManager.isLoggedIn() }
    }

    // --- helpers ---

    private fun idle(ms: Long = 600) = runLooper(ms)

    /**
     * The !! makes a lookup fail at once if the onboarding container is not in the layout; after
     * onboarding ends, the tests check base() instead.
     */
    private fun onboarding(): NavController =
        activity.findViewById<FragmentContainerView>(R.id.navFragmentOnboardingMain)!!.getFragment<NavHostFragment>().navController

    /**
     * Destinations inside the map step (enterPhone, fakeSearching, the paywall) live in this host,
     * while onboarding() still reports mapFragment.
     */
    private fun mapInner(): NavController =
        activity.findViewById<FragmentContainerView>(R.id.bottomFragment)!!.getFragment<NavHostFragment>().navController

    private fun base() = activity.base()

    /**
     * The cast to T is unchecked, so asking for the wrong view type only fails where the result is
     * used.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Gives null when the controller has no current destination, which never equals an R.id in the
     * assertions.
     */
    private fun step() = onboarding().currentDestination?.id

    private fun click(id: Int) {
        // performClick() returns true only if an OnClickListener ran, so clicking a view that has
        // no listener fails the test instead of doing nothing.
        assertTrue(view<View>(id).performClick())
        idle()
    }

    private fun type(id: Int, text: String) {
        // Idling after setText lets text watchers and the button states that depend on them settle
        // before the next assertion.
        view<EditText>(id).setText(text)
        idle()
    }

    private fun answers(): RecyclerView = view(R.id.list)

    /**
     * Positions are 0-based adapter positions, and the row must already be laid out, since
     * findViewHolderForAdapterPosition gives null otherwise.
     */
    private fun answerChecked(position: Int) =
        answers().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.checkbox)!!.isChecked

    private fun chooseAnswer(position: Int) {
        answers().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * ViewModelProvider hands back the instance already stored for the base host's primary
     * fragment, so answers the screens saved under that owner can be read; a different owner would
     * give a fresh model.
     */
    private fun questions(): MainOnboardingViewModel =
        androidx.lifecycle.ViewModelProvider(
            activity.supportFragmentManager.findFragmentById(R.id.navFragmentBase)!!.childFragmentManager.primaryNavigationFragment!!
        )[MainOnboardingViewModel::class.java]

    private fun toQuestions() {
        // Idles first so the welcome screen has settled before its continue button is clicked.
        idle()
        click(R.id.btnBgContinue)
    }

    private fun toMap() {
        toQuestions()
        type(R.id.ageInput, "30")
        click(R.id.nextButton)
        // One click leaves the age step and these four pass questions 1 to 4 with their defaults,
        // five clicks of nextButton in all, ending on mapFragment.
        repeat(4) { click(R.id.nextButton) }
        idle()
    }

    private fun toPaywall() {
        toMap()
        // The close icon on the enter-phone screen skips the search and goes straight to the
        // paywall.
        click(R.id.close)
    }

    private fun toLocationPermission() {
        // This must run before toPaywall: a hard paywall hides its close icon, and the second
        // click below needs that icon.
        app.billing.clearHardPaywall()
        toPaywall()
        click(R.id.close)
        waitFor { step() == R.id.locationPermissionFragment }
    }

    private fun toProfile() {
        toLocationPermission()
        // Both permissions are granted before continue is clicked, so the check made on that click
        // sends the user straight to the profile.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        click(R.id.btnBgContinue)
        waitFor { step() == R.id.profileFragment }
    }

    // --- the steps ---

    @Test
    fun welcomeContinuesToTheQuestions() {
        assertEquals(R.id.welcomeFragment, step())
        toQuestions()
        assertEquals(R.id.questionsOnboardingFragment, step())
    }

    @Test
    fun ageStepNeedsTwoOrThreeDigits() {
        toQuestions()
        val next = view<View>(R.id.nextButton)
        // With an empty field the button starts disabled.
        assertFalse(next.isEnabled)
        type(R.id.ageInput, "7")
        // One digit, "7", keeps it disabled; the two- and three-digit values below enable it.
        assertFalse(next.isEnabled)
        type(R.id.ageInput, "100")
        assertTrue(next.isEnabled)
        type(R.id.ageInput, "30")
        assertTrue(next.isEnabled)
    }

    @Test
    fun ageOutOfRangeShowsTheErrorAndStays() {
        toQuestions()
        // "11" has two digits, so the button is enabled and the range is only checked on the
        // click; it shows the error and keeps the age field on screen.
        type(R.id.ageInput, "11")
        click(R.id.nextButton)
        assertEquals(View.VISIBLE, view<View>(R.id.errorMessage).visibility)
        assertTrue(view<View>(R.id.ageInput).isShown)
    }

    @Test
    fun questionsShowChooseAndSaveTheAnswersThenGoToTheMap() {
        toQuestions()
        type(R.id.ageInput, "30")
        click(R.id.nextButton)

        // question 1: single choice with "single" preselected
        assertEquals(6, answers().adapter!!.itemCount)
        // The first answer is preselected, and choosing position 2 clears it, since this question
        // allows one answer.
        assertTrue(answerChecked(0))
        chooseAnswer(2)
        assertFalse(answerChecked(0))
        assertTrue(answerChecked(2))
        click(R.id.nextButton)
        // getQuestion is called with 1 and 4 for the first and last question, and selectedAnswers
        // holds string resource ids.
        assertEquals(listOf(R.string.married), questions().getQuestion(1).selectedAnswers)

        // Questions 2 and 3 are passed with whatever they hold by default.
        click(R.id.nextButton)
        click(R.id.nextButton)

        // question 4: several answers
        assertEquals(4, answers().adapter!!.itemCount)
        chooseAnswer(0)
        chooseAnswer(1)
        click(R.id.nextButton)
        // Both choices are kept, listed as position 0 then position 1.
        assertEquals(listOf(R.string.are_in_safe_place, R.string.are_in_good_company), questions().getQuestion(4).selectedAnswers)

        idle()
        // After the last question the onboarding host is on mapFragment and the inner host starts
        // at enterPhone.
        assertEquals(R.id.mapFragment, step())
        assertEquals(R.id.enterPhoneFragment, mapInner().currentDestination?.id)
    }

    @Test
    fun phoneNumberNeedsTwelveCharactersThenTheSearchLeadsToThePaywall() {
        toMap()
        val start = view<View>(R.id.startTracking)
        assertFalse(start.isEnabled)
        // "+1555123456" has 11 characters and keeps the button disabled; "+15551234567" has 12 and
        // enables it.
        type(R.id.etPhoneNumber, "+1555123456")
        assertFalse(start.isEnabled)
        type(R.id.etPhoneNumber, "+15551234567")
        assertTrue(start.isEnabled)
        click(R.id.startTracking)
        // The search screen is reached right after the click; the paywall comes only after the
        // timed wait below.
        assertEquals(R.id.fakeSearchingFragment, mapInner().currentDestination?.id)

        idle(6_000)
        // remote_config_defaults: android_is_multiple_subs_enabled = true
        assertEquals(R.id.multipleSubsPaywallFragment, mapInner().currentDestination?.id)
    }

    @Test
    fun leavingTheSearchJustAsItsResultShowsOpensNoPaywall() {
        toMap()
        type(R.id.etPhoneNumber, "+15551234567")
        click(R.id.startTracking)
        // After 3 s the result mark is shown. Leaving then, and idling another 3 s (6 s in all,
        // which reaches the paywall in the test above), must leave the user on enterPhone with no
        // paywall opened.
        idle(3_000)
        assertTrue(view<View>(R.id.check).isShown)
        mapInner().navigateUp()
        idle(3_000)
        assertEquals(R.id.enterPhoneFragment, mapInner().currentDestination?.id)
    }

    @Test
    fun closeIconSkipsToThePaywallWhichIsHardByDefault() {
        toPaywall()
        assertEquals(R.id.multipleSubsPaywallFragment, mapInner().currentDestination?.id)
        assertEquals(View.GONE, view<View>(R.id.close).visibility)
    }

    @Test
    fun closingASoftPaywallCreatesTheFirstCircleThenAsksForLocation() {
        toLocationPermission()
        // getOrNull()!! fails the test if the repository returns an error; exactly one circle must
        // exist after the soft paywall is closed.
        val circles = runBlocking { app.repository.getCircles() }.getOrNull()!!
        assertEquals(1, circles.size)
    }

    @Test
    fun grantedLocationLeadsToTheProfile() {
        toProfile()
        assertEquals(R.id.profileFragment, step())
    }

    @Test
    fun foregroundOnlyLocationAsksForBackgroundThenTheProfile() {
        toLocationPermission()
        // Only foreground location is granted, so continue leads to the screen that asks for
        // background access through settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        click(R.id.btnBgContinue)
        waitFor { step() == R.id.goToSettingsPermissionFragment }

        // Background access is granted before btnAllow is clicked, so the check on that click
        // passes and the flow goes on to the profile.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        click(R.id.btnAllow)
        waitFor { step() == R.id.profileFragment }
    }

    @Test
    fun backgroundLocationCanBeSkipped() {
        toLocationPermission()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        click(R.id.btnBgContinue)
        waitFor { step() == R.id.goToSettingsPermissionFragment }

        click(R.id.btnSkip)
        // Skipping navigates at once, so no waitFor is needed here.
        assertEquals(R.id.profileFragment, step())
    }

    @Test
    fun emptyNameSavesAGeneratedOneAndFinishesOnboarding() {
        toProfile()
        type(R.id.etName, "")
        click(R.id.btnSaveStart)
        assertEquals(R.id.mainFragment, base().currentDestination?.id)
        assertTrue(app.sessionManager.isOnboardingFinished())
        // The generated name must be "User_" followed by four digits, such as User_0427; waitFor
        // keeps re-reading the profile until it matches.
        waitFor { runBlocking { app.repository.getUserProfile() }.getOrNull()!!.name.matches(Regex("User_\\d{4}")) }
    }

    @Test
    fun wholeOnboardingEndsOnTheMainScreenWithTheProfileOnTheBackend() {
        // Clearing the hard paywall first keeps the paywall's close icon visible after the search.
        app.billing.clearHardPaywall()
        toMap()
        type(R.id.etPhoneNumber, "+15551234567")
        click(R.id.startTracking)
        idle(6_000)
        assertEquals(R.id.multipleSubsPaywallFragment, mapInner().currentDestination?.id)
        click(R.id.close)
        waitFor { step() == R.id.locationPermissionFragment }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        click(R.id.btnBgContinue)
        waitFor { step() == R.id.profileFragment }

        type(R.id.etName, "Alice")
        // Choosing miles is what makes the backend profile unit "imperial" below.
        view<View>(R.id.miles).performClick()
        idle()
        click(R.id.btnSaveStart)

        assertEquals(R.id.mainFragment, base().currentDestination?.id)
        assertTrue(app.sessionManager.isOnboardingFinished())
        waitFor { runBlocking { app.repository.getUserProfile() }.getOrNull()!!.name == "Alice" }
        waitFor { runBlocking { app.repository.getUserProfile() }.getOrNull()!!.unit == "imperial" }
        assertEquals(1, runBlocking { app.repository.getCircles() }.getOrNull()!!.size)
    }

    @Test
    fun contactFromThePickerFillsThePhoneNumber() {
        toMap()
        // READ_CONTACTS is granted first, so the button opens ContactsActivity for a result rather
        // than asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        click(R.id.chooseFromContacts)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactsActivity::class.java.name, started.intent.component?.className)
        val contact = ContactItem("1", "Bob", "+15557654321")
        // Delivers RESULT_OK with the contact under the "contact" extra, as if the picker had
        // returned; its 12-character number also enables startTracking.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("contact", contact))
        idle()
        assertEquals("+15557654321", view<EditText>(R.id.etPhoneNumber).text.toString())
        assertTrue(view<View>(R.id.startTracking).isEnabled)
    }

    /** Dexter asks from its own activity; the answer is given there. */
    private fun answerLocation(showRationale: Boolean) {
        // The rationale flag decides how a denial is read: true means the app may ask again, false
        // means the denial is permanent.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, showRationale)
        click(R.id.btnBgContinue)
        // Dexter asks for permissions from an activity of its own, so one is built here and handed
        // the denial of fine location.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java).setup().get()
        dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
    }

    @Test
    fun deniedLocationStaysOnThePermissionStep() {
        toLocationPermission()
        answerLocation(showRationale = true)
        assertEquals(R.id.locationPermissionFragment, step())
        // A denial that can still be asked again must not open the app's settings page.
        assertFalse(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in startedActions())
    }

    /**
     * Each call to nextStartedActivity removes one queued intent and the sequence stops at null,
     * so this drains the queue; a second call would find it empty.
     */
    private fun startedActions() = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()

    @Test
    fun permanentlyDeniedLocationOpensTheAppSettings() {
        toLocationPermission()
        answerLocation(showRationale = false)
        assertEquals(R.id.locationPermissionFragment, step())
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // The failure message lists every intent that was started, to show what opened instead of
        // settings.
        val settings = started.firstOrNull { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS } ?: throw AssertionError(started.toString())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent must point at this app through a "package:" URI.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    private fun choosePhotoSource(option: Int): Intent {
        toProfile()
        click(R.id.ivPhotoClick)
        // single() fails if the host holds no UpdatePhotoDialog or more than one.
        val dialog = onboardingHost().childFragmentManager.fragments.filterIsInstance<UpdatePhotoDialog>().single()
        assertTrue(dialog.requireDialog().findViewById<View>(option)!!.performClick())
        idle()
        // The option's click must start an activity for a result; its intent is taken from the
        // shadow's queue.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /**
     * The same container as onboarding(), but the host fragment itself is returned, so its child
     * fragments can be searched.
     */
    private fun onboardingHost(): NavHostFragment =
        activity.findViewById<FragmentContainerView>(R.id.navFragmentOnboardingMain)!!.getFragment()

    @Test
    fun galleryInThePhotoDialogOpensTheImagePicker() {
        val intent = choosePhotoSource(R.id.tvGallery)
        assertEquals(R.id.profileFragment, step())
        // Either picker action is accepted, and the failure message is the action actually sent.
        assertTrue(intent.action, intent.action == "android.provider.action.PICK_IMAGES" || intent.action == Intent.ACTION_OPEN_DOCUMENT)
    }

    @Test
    fun cameraInThePhotoDialogOpensTheCameraIntoAFileOfTheApp() {
        val intent = choosePhotoSource(R.id.tvPhoto)
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // The camera must be given an EXTRA_OUTPUT URI, and its authority must be the app's own
        // provider.
        val out = intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.mivotor.location.tracker.provider", out.authority)
    }
}
