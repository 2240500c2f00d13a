/*
 * Checks where MainActivity starts for each kind of user against TrackerBackend, which BackendRule
 * starts on port 8089. A fresh install must authenticate the device and show the onboarding at its
 * welcome step, while a user whose tokens were saved and whose onboarding is finished lands on the
 * main screen.
 */
package com.mivotor.location.tracker

import android.os.Looper
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendRule
import backend.base
import backend.app
import backend.launchSignedIn
import backend.waitFor
import com.mivotor.location.tracker.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule val backend = BackendRule()

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Idling first applies navigation still posted to the main looper before the destination is
     * read.
     */
    private fun MainActivity.destination(): Int? {
        shadowOf(Looper.getMainLooper()).idle()
        return base().currentDestination?.id
    }

    /**
     * The onboarding runs its own navigation inside the container; the steps are read from there.
     */
    private fun MainActivity.onboardingStep(): Int? =
        findViewById<FragmentContainerView>(R.id.navFragmentOnboardingMain)!!.getFragment<NavHostFragment>().navController.currentDestination?.id

    @Test
    fun freshStartAuthenticatesTheDeviceAndShowsTheOnboarding() {
        val activity = launch()

        // Authentication answers off the main thread; the screens are checked only once the
        // session holds tokens.
        waitFor { app.sessionManager.isLoggedIn() }
        assertEquals(R.id.mainOnboardingFragment, activity.destination())
        assertEquals(R.id.welcomeFragment, activity.onboardingStep())
    }

    @Test
    fun returningUserWithOnboardingFinishedStartsOnTheMainScreen() {
        assertEquals(R.id.mainFragment, launchSignedIn().destination())
    }
}
