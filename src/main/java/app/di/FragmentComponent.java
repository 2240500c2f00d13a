/*
 * Fragment-scoped Hilt component type that implements the injector or entry-point interface of
 * each onboarding, paywall, permission, circle, geofence, history and settings screen imported
 * above. One component object can therefore inject any of those fragments and dialogs or hand out
 * their dependencies. DefaultViewModelFactories.FragmentEntryPoint gives fragments their
 * view-model factories. History screens are split between two routes: HistoryEntryPoint is an
 * entry-point interface, while LocationHistoryFragment is injected through the abstract method
 * this class declares itself.
 */
package app.di;

import com.mivotor.location.tracker.ui.main.MainFragmentInjector;
import com.mivotor.location.tracker.ui.main.circles.CirclesFragmentInjector;
import com.mivotor.location.tracker.ui.main.circles.add.AddCircleModalBottomSheetInjector;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViaSystemFragmentInjector;
import com.mivotor.location.tracker.ui.main.circles.add.InviteContactsFragmentInjector;
import com.mivotor.location.tracker.ui.main.circles.add.CreateCircleDialogInjector;
import com.mivotor.location.tracker.ui.main.circles.add.EnterInviteCodeDialogInjector;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeDialogInjector;
import com.mivotor.location.tracker.ui.main.circles.delete.DeleteDialogFragmentInjector;
import com.mivotor.location.tracker.ui.main.circles.leave.LeaveDialogFragmentInjector;
import com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsFragmentInjector;
import com.mivotor.location.tracker.ui.main.geofence.GeofenceFragmentInjector;
import com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneEntryPoint;
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsEntryPoint;
import com.mivotor.location.tracker.ui.main.history.HistoryEntryPoint;
import com.mivotor.location.tracker.ui.main.history.location.LocationHistoryFragment;
import com.mivotor.location.tracker.ui.main.settings.SettingsEntryPoint;
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.OnboardingMapFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.fakesearching.FakeSearchingFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.paywall.OnboardingPaywallFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.paywall.PaywallFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsPaywallFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.permissions.location.LocationPermissionFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.permissions.settings.GoToSettingsPermissionFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.phone.EnterPhoneFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.profile.ProfileFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionsOnboardingFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.signin.SignInFragmentInjector;
import com.mivotor.location.tracker.ui.onboarding.welcome.WelcomeFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
    GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    AddCircleModalBottomSheetInjector, AddNewZoneEntryPoint, CircleSettingsFragmentInjector,
    CirclesFragmentInjector, CreateCircleDialogInjector, DeleteDialogFragmentInjector,
    EnterInviteCodeDialogInjector, EnterPhoneFragmentInjector, FakeSearchingFragmentInjector,
    GeofenceFragmentInjector, GoToSettingsPermissionFragmentInjector, HistoryEntryPoint,
    InviteContactsFragmentInjector, LeaveDialogFragmentInjector, LocationPermissionFragmentInjector,
    MainFragmentInjector, MainOnboardingFragmentInjector, MultipleSubsPaywallFragmentInjector,
    OnboardingMapFragmentInjector, OnboardingPaywallFragmentInjector, PaywallFragmentInjector,
    ProfileFragmentInjector, QuestionFragmentInjector, QuestionsOnboardingFragmentInjector,
    ShareInviteCodeDialogInjector, ShareInviteCodeViaSystemFragmentInjector, SignInFragmentInjector,
    SettingsEntryPoint, WelcomeFragmentInjector, ZoneSettingsEntryPoint {
  /**
   * The only injection method declared directly here rather than inherited from an injector
   * interface.
   */
  public abstract void inject(LocationHistoryFragment locationHistoryFragment);
}
