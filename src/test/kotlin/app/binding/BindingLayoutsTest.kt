package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.mivotor.location.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LocationTracker)
    private val inflater = LayoutInflater.from(context)

    /** Each binding class and its layout (the layouts hosting fragments need a FragmentActivity and are left out). */
    private val layouts = mapOf(
        AddCircleDialogBinding::class.java to R.layout.bottom_dialog_add_circle,
        AddCircleDialogBinding2::class.java to R.layout.dialog_enter_invite_code,
        AddCircleInputBinding::class.java to R.layout.dialog_create_circle,
        AgeInputBinding::class.java to R.layout.fragment_enter_age,
        AllowTrackingBinding::class.java to R.layout.fragment_go_to_settings_permission,
        AnimatedSearchBinding::class.java to R.layout.fragment_fake_searching,
        CalendarScreenBinding::class.java to R.layout.fragment_history,
        CircleEditBinding::class.java to R.layout.fragment_circle_edit,
        CircleItemBinding::class.java to R.layout.item_circle,
        CircleUserItemBinding::class.java to R.layout.item_circle_user,
        CirclesPagerBinding::class.java to R.layout.fragment_circles,
        ContactItemBinding::class.java to R.layout.contact_item,
        ContactsActivityBinding::class.java to R.layout.activity_contacts,
        ContactsPermissionBinding::class.java to R.layout.fragment_contact_list,
        DateSelectionBinding::class.java to R.layout.calendar_day_layout,
        DeleteDialogBinding::class.java to R.layout.dialog_delete_circle,
        EmptyStateListBinding::class.java to R.layout.fragment_location_history,
        FragmentContainerBinding::class.java to R.layout.fragment_container,
        FragmentNewPaywallBinding::class.java to R.layout.fragment_new_paywall,
        FragmentPagerBinding::class.java to R.layout.fragment_questions_onboarding,
        GeofenceZoneItemBinding::class.java to R.layout.item_geofence_zone,
        GroupSettingsBinding::class.java to R.layout.fragment_zone_settings,
        InviteContactsBinding::class.java to R.layout.dialog_share_circle_invite_code,
        LeaveDialogBinding::class.java to R.layout.dialog_leave_circle,
        LetterHeaderBinding::class.java to R.layout.letter_item,
        ListWithOptionsBinding::class.java to R.layout.fragment_question,
        NotificationItemBinding::class.java to R.layout.item_notification_for_user,
        OnboardingAnswerBinding::class.java to R.layout.onboarding_answer_option,
        PaywallBinding::class.java to R.layout.fragment_paywall,
        PaywallBinding2::class.java to R.layout.fragment_multiple_subs_paywall,
        PhoneLookCardBinding::class.java to R.layout.layout_phone_look_card,
        PhoneNumberEntryBinding::class.java to R.layout.fragment_enter_phone,
        PlaceItemBinding::class.java to R.layout.item_place,
        PlaceTimesBinding::class.java to R.layout.item_place_times,
        ProfileSetupBinding::class.java to R.layout.fragment_profile,
        RenameDialogBinding::class.java to R.layout.dialog_new_name,
        SettingsBinding::class.java to R.layout.fragment_settings_new,
        ShareDialogBinding::class.java to R.layout.fragment_share_invite_code_via_system,
        SignInDialogBinding::class.java to R.layout.fragment_sign_in,
        SubscriptionOptionBinding::class.java to R.layout.subscription_option_view,
        TermsDialogBinding::class.java to R.layout.fragment_welcome,
        TutorialBinding::class.java to R.layout.activity_tutorial,
        UpdatePhotoDialogBinding::class.java to R.layout.bottom_dialog_update_photo,
        WelcomeBinding::class.java to R.layout.fragment_location_permission,
        ZoneEditBinding::class.java to R.layout.fragment_add_new_zone,
        ZoneListBinding::class.java to R.layout.fragment_geofence,
    )

    @Test
    fun everyLayoutBindsToItsBindingClass() {
        for ((type, layout) in layouts) {
            val view = inflater.inflate(layout, FrameLayout(context), false)
            val binding = type.getMethod("bind", View::class.java).invoke(null, view)
            assertNotNull(type.simpleName, binding)
        }
        val button = FrameLayout(context)
        inflater.inflate(R.layout.hig_button, button, true)
        ButtonWithIconsBinding.bind(button)
    }

    @Test
    fun navigationGraphsHoldTheDestinationsTheScreensNavigateTo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val inflater = NavInflater(activity, provider)
        val base = inflater.inflate(R.xml.graph_base)
        assertEquals(R.id.graph_base_xml, base.id)
        for (id in listOf(R.id.mainFragment, R.id.signInFragment, R.id.profileFragment, R.id.locationPermissionFragment,
                R.id.goToSettingsPermissionFragment, R.id.createCircleDialog, R.id.enterInviteCodeDialog, R.id.shareInviteCodeDialog)) {
            assertNotNull(context.resources.getResourceName(id), base.findNode(id))
        }
        val inner = inflater.inflate(R.xml.graph_inner)
        assertEquals(R.id.graph_inner_xml, inner.id)
        assertEquals(R.id.circlesFragment, inner.startDestinationId)
        for (id in listOf(R.id.geofenceFragment, R.id.settingsFragment, R.id.historyFragment, R.id.circleSettingsFragment,
                R.id.leaveCircleDialog, R.id.deleteCircleDialog, R.id.addCircleModalBottomSheet, R.id.addNewZoneFragment,
                R.id.zoneSettingsFragment, R.id.modalBottomSheetUpdatePhoto, R.id.newNameDialog)) {
            assertNotNull(context.resources.getResourceName(id), inner.findNode(id))
        }
        val onboarding = inflater.inflate(R.xml.graph_onboarding)
        for (id in listOf(R.id.mapFragment, R.id.locationPermissionFragment, R.id.goToSettingsPermissionFragment, R.id.profileFragment)) {
            assertNotNull(context.resources.getResourceName(id), onboarding.findNode(id))
        }
        val map = inflater.inflate(R.xml.graph_onboarding_map)
        for (id in listOf(R.id.fakeSearchingFragment, R.id.introPaywall, R.id.multipleSubsPaywallFragment)) {
            assertNotNull(context.resources.getResourceName(id), map.findNode(id))
        }
    }
}
