package com.mivotor.location.tracker.ui.onboarding

import analytics2.AmplitudeHelper
import analytics2.Analytics
import analytics2.AppsFlyerTracker
import analytics2.FirebaseTracker
import android.os.Looper
import app.data.AppPrefs
import app.data.UserRepository
import app.util.NavigationHelper
import billing.BillingManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultipleSubsViewModelTest {

    private val messages = NavigationHelper()
    private val viewModel = RuntimeEnvironment.getApplication().let { context ->
        val appsFlyer = AppsFlyerTracker(context, AppsFlyerLib.getInstance())
        val amplitude = AmplitudeHelper(context, AppPrefs(context), UserRepository(context))
        val billing = BillingManager(context, appsFlyer, amplitude, Analytics(context, appsFlyer), FirebaseTracker(FirebaseAnalytics.getInstance(context)))
        billing.initialize()
        MultipleSubsViewModel(messages, billing)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `offers both plans at their prices and follows the chosen one`() {
        idle()
        val plans = viewModel.uiState.value.subscriptions.associateBy { it.productId }
        assertEquals("yearly_60_no_trial", viewModel.uiState.value.productId)
        assertEquals("$59.99", plans.getValue("yearly_60_no_trial").billedPrice)
        assertEquals("$29.99", plans.getValue("quarterly_29_99_no_trial").billedPrice)

        viewModel.selectProduct("quarterly_29_99_no_trial")
        idle()
        assertEquals("quarterly_29_99_no_trial", viewModel.uiState.value.productId)
    }

    @Test
    fun `a restore that finds no purchase says so once`() {
        viewModel.onRestoreRequested()
        val deadline = System.currentTimeMillis() + 5_000
        while (messages.messages.value.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val shown = messages.messages.value.single()
        assertEquals(R.string.restore_purchases_failed_message, shown.resId)

        messages.dismissMessage(shown.id)
        assertEquals(emptyList<Any>(), messages.messages.value)
    }
}
