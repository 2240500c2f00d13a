/*
 * Drives MainActivity under Robolectric through the paywalls, purchases, restores and premium
 * gates, with BackendRule starting TrackerBackend on port 8089 for each test and clearing
 * Purchases.testOutcome and testPurchaseError after it. Purchases.testOutcome steers the store:
 * while it is unset the purchase is refused, and setting it to setOf("Pro") lets the next purchase
 * or restore succeed, so each test sets it just before the tap it expects to unlock. Clicks idle
 * the main looper 600 ms on each side so navigation settles, and waitFor polls the looper for up
 * to 10 s where the answer comes from another thread. The checks read the navigation controllers'
 * current destination, billing's cached subscription and the last Amplitude event of a given type.
 */
package billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.data.getOrNull
import backend.BackendRule
import backend.base
import backend.controller
import backend.crashesDuring
import backend.tree
import backend.app
import backend.await
import backend.idle
import backend.launchSignedIn
import backend.waitFor
import com.amplitude.api.Amplitude
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.MainActivity
import com.mivotor.location.tracker.ui.main.circles.add.AddCircleModalBottomSheet
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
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

/** Paywalls, purchases, restore and the premium gates in the running app, against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallAndPurchaseTest {

    @get:Rule val backend = BackendRule()

    // --- helpers ---

    private fun <T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * The idles before and after let work posted up to 600 ms ahead run; performClick returns
     * false for a view with no click listener, so the assert also catches a button that isn't
     * wired.
     */
    private fun MainActivity.click(id: Int) {
        idle(600)
        assertTrue(view<View>(id).performClick())
        idle(600)
    }

    /**
     * getFragment returns whatever the container hosts, so the cast to NavHostFragment fails if
     * the container holds any other fragment.
     */
    private fun MainActivity.host(id: Int): NavHostFragment = view<FragmentContainerView>(id).getFragment()

    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

    /** Every text in the window: a snackbar's is among them once MainActivity shows it. */
    private fun View.texts(): List<String> = tree().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Picks the most recent event of that type; last throws if none was logged, and the !! fails
     * if the event carried no properties.
     */
    private fun event(name: String) = Amplitude.getInstance().events.toList().last { it.eventType == name }.eventProperties!!

    /** A fresh install on the onboarding map, moved on to the paywall [id] as the phone step does. */
    private fun onboardingPaywall(id: Int, phone: String?): MainActivity {
        // A fresh install: no tokens are saved, so the app signs the device up on its own.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sign-up answers off the main thread; navigating before the session exists would run
        // the onboarding without one.
        waitFor { app.sessionManager.isLoggedIn() }
        // The map step must be current first, since the bottomFragment host used next belongs to
        // it.
        activity.host(R.id.navFragmentOnboardingMain).navController.navigate(R.id.mapFragment)
        idle(600)
        // A null phone is passed as is, as when no number was entered.
        activity.host(R.id.bottomFragment).navController.navigate(id, bundleOf("phone_number" to phone))
        idle(600)
        return activity
    }

    /**
     * Null until the onboarding host has a graph.
     */
    private fun MainActivity.onboardingStep() = host(R.id.navFragmentOnboardingMain).navController.currentDestination?.id

    // --- paywalls ---

    @Test
    fun introPaywallShowsItsPriceHoldsWhileHardAndAPurchaseGoesOnWithTheInvite() {
        // The phone given here is the number the SMS checked below is addressed to.
        val activity = onboardingPaywall(R.id.introPaywall, "+15551234567")
        assertEquals("$59.99 per year", activity.text(R.id.priceText))
        // The close button is gone while the paywall is hard, so buying is the only way forward.
        assertEquals(View.GONE, activity.view<View>(R.id.close).visibility)

        // the store refuses (nothing set up): the user stays on the paywall
        activity.click(R.id.subscribe)
        // A refused purchase leaves the bottom host on introPaywall and caches no subscription.
        assertEquals(R.id.introPaywall, activity.host(R.id.bottomFragment).navController.currentDestination?.id)
        assertFalse(app.billing.hasCachedSubscription())

        // From here the store grants the "Pro" entitlement on the next purchase.
        Purchases.testOutcome = setOf("Pro")
        activity.click(R.id.subscribe)
        // The purchase answers asynchronously; once it does, the onboarding moves on to the
        // location permission step.
        waitFor { activity.onboardingStep() == R.id.locationPermissionFragment }
        assertTrue(app.billing.hasCachedSubscription())
        // a subscriber's first circle is shared with the phone number by SMS
        val sms = await { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SENDTO } }
        assertEquals("smsto:+15551234567", sms.dataString)
        // single fails unless the purchase path created exactly one circle; its code must close
        // the SMS text.
        val code = runBlocking { app.repository.getCircles() }.getOrNull()!!.single().code
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith("the invite code $code in the app"))
    }

    @Test
    fun multipleSubsPaywallOffersBothPlansAndBuysTheTappedOne() {
        // No phone was entered, so no SMS is expected on this path.
        val activity = onboardingPaywall(R.id.multipleSubsPaywallFragment, null)
        // Both option cards share one layout, so the text is looked up inside the given card.
        fun option(view: Int, text: Int) = activity.view<View>(view).findViewById<TextView>(text)!!.text.toString()
        assertEquals(
            listOf("$59.99", "Billed annually at $59.99", "$29.99", "Billed quarterly at $29.99"),
            listOf(
                option(R.id.firstSubsView, R.id.priceTextView), option(R.id.firstSubsView, R.id.subsSubtitleTextView),
                option(R.id.secondSubsView, R.id.priceTextView), option(R.id.secondSubsView, R.id.subsSubtitleTextView)
            )
        )
        // Before any tap the subscribe button shows the first, yearly plan.
        assertEquals("$59.99 per year", activity.text(R.id.subscribeText))

        Purchases.testOutcome = setOf("Pro")
        idle(600)
        // Tapping the second card buys straight away; the purchase_id logged below shows it was
        // the quarterly product and not the preselected yearly one.
        assertTrue(activity.view<View>(R.id.secondSubsView).findViewById<View>(R.id.rootCard)!!.performClick())
        waitFor { activity.onboardingStep() == R.id.locationPermissionFragment }
        assertEquals("quarterly_29_99_no_trial", event("subscription_purchased").getString("purchase_id"))
    }

    @Test
    fun premiumGatesOpenThePaywallUntilAPurchaseThereUnlocksThem() {
        // Signed in with onboarding finished and no purchase, so every premium gate is closed.
        val activity = launchSignedIn()
        fun tabs() = activity.view<BottomNavigationView>(R.id.bottomNav)
        fun inner() = activity.host(R.id.navFragmentInner)
        fun sheetClick(id: Int) {
            idle(600)
            // The add-circle sheet lives in the inner host's child fragment manager and draws into
            // its own dialog window, hence requireDialog; single fails if none or several are
            // showing.
            val sheet = inner().childFragmentManager.fragments.filterIsInstance<AddCircleModalBottomSheet>().single()
            assertTrue(sheet.requireDialog().findViewById<View>(id)!!.performClick())
            idle(600)
        }

        // unpaid: creating a circle opens the paywall, which closes back to the main screen
        activity.click(R.id.tvAddCircle)
        sheetClick(R.id.tvCreateNewCircle)
        // The paywall opens in the activity's base navigation, over the main screen.
        assertEquals(R.id.paywallFragment, activity.base().currentDestination?.id)
        // Unlike the hard onboarding paywall, this one can be closed and returns to mainFragment.
        activity.click(R.id.btnClose)
        assertEquals(R.id.mainFragment, activity.base().currentDestination?.id)

        // unpaid: adding a zone opens the paywall with its source and the price; the purchase there unlocks
        tabs().selectedItemId = R.id.geofenceFragment
        activity.click(R.id.btnAdd)
        assertEquals(R.id.paywallFragment, activity.base().currentDestination?.id)
        // The paywall logs where it was opened from as the "source" of subscription_shown.
        assertEquals("createGeofence", event("subscription_shown").getString("source"))
        assertEquals("$59.99 per year", activity.text(R.id.tvPaywallPrice))
        Purchases.testOutcome = setOf("Pro")
        activity.click(R.id.btnBgContinue)
        // The purchase answers off the main thread; on success the paywall closes itself.
        waitFor { activity.base().currentDestination?.id == R.id.mainFragment }

        // subscribed: both go on
        activity.click(R.id.btnAdd)
        // With the subscription cached, the zone gate opens the zone screen in the inner host.
        assertEquals(R.id.addNewZoneFragment, inner().navController.currentDestination?.id)
        tabs().selectedItemId = R.id.circlesFragment
        activity.click(R.id.tvAddCircle)
        sheetClick(R.id.tvCreateNewCircle)
        // The create dialog opens in the base navigation, where the paywall opened before.
        assertEquals(R.id.createCircleDialog, activity.base().currentDestination?.id)
    }

    @Test
    fun restoreSaysWhetherItFoundAPurchaseAndLeavesThePaywallWhenItDid() {
        val activity = launchSignedIn()
        // Opened as from settings, the paywall's source.
        activity.base().navigate(R.id.paywallFragment, bundleOf("source" to "settings"))

        activity.click(R.id.restoreButton)
        // texts walks the whole decor view, so the snackbar's message is found wherever it is
        // attached.
        waitFor { "No purchases to restore were found" in activity.window.decorView.texts() }
        // A restore that finds nothing leaves the user on the paywall.
        assertEquals(R.id.paywallFragment, activity.base().currentDestination?.id)

        Purchases.testOutcome = setOf("Pro")
        activity.click(R.id.restoreButton)
        waitFor { "Your purchases have been restored" in activity.window.decorView.texts() }
        // A successful restore closes the paywall and leaves the subscription cached.
        waitFor { activity.base().currentDestination?.id == R.id.mainFragment }
        assertTrue(app.billing.hasCachedSubscription())
    }

    @Test
    fun aRestoreThatEndsWhileTheAppIsInTheBackgroundLeavesThePaywallOnReturn() {
        val activity = launchSignedIn()
        activity.base().navigate(R.id.paywallFragment, bundleOf("source" to "settings"))
        // Lets the paywall finish opening before the restore is tapped.
        idle(600)
        Purchases.testOutcome = setOf("Pro")
        // Uncaught exceptions from any thread are collected, so a failure in the restore's answer
        // fails the test instead of passing unnoticed.
        val crashes = crashesDuring {
            // No idle after the tap: the activity stops before the restore can answer.
            activity.view<View>(R.id.restoreButton).performClick()
            // Paused and stopped as when the user leaves for another app.
            activity.controller.pause().stop()
            waitFor { app.billing.hasCachedSubscription() }
            idle(600)
            // The subscription is cached already, yet the paywall stays while the activity is
            // stopped.
            assertEquals(R.id.paywallFragment, activity.base().currentDestination?.id)
            // Back in the foreground, the pending result is applied and the paywall closes.
            activity.controller.restart().resume()
            waitFor { activity.base().currentDestination?.id == R.id.mainFragment }
        }
        // Comparing with an empty list prints the collected throwables when the check fails.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    // --- purchase paths and links ---

    @Test
    fun aPurchaseBeforeTheProductsLoadWaitsForThemAndAnOwnedOneIsRechecked() {
        // The activity is built but never created; purchase only gets it as an argument here.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val errors = mutableListOf<Int>()
        // Collects each error code billing reports, in order.
        app.billing.setErrorListener { code, _ -> errors += code }

        // just started: the products are not loaded yet; the purchase goes on once they are, and the store refuses it
        app.billing.purchase(activity, "yearly_60_no_trial")
        // The code is already recorded when purchase returns, before the looper runs; the test
        // expects exactly this one code.
        assertEquals(listOf(512423), errors)
        idle()
        // After the looper runs, the refused purchase has cached nothing.
        assertFalse(app.billing.hasCachedSubscription())

        // the store account owns it already: the app asks for the account's state, which unlocks
        errors.clear()
        Purchases.testOutcome = setOf("Pro")
        // Both set: the store grants "Pro" but reports the product as already owned.
        Purchases.testPurchaseError = PurchasesErrorCode.ProductAlreadyPurchasedError
        app.billing.purchase(activity, "yearly_60_no_trial")
        idle()
        assertTrue(app.billing.hasCachedSubscription())
        // The already-owned answer reaches no error listener, and the account's state unlocks the
        // subscription.
        assertEquals(emptyList<Int>(), errors)
    }

    @Test
    fun promoLinksLetThePaywallBeClosedOrGivePremium() {
        // Each link wraps an invite URL in its link parameter; only the last path segment differs
        // between the two links below.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?link=https://invite.example/$path"))
        // Launched by the first link, as a fresh install opened from it.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("MYb4")).setup()
        waitFor { !app.billing.isHardPaywall() }
        // The first link only makes the paywall closable; it grants no subscription.
        assertFalse(app.billing.hasCachedSubscription())

        // newIntent hands the second link to the running activity, as a tap on a link does while
        // the app is open.
        controller.newIntent(link("rUZK"))
        waitFor { app.billing.hasCachedSubscription() }
    }
}
