/*
 * Wires the application's object graph. A root component built from an application-context module
 * holds lazily created single instances of repositories, auth, analytics, billing and helpers.
 * Child components for retained activities, activities, fragments, services and view models reach
 * back into the root to fill fields or build view models. Each scope level is a private Impl class
 * that keeps references to its parents and is created through a matching builder, which rejects
 * null or missing inputs. Bindings come from per-component SwitchingProvider classes that pick a
 * constructor by integer id, and view models are found by class name, so ids and names must stay
 * in step across the lists that use them.
 */
package app.di;

import analytics2.AmplitudeAnalytics;
import analytics2.Analytics;
import analytics2.AppsFlyerTracker;
import app.auth.RefreshTokenRotator;
import analytics2.FirebaseTracker;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.ApiClient;
import app.auth.SessionManager;
import app.data.TrackerRepository;

import billing.BillingManager;


import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivotor.location.tracker.BaseApp;
import com.mivotor.location.tracker.ui.ErrorManager;
import com.mivotor.location.tracker.ui.ErrorManagerImpl;
import com.mivotor.location.tracker.ui.FCMService;
import com.mivotor.location.tracker.ui.FcmServiceFieldInjector;
import com.mivotor.location.tracker.ui.LocationTrackingService;
import com.mivotor.location.tracker.ui.LocationTrackingServiceFieldInjector;
import com.mivotor.location.tracker.ui.MainActivity;
import com.mivotor.location.tracker.ui.MainActivityFieldInjector;
import com.mivotor.location.tracker.ui.MainViewModel;
import com.mivotor.location.tracker.ui.MainViewModelKey;
import com.mivotor.location.tracker.ui.TutorialActivity;
import com.mivotor.location.tracker.ui.TutorialActivityFieldInjector;
import com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel;
import com.mivotor.location.tracker.ui.main.BottomBehaviorViewModelKey;
import com.mivotor.location.tracker.ui.main.MainFragment;
import com.mivotor.location.tracker.ui.main.MainFragmentFieldInjector;
import com.mivotor.location.tracker.ui.main.MapViewModel;
import com.mivotor.location.tracker.ui.main.MapViewModelKey;
import com.mivotor.location.tracker.ui.main.SOSViewModel;
import com.mivotor.location.tracker.ui.main.SosViewModelKey;
import com.mivotor.location.tracker.ui.main.circles.CirclesFragment;
import com.mivotor.location.tracker.ui.main.circles.CirclesFragmentFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.CirclesLoader;
import com.mivotor.location.tracker.ui.main.circles.CirclesViewModel;
import com.mivotor.location.tracker.ui.main.circles.CirclesViewModelKey;
import com.mivotor.location.tracker.ui.main.circles.add.AddCircleModalBottomSheet;
import com.mivotor.location.tracker.ui.main.circles.add.AddCircleModalBottomSheetFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViaSystemFragmentFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.InviteContactsFragmentFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.CreateCircleDialog;
import com.mivotor.location.tracker.ui.main.circles.add.CreateCircleDialogFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.EnterInviteCodeDialog;
import com.mivotor.location.tracker.ui.main.circles.add.EnterInviteCodeDialogFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.InviteContactsFragment;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeDialog;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeDialogFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViaSystemFragment;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel;
import com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModelKey;
import com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel;
import com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModelKey;
import com.mivotor.location.tracker.ui.main.circles.delete.DeleteDialogFragment;
import com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel;
import com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModelKey;
import com.mivotor.location.tracker.ui.main.circles.leave.LeaveDialogFragment;
import com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsFragment;
import com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel;
import com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModelKey;
import com.mivotor.location.tracker.ui.main.contacts.ContactsActivity;
import com.mivotor.location.tracker.ui.main.contacts.ContactsViewModel;
import com.mivotor.location.tracker.ui.main.contacts.ContactsViewModelKey;
import com.mivotor.location.tracker.ui.main.geofence.GeofenceFragment;
import com.mivotor.location.tracker.ui.main.geofence.GeofenceFragmentFieldInjector;
import com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel;
import com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModelKey;
import com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneFieldInjector;
import com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneFragment;
import com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModel;
import com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModelKeyProvider;
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsFieldInjector;
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsFragment;
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel;
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModelKeyProvider;
import com.mivotor.location.tracker.ui.main.history.HistoryFieldInjector;
import com.mivotor.location.tracker.ui.main.history.HistoryFragment;
import com.mivotor.location.tracker.ui.main.history.HistoryViewModel;
import com.mivotor.location.tracker.ui.main.history.HistoryViewModelKeyProvider;
import com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel;
import com.mivotor.location.tracker.ui.main.settings.SettingsFieldInjector;
import com.mivotor.location.tracker.ui.main.settings.SettingsFragment;
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingFragment;
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel;
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModelKey;
import com.mivotor.location.tracker.ui.onboarding.OnboardingMapFragment;
import com.mivotor.location.tracker.ui.onboarding.fakesearching.FakeSearchingFragment;
import com.mivotor.location.tracker.ui.onboarding.fakesearching.FakeSearchingFragmentInjections;
import com.mivotor.location.tracker.ui.onboarding.paywall.OnboardingPaywallFragment;
import com.mivotor.location.tracker.ui.onboarding.paywall.OnboardingPaywallFragmentInjections;
import com.mivotor.location.tracker.ui.onboarding.paywall.PaywallFragment;
import com.mivotor.location.tracker.ui.onboarding.paywall.PaywallFragmentInjections;
import com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel;
import com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModelKey;
import com.mivotor.location.tracker.ui.onboarding.paywall.SubscriptionTextProvider;
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsPaywallFragment;
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsPaywallFragmentMembers;
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel;
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModelClassProvider;
import com.mivotor.location.tracker.ui.onboarding.permissions.location.LocationPermissionFragment;
import com.mivotor.location.tracker.ui.onboarding.permissions.location.LocationPermissionFragmentMembers;
import com.mivotor.location.tracker.ui.onboarding.permissions.settings.GoToSettingsPermissionFragment;
import com.mivotor.location.tracker.ui.onboarding.permissions.settings.GoToSettingsPermissionFragmentMembers;
import com.mivotor.location.tracker.ui.onboarding.phone.EnterPhoneFragment;
import com.mivotor.location.tracker.ui.onboarding.phone.EnterPhoneFragmentMembers;
import com.mivotor.location.tracker.ui.onboarding.profile.ProfileFragment;
import com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel;
import com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModelKeyProvider;
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionBank;
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionFragment;
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionsOnboardingFragment;
import com.mivotor.location.tracker.ui.onboarding.signin.SignInFragment;
import com.mivotor.location.tracker.ui.onboarding.signin.SignInFragmentFieldSetters;
import com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModel;
import com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModelKeyProvider;
import com.mivotor.location.tracker.ui.onboarding.welcome.WelcomeFragment;
import com.mivotor.location.tracker.ui.onboarding.welcome.WelcomeFragmentFieldSetters;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import analytics2.AmplitudeHelper;
import app.data.AppPrefs;
import app.data.UserRepository;

import decoding.ImageDecoder;

import javax.inject.Provider;

import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import com.mivotor.location.tracker.ui.main.history.location.LocationHistoryFragment;
import com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModelKeyProvider;

import modules.DataModule_ProvideFirebaseAnalyticsFactory;
import modules.DataModule_ProvideAppsFlyerLibFactory;
import modules.DataModule_ProvideCoroutineScopeFactory;
import modules.DataModule;
import modules.DataModule_ProvideDecoderFactoryFactory;
import modules.DataModule_ProvideErrorManagerFactory;
import modules.DataModule_ProvideFirebaseRemoteConfigFactory;
import modules.DataModule_ProvideMessageRepositoryFactory;
import modules.DataModule_ProvideRemoteConfigFactory;

import notifications.NotificationsManager;

import app.util.SosAlertHelper;
import app.util.BatteryManager;
import app.util.CircleInviteSharer;
import app.util.ContactListHelper;
import app.util.DynamicLinkHelper;
import app.util.GoogleSignInHelper;
import app.util.ImageCompressor;
import app.util.LocationTrackerRemoteConfig;
import app.util.MessageRepository;
import app.util.MessageRepositoryImpl;
import app.util.RemoteConfig;
import app.util.UiEvents;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Entry point to the graph. Only builder() is public, and every other component is reached from
 * the AppComponent that the builder returns.
 */
public final class DaggerAppComponent {
  /**
   * Returns a fresh Builder on each call, so two builders followed by build() yield two
   * independent graphs with separate cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the root component's modules. appModule is mandatory, while dataModule falls back to
   * a default instance when build() runs.
   */
  public static final class Builder {
    private ApplicationContextModule appModule;

    /**
     * No setter assigns this field, so it is still null when build() runs and is replaced there by
     * a new DataModule.
     */
    private DataModule dataModule;

    private Builder() {
    }

    /**
     * A null module is rejected at once with a NullPointerException from checkNotNull, rather than
     * failing later inside build(). Returns this so calls can be chained.
     */
    public Builder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a new AppComponentImpl, so calling build() twice gives two graphs that
     * share no cached instances.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule() was never called, since every binding that
      // needs the application context reads it from this module.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // Creates the DataModule on demand. Because nothing else assigns the field, each build()
      // gets a new one, and that same instance is then used by every DataModule factory call in
      // the resulting graph.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new AppComponentImpl(appModule, dataModule);
    }
  }

  /**
   * Creates retained-activity components for the root. It needs no input beyond the parent, so
   * build() here has no requirement to check.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Makes a new child on every call. Each child memoizes its own lifecycle, so components from
      // separate calls do not share an ActivityRetainedLifecycle.
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Creates an activity component below a given retained component. Both parents are fixed at
   * construction, and only the Activity must be supplied before build().
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects null immediately. Calling the setter again before build() replaces the stored
      // activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Calling build() without a prior activity() call throws IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Creates a fragment component under one activity component. It carries all three ancestors so
   * that fragment injections can reach root bindings and the activity's helper-building methods.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each fragment gets its own FragmentComponentImpl. Fragments share nothing except what
      // comes from the parent components.
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Services hang directly off the root, with no retained or activity parent, so service injection
   * can only use application-scoped bindings.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Fails with IllegalStateException if service() was not called first.
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  /**
   * Used by the activity component's view-model factory. Both a SavedStateHandle and a
   * ViewModelLifecycle must be set before build() succeeds.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both inputs are checked, the handle first, and a missing one throws IllegalStateException.
      // The two setters may therefore be called in either order.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Root, application-scoped component. It owns one memoized provider per shared binding plus the
   * modules those bindings read, and every child component points back to it.
   */
  private static final class AppComponentImpl extends AppComponent {
    private final ApplicationContextModule appModule;

    private final DataModule dataModule;

    /**
     * Self reference passed to each SwitchingProvider, so that cases read sibling provider fields
     * when get() runs rather than at construction.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are assigned once in initialize(). They are read by SwitchingProvider, by
     * the child components and by injectApp, and none of them may be read before the constructor
     * finishes.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RefreshTokenRotator> refreshTokenRotatorProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<TrackerRepository> trackerRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<AmplitudeHelper> amplitudeHelperProvider;

    private Provider<AmplitudeAnalytics> amplitudeAnalyticsProvider;

    /**
     * Holds the library object obtained from DataModule. The DoubleCheck wrapper makes
     * AppsFlyerTracker and any other consumer share one instance.
     */
    private Provider<AppsFlyerLib> appsFlyerLib;

    private Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalytics;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<BillingManager> billingManagerProvider;

    private Provider<NotificationsManager> notificationsManagerProvider;

    private Provider<BatteryManager> batteryManagerProvider;

    private Provider<LocationTrackerRemoteConfig> locationTrackerRemoteConfigProvider;

    private Provider<UiEvents> uiEventsProvider;

    private Provider<SosAlertHelper> sosAlertHelperProvider;

    private Provider<CoroutineScope> coroutineScopeProvider;

    /**
     * The implementation is memoized here and handed to DataModule in case 18. That method's
     * result is memoized again under errorManagerProvider, and the injectors in this class use
     * only the interface provider.
     */
    private Provider<ErrorManagerImpl> errorManagerImplProvider;

    private Provider<ErrorManager> errorManagerProvider;

    /**
     * Same pattern as the error manager: one MessageRepositoryImpl is built and passed to
     * DataModule in case 21 to produce the MessageRepository binding.
     */
    private Provider<MessageRepositoryImpl> messageRepositoryImplProvider;

    private Provider<MessageRepository> messageRepositoryProvider;

    private Provider<GoogleSignInHelper> googleSignInHelperProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    /**
     * Stores both modules, which SwitchingProvider cases read whenever a binding is first built.
     */
    private AppComponentImpl(ApplicationContextModule appModuleParam, DataModule dataModuleParam) {
      this.appModule = appModuleParam;
      this.dataModule = dataModuleParam;
      // All provider fields are filled here, before the constructor returns, so callers never see
      // a null provider.
      initialize(appModuleParam, dataModuleParam);

    }

    /**
     * Not memoized: each call asks DataModule for a new decoder factory built with the application
     * context. Only createImageCompressor calls it.
     */
    private ImageDecoder.DecoderFactory createDecoderFactory() {
      return DataModule_ProvideDecoderFactoryFactory.provideDecoderFactory(dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Returns a new AppPrefs per call. It is called only from case 6, and because AmplitudeHelper
     * is memoized, this graph creates at most one AppPrefs.
     */
    private AppPrefs createAppPrefs() {
      return new AppPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Wraps every provider in DoubleCheck, which gives lazy, thread-safe, once-per-component
     * creation. Assignment order need not follow dependency order, because SwitchingProvider
     * resolves dependencies through these fields only when get() runs, and by then all of them are
     * set.
     */
    private void initialize(final ApplicationContextModule appModuleParam, final DataModule dataModuleParam) {
      // SessionManager (id 2) is the shared root of the auth chain: RefreshTokenRotator, ApiClient
      // and TrackerRepository all receive this same cached instance.
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(appComponentImpl, 2));
      this.refreshTokenRotatorProvider = DoubleCheck.provider(new SwitchingProvider<RefreshTokenRotator>(appComponentImpl, 3));
      // Worked trace of the first trackerRepositoryProvider.get(). Id 0 asks for ApiClient (id 1),
      // which builds SessionManager (id 2) and then RefreshTokenRotator (id 3); the rotator
      // receives the now-cached SessionManager. ApiClient is then cached, id 0 fetches the same
      // SessionManager again, and TrackerRepository is cached. Four constructors run even though
      // SessionManager is requested three times.
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(appComponentImpl, 1));
      this.trackerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrackerRepository>(appComponentImpl, 0));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponentImpl, 4));
      this.amplitudeHelperProvider = DoubleCheck.provider(new SwitchingProvider<AmplitudeHelper>(appComponentImpl, 6));
      this.amplitudeAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AmplitudeAnalytics>(appComponentImpl, 5));
      this.appsFlyerLib = DoubleCheck.provider(new SwitchingProvider<AppsFlyerLib>(appComponentImpl, 9));
      this.appsFlyerTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AppsFlyerTracker>(appComponentImpl, 8));
      this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<Analytics>(appComponentImpl, 10));
      this.firebaseAnalytics = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(appComponentImpl, 12));
      this.firebaseTrackerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseTracker>(appComponentImpl, 11));
      // Billing uses id 7 even though it is assigned late. Its case pulls AppsFlyerTracker,
      // AmplitudeHelper, Analytics and FirebaseTracker, each memoized, so any of these not yet
      // built are created by the first billing request.
      this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BillingManager>(appComponentImpl, 7));
      this.notificationsManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsManager>(appComponentImpl, 13));
      this.batteryManagerProvider = DoubleCheck.provider(new SwitchingProvider<BatteryManager>(appComponentImpl, 14));
      this.locationTrackerRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<LocationTrackerRemoteConfig>(appComponentImpl, 15));
      this.uiEventsProvider = DoubleCheck.provider(new SwitchingProvider<UiEvents>(appComponentImpl, 16));
      this.sosAlertHelperProvider = DoubleCheck.provider(new SwitchingProvider<SosAlertHelper>(appComponentImpl, 17));
      // The scope from DataModule is created once. ErrorManagerImpl and every CircleInviteSharer
      // receive the same scope object.
      this.coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(appComponentImpl, 20));
      this.errorManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<ErrorManagerImpl>(appComponentImpl, 19));
      this.errorManagerProvider = DoubleCheck.provider(new SwitchingProvider<ErrorManager>(appComponentImpl, 18));
      this.messageRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MessageRepositoryImpl>(appComponentImpl, 22));
      this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageRepository>(appComponentImpl, 21));
      this.googleSignInHelperProvider = DoubleCheck.provider(new SwitchingProvider<GoogleSignInHelper>(appComponentImpl, 23));
      // RemoteConfig (id 24) is built from the cached LocationTrackerRemoteConfig (id 15). Screens
      // injecting RemoteConfig and BaseApp's remote config field therefore rest on one
      // LocationTrackerRemoteConfig instance.
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(appComponentImpl, 24));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public void inject(BaseApp baseApp) {
      injectApp(baseApp);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * Sets eleven fields through BaseApp_MembersInjector in a fixed order, and the order decides
     * which binding is constructed first. For example, the AmplitudeAnalytics injection builds
     * AmplitudeHelper. The billing injection then builds BillingManager, which creates
     * AppsFlyerTracker with AppsFlyerLib, Analytics, and FirebaseTracker with FirebaseAnalytics,
     * so the later injections of those objects only read caches.
     */
    private BaseApp injectApp(BaseApp instance) {
      // The first get() here builds the whole auth chain (TrackerRepository, ApiClient,
      // SessionManager, RefreshTokenRotator), so the session manager injection below receives the
      // cached instance.
      BaseApp_MembersInjector.injectRepository(instance, trackerRepositoryProvider.get());
      BaseApp_MembersInjector.injectUsersRepository(instance, userRepositoryProvider.get());
      BaseApp_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      BaseApp_MembersInjector.injectAmplitudeAnalytics(instance, amplitudeAnalyticsProvider.get());
      BaseApp_MembersInjector.injectBilling(instance, billingManagerProvider.get());
      BaseApp_MembersInjector.injectAppsFlyerManager(instance, appsFlyerTrackerProvider.get());
      BaseApp_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
      BaseApp_MembersInjector.injectBatteryManager(instance, batteryManagerProvider.get());
      BaseApp_MembersInjector.injectRemoteConfig(instance, locationTrackerRemoteConfigProvider.get());
      BaseApp_MembersInjector.injectFirebaseTracker(instance, firebaseTrackerProvider.get());
      BaseApp_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      // Returns the same object it was given, now with its fields set. inject() ignores the return
      // value.
      return instance;
    }

    // Builds the application-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Root reference used to read sibling providers and modules. It is never null, because the
       * root passes itself.
       */
      private final AppComponentImpl appComponentImpl;

      /**
       * Selects the switch case. It must equal the case label for the type argument used at
       * construction; otherwise the unchecked cast returns the wrong type and a ClassCastException
       * surfaces at the caller.
       */
      private final int id;

      /**
       * Construction does no work. Nothing happens until get() runs, which is what lets
       * initialize() create providers in any order.
       */
      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Builds a new instance on every call; caching comes only from the DoubleCheck wrapper
       * around this provider. Dependencies fetched through the root's providers are reused, while
       * objects from create methods or directly called DataModule factories are fresh on each
       * build.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 24 are each used once in initialize(). Adding a binding needs a new id, a new
        // case and a matching field assignment.
        switch (id) {
          // Needs ApiClient and SessionManager. ApiClient was itself built with the same cached
          // SessionManager, so the repository and the client hold one SessionManager instance.
          case 0: // app.data.TrackerRepository
          return (T) new TrackerRepository(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 1: // app.auth.ApiClient
          // Requests RefreshTokenRotator, which itself requests SessionManager. DoubleCheck caches
          // SessionManager after its first build, so the rotator and the client get the same
          // object.
          return (T) new ApiClient(appComponentImpl.sessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.refreshTokenRotatorProvider.get());

          case 2: // app.auth.SessionManager
          // Depends only on the application context, so it is a leaf that other bindings can
          // request without any ordering concern.
          return (T) new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 3: // app.auth.RefreshTokenRotator
          // Built once SessionManager is cached, so it receives the same instance that ApiClient
          // gets.
          return (T) new RefreshTokenRotator(appComponentImpl.sessionManagerProvider.get());

          case 4: // app.data.UserRepository
          return (T) new UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 5: // analytics2.AmplitudeAnalytics
          // Wraps the cached AmplitudeHelper, so BaseApp's AmplitudeAnalytics and every screen
          // injecting AmplitudeHelper use one helper.
          return (T) new AmplitudeAnalytics(appComponentImpl.amplitudeHelperProvider.get());

          case 6: // analytics2.AmplitudeHelper
          // Uses a fresh AppPrefs from createAppPrefs and the shared UserRepository. This case
          // runs at most once per graph because id 6 is memoized.
          return (T) new AmplitudeHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createAppPrefs(), appComponentImpl.userRepositoryProvider.get());

          case 7: // billing.BillingManager
          // Takes the application context plus four memoized bindings. The first BillingManager
          // request can therefore build up to four other analytics objects before its own
          // constructor runs.
          return (T) new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.appsFlyerTrackerProvider.get(), appComponentImpl.amplitudeHelperProvider.get(), appComponentImpl.analyticsProvider.get(), appComponentImpl.firebaseTrackerProvider.get());

          case 8: // analytics2.AppsFlyerTracker
          // AppsFlyerLib comes from id 9, the DataModule binding, and is cached, so the tracker
          // and any other consumer share one library instance.
          return (T) new AppsFlyerTracker(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.appsFlyerLib.get());

          case 9: // com.appsflyer.AppsFlyerLib
          // How the library instance is obtained is decided by the DataModule method; this case
          // only adds caching around its result.
          return (T) DataModule_ProvideAppsFlyerLibFactory.provideAppsFlyerLib(appComponentImpl.dataModule);

          case 10: // analytics2.Analytics
          // Takes the cached AppsFlyerTracker, so Analytics and BillingManager hold the same
          // tracker.
          return (T) new Analytics(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.appsFlyerTrackerProvider.get());

          case 11: // analytics2.FirebaseTracker
          // Wraps FirebaseAnalytics from id 12, which is fetched once through DataModule with the
          // application context.
          return (T) new FirebaseTracker(appComponentImpl.firebaseAnalytics.get());

          case 12: // com.google.firebase.analytics.FirebaseAnalytics
          return (T) DataModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(appComponentImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 13: // notifications.NotificationsManager
          return (T) new NotificationsManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.userRepositoryProvider.get());

          case 14: // app.util.BatteryManager
          return (T) new BatteryManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.trackerRepositoryProvider.get());

          case 15: // app.util.LocationTrackerRemoteConfig
          // The FirebaseRemoteConfig object comes straight from DataModule and has no provider of
          // its own. It is requested only when this case runs, which DoubleCheck limits to once.
          return (T) new LocationTrackerRemoteConfig(DataModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig(appComponentImpl.dataModule));

          case 16: // app.util.UiEvents
          // Has no dependencies. Memoization makes WelcomeFragment, CirclesFragment and every
          // DynamicLinkHelper receive the same UiEvents object.
          return (T) new UiEvents();

          case 17: // app.util.SosAlertHelper
          // Shares the cached TrackerRepository. MainActivity, MainFragment and FCMService all
          // receive this one helper.
          return (T) new SosAlertHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.trackerRepositoryProvider.get());

          case 18: // com.mivotor.location.tracker.ui.ErrorManager
          // Interface binding: DataModule receives the cached ErrorManagerImpl (id 19), and its
          // return value becomes the ErrorManager singleton.
          return (T) DataModule_ProvideErrorManagerFactory.provideErrorManager(appComponentImpl.dataModule, appComponentImpl.errorManagerImplProvider.get());

          case 19: // com.mivotor.location.tracker.ui.ErrorManagerImpl
          // Built with the shared CoroutineScope from id 20.
          return (T) new ErrorManagerImpl(appComponentImpl.coroutineScopeProvider.get());

          case 20: // kotlinx.coroutines.CoroutineScope
          return (T) DataModule_ProvideCoroutineScopeFactory.provideCoroutineScope(appComponentImpl.dataModule);

          case 21: // app.util.MessageRepository
          // Mirrors case 18 for messages: DataModule maps the single MessageRepositoryImpl (id 22)
          // to the MessageRepository binding.
          return (T) DataModule_ProvideMessageRepositoryFactory.provideMessageRepository(appComponentImpl.dataModule, appComponentImpl.messageRepositoryImplProvider.get());

          case 22: // app.util.MessageRepositoryImpl
          // Takes no constructor arguments and is kept single by its DoubleCheck wrapper.
          return (T) new MessageRepositoryImpl();

          case 23: // app.util.GoogleSignInHelper
          // One sign-in helper for the graph, shared by SettingsFragment, SignInFragment and
          // ProfileViewModel.
          return (T) new GoogleSignInHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 24: // app.util.RemoteConfig
          // Passes the cached LocationTrackerRemoteConfig into DataModule, so this binding and
          // BaseApp's remote config field are built over the same object.
          return (T) DataModule_ProvideRemoteConfigFactory.provideRemoteConfig(appComponentImpl.dataModule, appComponentImpl.locationTrackerRemoteConfigProvider.get());

          // Reached only for an id with no case. The id becomes the error message, so a mismatch
          // shows up on the first get() instead of as a null binding.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Scope that outlives individual activity instances. It holds only its lifecycle and is the
   * parent passed to both activity and view-model components.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponent;

    /**
     * Self reference handed to child builders and to its SwitchingProvider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Memoized, so every getActivityRetainedLifecycle call on this component returns the same
     * lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      // The provider must exist before getActivityRetainedLifecycle can be called, so it is set
      // inside the constructor.
      initialize();

    }

    /**
     * Creates the single binding, id 0, wrapped in DoubleCheck.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponentImpl, 0));
    }

    /**
     * Every activity component built from here shares this retained component, which is how they
     * all reach the same parent for view-model builders.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
    }

    /**
     * The first call creates the lifecycle through the SwitchingProvider, and later calls return
     * the cached object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Uses the same id-dispatch scheme as the root provider, but with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Delegates to Hilt's lifecycle module factory, which takes no arguments.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-view-model scope: one instance is created for each ViewModelComponentBuilder.build(), and
   * its providers construct view models on request.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self reference that lets SwitchingProvider cases call this component's create helpers.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Unlike the root's providers, these twenty are not wrapped in DoubleCheck, so each get()
     * constructs a new view model.
     */
    private Provider<AddNewZoneViewModel> addNewZoneViewModel;

    private Provider<BottomBehaviorViewModel> bottomBehaviorViewModel;

    private Provider<CircleSettingsViewModel> circleSettingsViewModel;

    private Provider<CirclesViewModel> circlesViewModel;

    private Provider<ContactsViewModel> contactsViewModel;

    private Provider<DeleteCircleViewModel> deleteCircleViewModel;

    private Provider<GeofenceViewModel> geofenceViewModel;

    private Provider<HistoryViewModel> historyViewModel;

    private Provider<LeaveCircleViewModel> leaveCircleViewModel;

    private Provider<LocationHistoryViewModel> locationHistoryViewModel;

    private Provider<MainOnboardingViewModel> mainOnboardingViewModel;

    private Provider<MainViewModel> mainViewModel;

    private Provider<MapViewModel> mapViewModel;

    private Provider<MultipleSubsViewModel> multipleSubsViewModel;

    private Provider<PaywallViewModel> paywallViewModel;

    private Provider<ProfileViewModel> profileViewModel;

    private Provider<SOSViewModel> sosViewModel;

    private Provider<ShareInviteCodeViewModel> shareInviteCodeViewModel;

    private Provider<SignInViewModel> signInViewModel;

    private Provider<ZoneSettingsViewModel> zoneSettingsViewModel;

    /**
     * Keeps both parent references so that providers can reach the root's singletons.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, viewModelLifecycle);

    }

    /**
     * Returns a fresh loader per call, holding the shared TrackerRepository and AmplitudeHelper.
     * Only CirclesViewModel uses it.
     */
    private CirclesLoader createCirclesLoader() {
      return new CirclesLoader(appComponent.trackerRepositoryProvider.get(), appComponent.amplitudeHelperProvider.get());
    }

    /**
     * Returns a new ContactListHelper per call, built from the application context.
     * ContactsViewModel and ShareInviteCodeViewModel each get their own.
     */
    private ContactListHelper createContactListHelper() {
      return new ContactListHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
    }

    /**
     * Builds an unscoped DynamicLinkHelper from the context and five shared singletons.
     * ActivityComponentImpl has an identical method, so the two produce separate helpers over the
     * same singletons.
     */
    private DynamicLinkHelper createDynamicLinkHelper() {
      return new DynamicLinkHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.trackerRepositoryProvider.get(), appComponent.uiEventsProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.amplitudeHelperProvider.get(), appComponent.billingManagerProvider.get());
    }

    /**
     * Combines the application context with a new decoder factory from the root. Only
     * ProfileViewModel uses it.
     */
    private ImageCompressor createImageCompressor() {
      return new ImageCompressor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.createDecoderFactory());
    }

    /**
     * Creates one plain SwitchingProvider per view model, with ids 0 to 19 in the same order as
     * the map entries.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycle) {
      this.addNewZoneViewModel = new SwitchingProvider<AddNewZoneViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      this.bottomBehaviorViewModel = new SwitchingProvider<BottomBehaviorViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      this.circleSettingsViewModel = new SwitchingProvider<CircleSettingsViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      this.circlesViewModel = new SwitchingProvider<CirclesViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      this.contactsViewModel = new SwitchingProvider<ContactsViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      this.deleteCircleViewModel = new SwitchingProvider<DeleteCircleViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      this.geofenceViewModel = new SwitchingProvider<GeofenceViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
      this.historyViewModel = new SwitchingProvider<HistoryViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
      this.leaveCircleViewModel = new SwitchingProvider<LeaveCircleViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 8);
      this.locationHistoryViewModel = new SwitchingProvider<LocationHistoryViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 9);
      this.mainOnboardingViewModel = new SwitchingProvider<MainOnboardingViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 10);
      this.mainViewModel = new SwitchingProvider<MainViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 11);
      this.mapViewModel = new SwitchingProvider<MapViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 12);
      this.multipleSubsViewModel = new SwitchingProvider<MultipleSubsViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 13);
      this.paywallViewModel = new SwitchingProvider<PaywallViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 14);
      this.profileViewModel = new SwitchingProvider<ProfileViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 15);
      this.sosViewModel = new SwitchingProvider<SOSViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 16);
      this.shareInviteCodeViewModel = new SwitchingProvider<ShareInviteCodeViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 17);
      this.signInViewModel = new SwitchingProvider<SignInViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 18);
      this.zoneSettingsViewModel = new SwitchingProvider<ZoneSettingsViewModel>(appComponent, activityRetainedComponent, viewModelComponentImpl, 19);
    }

    /**
     * Returns a new QuestionBank per call, one for each MainOnboardingViewModel built.
     */
    private QuestionBank createQuestionBank() {
      return new QuestionBank(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
    }

    /**
     * Maps each fully qualified view-model class name to its provider, so the factory can look up
     * the class it is asked to create.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Holds twenty entries, matching the size hint. The keys are literal class names and must
      // agree with the names in ActivityComponentImpl.getKnownClassNames, or a listed view model
      // would have no provider. The raw Provider casts widen each typed provider to
      // Provider<ViewModel>.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(20).put("com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModel", ((Provider) (addNewZoneViewModel))).put("com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel", ((Provider) (bottomBehaviorViewModel))).put("com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel", ((Provider) (circleSettingsViewModel))).put("com.mivotor.location.tracker.ui.main.circles.CirclesViewModel", ((Provider) (circlesViewModel))).put("com.mivotor.location.tracker.ui.main.contacts.ContactsViewModel", ((Provider) (contactsViewModel))).put("com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel", ((Provider) (deleteCircleViewModel))).put("com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel", ((Provider) (geofenceViewModel))).put("com.mivotor.location.tracker.ui.main.history.HistoryViewModel", ((Provider) (historyViewModel))).put("com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel", ((Provider) (leaveCircleViewModel))).put("com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel", ((Provider) (locationHistoryViewModel))).put("com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel", ((Provider) (mainOnboardingViewModel))).put("com.mivotor.location.tracker.ui.MainViewModel", ((Provider) (mainViewModel))).put("com.mivotor.location.tracker.ui.main.MapViewModel", ((Provider) (mapViewModel))).put("com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel", ((Provider) (multipleSubsViewModel))).put("com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel", ((Provider) (paywallViewModel))).put("com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel", ((Provider) (profileViewModel))).put("com.mivotor.location.tracker.ui.main.SOSViewModel", ((Provider) (sosViewModel))).put("com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel", ((Provider) (shareInviteCodeViewModel))).put("com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModel", ((Provider) (signInViewModel))).put("com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel", ((Provider) (zoneSettingsViewModel))).build();
    }

    /**
     * Dispatches view-model ids. It holds all three component references so cases can read root
     * singletons and call this component's create helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Returns a new instance per call. Shared dependencies come from root singletons, while
       * loaders and helpers are built fresh for each view model.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModel
          // Takes the same dependency pair as GeofenceViewModel: the shared repository plus the
          // shared AmplitudeHelper.
          return (T) new AddNewZoneViewModel(appComponent.trackerRepositoryProvider.get(), appComponent.amplitudeHelperProvider.get());

          case 1: // com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel
          // One of four no-argument view models, the others being DeleteCircle, LeaveCircle and
          // SignIn. Each still needs a map entry so the factory can create it.
          return (T) new BottomBehaviorViewModel();

          case 2: // com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel
          return (T) new CircleSettingsViewModel(appComponent.trackerRepositoryProvider.get());

          case 3: // com.mivotor.location.tracker.ui.main.circles.CirclesViewModel
          // The repository is passed twice, directly and inside the new CirclesLoader, and both
          // references are the same cached TrackerRepository.
          return (T) new CirclesViewModel(appComponent.trackerRepositoryProvider.get(), viewModelComponentImpl.createCirclesLoader());

          case 4: // com.mivotor.location.tracker.ui.main.contacts.ContactsViewModel
          // Gets its own ContactListHelper, which is not shared with other view models.
          return (T) new ContactsViewModel(viewModelComponentImpl.createContactListHelper());

          case 5: // com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel
          return (T) new DeleteCircleViewModel();

          case 6: // com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel
          return (T) new GeofenceViewModel(appComponent.trackerRepositoryProvider.get(), appComponent.amplitudeHelperProvider.get());

          case 7: // com.mivotor.location.tracker.ui.main.history.HistoryViewModel
          return (T) new HistoryViewModel(appComponent.trackerRepositoryProvider.get());

          case 8: // com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel
          return (T) new LeaveCircleViewModel();

          case 9: // com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel
          return (T) new LocationHistoryViewModel(appComponent.trackerRepositoryProvider.get());

          case 10: // com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
          // Mixes a fresh QuestionBank with the shared AmplitudeHelper and TrackerRepository, plus
          // the application context.
          return (T) new MainOnboardingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), viewModelComponentImpl.createQuestionBank(), appComponent.amplitudeHelperProvider.get(), appComponent.trackerRepositoryProvider.get());

          case 11: // com.mivotor.location.tracker.ui.MainViewModel
          // Its only dependency is the RemoteConfig singleton, id 24 at the root.
          return (T) new MainViewModel(appComponent.remoteConfigProvider.get());

          case 12: // com.mivotor.location.tracker.ui.main.MapViewModel
          return (T) new MapViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.trackerRepositoryProvider.get(), appComponent.userRepositoryProvider.get());

          case 13: // com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel
          // The argument order differs from PaywallViewModel: message repository first, then
          // billing.
          return (T) new MultipleSubsViewModel(appComponent.messageRepositoryProvider.get(), appComponent.billingManagerProvider.get());

          case 14: // com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel
          // Takes billing first, then the message repository; both are root singletons.
          return (T) new PaywallViewModel(appComponent.billingManagerProvider.get(), appComponent.messageRepositoryProvider.get());

          case 15: // com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel
          // Takes four root singletons and a fresh ImageCompressor, whose decoder factory is also
          // created anew.
          return (T) new ProfileViewModel(appComponent.trackerRepositoryProvider.get(), appComponent.billingManagerProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.googleSignInHelperProvider.get(), viewModelComponentImpl.createImageCompressor());

          case 16: // com.mivotor.location.tracker.ui.main.SOSViewModel
          // The context comes second here, unlike MapViewModel, where it comes first.
          return (T) new SOSViewModel(appComponent.trackerRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 17: // com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel
          // Creates a fresh DynamicLinkHelper and a fresh ContactListHelper, so no two
          // ShareInviteCodeViewModel instances share helpers.
          return (T) new ShareInviteCodeViewModel(viewModelComponentImpl.createDynamicLinkHelper(), viewModelComponentImpl.createContactListHelper());

          case 18: // com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModel
          return (T) new SignInViewModel();

          case 19: // com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel
          // Depends only on the shared TrackerRepository.
          return (T) new ZoneSettingsViewModel(appComponent.trackerRepositoryProvider.get());

          // Ids above 19 have no view model.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component: it fills activity fields, hands out fragment component builders and
   * supplies the view-model factory for its retained parent.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;


    }

    /**
     * Builds a new DynamicLinkHelper on each call, the same way the view-model component does.
     * MainActivity uses it, and so does each CircleInviteSharer built by the fragment component.
     */
    private DynamicLinkHelper createDynamicLinkHelper() {
      return new DynamicLinkHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.trackerRepositoryProvider.get(), appComponent.uiEventsProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.amplitudeHelperProvider.get(), appComponent.billingManagerProvider.get());
    }

    /**
     * ContactsActivity has no injected fields, so this method does nothing.
     */
    @Override
    public void inject(ContactsActivity contactsActivity) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(TutorialActivity tutorialActivity) {
      injectTutorial(tutorialActivity);
    }

    /**
     * Fragment components built from here share this activity component and its retained parent.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    /**
     * Builds a new factory per call, pairing the known view-model names with a builder tied to
     * this activity's retained component. Fragments delegate here, so every view model created in
     * this activity has the same retained component as its parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getKnownClassNames(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    /**
     * Collects twenty names, one from each view model's key provider. The factory treats only
     * these classes as injectable, so the set must list exactly the keys of getHiltViewModelMap.
     */
    public Set<String> getKnownClassNames() {
      return SetBuilder.<String>newSetBuilder(20).add(AddNewZoneViewModelKeyProvider.viewModelKey()).add(BottomBehaviorViewModelKey.getViewModelKey()).add(CircleSettingsViewModelKey.getKey()).add(CirclesViewModelKey.getViewModelKey()).add(ContactsViewModelKey.getKey()).add(DeleteCircleViewModelKey.getKey()).add(GeofenceViewModelKey.getKey()).add(HistoryViewModelKeyProvider.viewModelKey()).add(LeaveCircleViewModelKey.getKey()).add(LocationHistoryViewModelKeyProvider.viewModelKey()).add(MainOnboardingViewModelKey.getMainOnboardingViewModelKey()).add(MainViewModelKey.getViewModelKey()).add(MapViewModelKey.getViewModelKey()).add(MultipleSubsViewModelClassProvider.viewModelName()).add(PaywallViewModelKey.getPaywallViewModelKey()).add(ProfileViewModelKeyProvider.getViewModelKey()).add(SosViewModelKey.getViewModelKey()).add(ShareInviteCodeViewModelKey.getViewModelKey()).add(SignInViewModelKeyProvider.getViewModelKey()).add(ZoneSettingsViewModelKeyProvider.viewModelKey()).build();
    }

    /**
     * Sets six fields. The dynamic link helper is new for each injection, while the other five are
     * root singletons; the message repository goes into the field the injector calls snackbar
     * manager.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityFieldInjector.injectSessionManager(instance, appComponent.sessionManagerProvider.get());
      MainActivityFieldInjector.injectRepository(instance, appComponent.trackerRepositoryProvider.get());
      MainActivityFieldInjector.injectDynamicLinkHelper(instance, createDynamicLinkHelper());
      MainActivityFieldInjector.injectSosAlertHelper(instance, appComponent.sosAlertHelperProvider.get());
      MainActivityFieldInjector.injectErrorManager(instance, appComponent.errorManagerProvider.get());
      MainActivityFieldInjector.injectSnackbarManager(instance, appComponent.messageRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects only the shared UserRepository.
     */
    private TutorialActivity injectTutorial(TutorialActivity instance) {
      TutorialActivityFieldInjector.injectUserRepository(instance, appComponent.userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment component. It sets fragment fields from root singletons and from helpers that
   * combine those singletons with activity-level helpers.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * Each call builds a new CircleInviteSharer and, through the activity component, a new
     * DynamicLinkHelper inside it. The scope, repository and billing manager are shared
     * singletons.
     */
    private CircleInviteSharer createCircleInviteSharer() {
      return new CircleInviteSharer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.coroutineScopeProvider.get(), appComponent.trackerRepositoryProvider.get(), appComponent.billingManagerProvider.get(), activityComponent.createDynamicLinkHelper());
    }

    /**
     * Returns a new object per call, pairing the application context with the shared
     * BillingManager, so each paywall fragment gets its own.
     */
    private SubscriptionTextProvider createSubscriptionTextProvider() {
      return new SubscriptionTextProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.billingManagerProvider.get());
    }

    @Override
    public void inject(AddCircleModalBottomSheet addCircleModalBottomSheet) {
      injectAddCircleSheet(addCircleModalBottomSheet);
    }

    @Override
    public void inject(AddNewZoneFragment addNewZoneFragment) {
      injectAddNewZone(addNewZoneFragment);
    }

    /**
     * No fields are injected for this fragment, and the same holds for the other empty inject
     * methods below.
     */
    @Override
    public void inject(CircleSettingsFragment circleSettingsFragment) {
    }

    @Override
    public void inject(CirclesFragment fragment) {
      injectCircles(fragment);
    }

    @Override
    public void inject(CreateCircleDialog createCircleDialog) {
      injectCreateCircle(createCircleDialog);
    }

    @Override
    public void inject(DeleteDialogFragment deleteDialogFragment) {
    }

    @Override
    public void inject(EnterInviteCodeDialog enterInviteCodeDialog) {
      injectEnterInviteCode(enterInviteCodeDialog);
    }

    @Override
    public void inject(EnterPhoneFragment enterPhoneFragment) {
      injectEnterPhone(enterPhoneFragment);
    }

    @Override
    public void inject(FakeSearchingFragment fakeSearchingFragment) {
      injectFakeSearching(fakeSearchingFragment);
    }

    @Override
    public void inject(GeofenceFragment geofenceFragment) {
      injectGeofence(geofenceFragment);
    }

    @Override
    public void inject(GoToSettingsPermissionFragment goToSettingsPermissionFragment) {
      injectGoToSettings(goToSettingsPermissionFragment);
    }

    @Override
    public void inject(HistoryFragment historyFragment) {
      injectHistory(historyFragment);
    }

    @Override
    public void inject(InviteContactsFragment inviteContactsFragment) {
      injectInviteContacts(inviteContactsFragment);
    }

    @Override
    public void inject(LeaveDialogFragment leaveDialogFragment) {
    }

    @Override
    public void inject(LocationHistoryFragment locationHistoryFragment) {
    }

    @Override
    public void inject(LocationPermissionFragment locationPermissionFragment) {
      injectLocationPermission(locationPermissionFragment);
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMain(mainFragment);
    }

    @Override
    public void inject(MainOnboardingFragment mainOnboardingFragment) {
    }

    @Override
    public void inject(MultipleSubsPaywallFragment multipleSubsPaywallFragment) {
      injectMultipleSubsPaywall(multipleSubsPaywallFragment);
    }

    @Override
    public void inject(OnboardingMapFragment onboardingMapFragment) {
    }

    @Override
    public void inject(OnboardingPaywallFragment onboardingPaywallFragment) {
      injectOnboardingPaywall(onboardingPaywallFragment);
    }

    @Override
    public void inject(PaywallFragment paywallFragment) {
      injectPaywall(paywallFragment);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
    }

    @Override
    public void inject(QuestionFragment questionFragment) {
    }

    @Override
    public void inject(QuestionsOnboardingFragment questionsOnboardingFragment) {
    }

    @Override
    public void inject(ShareInviteCodeDialog shareInviteCodeDialog) {
      injectShareInviteCode(shareInviteCodeDialog);
    }

    @Override
    public void inject(ShareInviteCodeViaSystemFragment shareInviteCodeViaSystemFragment) {
      injectShareInviteCodeViaSystem(shareInviteCodeViaSystemFragment);
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectSignIn(signInFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettings(settingsFragment);
    }

    @Override
    public void inject(WelcomeFragment welcomeFragment) {
      injectWelcome(welcomeFragment);
    }

    @Override
    public void inject(ZoneSettingsFragment zoneSettingsFragment) {
      injectZoneSettings(zoneSettingsFragment);
    }

    /**
     * Delegates to the parent activity, so fragment view models and activity view models share the
     * retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    private AddCircleModalBottomSheet injectAddCircleSheet(AddCircleModalBottomSheet instance) {
      AddCircleModalBottomSheetFieldInjector.injectBilling(instance, appComponent.billingManagerProvider.get());
      return instance;
    }

    /**
     * Both values are root singletons; the ErrorManager is the interface binding from case 18.
     */
    private AddNewZoneFragment injectAddNewZone(AddNewZoneFragment instance) {
      AddNewZoneFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      AddNewZoneFieldInjector.injectErrorManager(instance, appComponent.errorManagerProvider.get());
      return instance;
    }

    /**
     * Injects three shared singletons: billing, AmplitudeHelper and UiEvents.
     */
    private CirclesFragment injectCircles(CirclesFragment instance) {
      CirclesFragmentFieldInjector.injectBilling(instance, appComponent.billingManagerProvider.get());
      CirclesFragmentFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      CirclesFragmentFieldInjector.injectUiEvents(instance, appComponent.uiEventsProvider.get());
      return instance;
    }

    /**
     * Injects four root singletons, so nothing is created per injection.
     */
    private InviteContactsFragment injectInviteContacts(InviteContactsFragment instance) {
      InviteContactsFragmentFieldInjector.injectBilling(instance, appComponent.billingManagerProvider.get());
      InviteContactsFragmentFieldInjector.injectUsersRepository(instance, appComponent.userRepositoryProvider.get());
      InviteContactsFragmentFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      InviteContactsFragmentFieldInjector.injectNotificationsManager(instance, appComponent.notificationsManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared repository and AmplitudeHelper, the same pair the invite-code dialog
     * receives.
     */
    private CreateCircleDialog injectCreateCircle(CreateCircleDialog instance) {
      CreateCircleDialogFieldInjector.injectRepository(instance, appComponent.trackerRepositoryProvider.get());
      CreateCircleDialogFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    private EnterInviteCodeDialog injectEnterInviteCode(EnterInviteCodeDialog instance) {
      EnterInviteCodeDialogFieldInjector.injectRepository(instance, appComponent.trackerRepositoryProvider.get());
      EnterInviteCodeDialogFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * Sets four values through the members class, all root singletons, including the RemoteConfig
     * wrapper.
     */
    private EnterPhoneFragment injectEnterPhone(EnterPhoneFragment instance) {
      EnterPhoneFragmentMembers.setAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      EnterPhoneFragmentMembers.setAppsFlyerManager(instance, appComponent.appsFlyerTrackerProvider.get());
      EnterPhoneFragmentMembers.setRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      EnterPhoneFragmentMembers.setBilling(instance, appComponent.billingManagerProvider.get());
      return instance;
    }

    private FakeSearchingFragment injectFakeSearching(FakeSearchingFragment instance) {
      FakeSearchingFragmentInjections.injectRemoteConfig(instance, appComponent.remoteConfigProvider.get());
      return instance;
    }

    private GeofenceFragment injectGeofence(GeofenceFragment instance) {
      GeofenceFragmentFieldInjector.injectBilling(instance, appComponent.billingManagerProvider.get());
      GeofenceFragmentFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * The session manager goes into the field this members class calls user session manager.
     */
    private GoToSettingsPermissionFragment injectGoToSettings(
        GoToSettingsPermissionFragment instance) {
      GoToSettingsPermissionFragmentMembers.setAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      GoToSettingsPermissionFragmentMembers.setUserSessionManager(instance, appComponent.sessionManagerProvider.get());
      return instance;
    }

    private HistoryFragment injectHistory(HistoryFragment instance) {
      HistoryFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * Injects billing, the session manager and AmplitudeHelper, all singletons.
     */
    private LocationPermissionFragment injectLocationPermission(
        LocationPermissionFragment instance) {
      LocationPermissionFragmentMembers.setBilling(instance, appComponent.billingManagerProvider.get());
      LocationPermissionFragmentMembers.setUserSessionManager(instance, appComponent.sessionManagerProvider.get());
      LocationPermissionFragmentMembers.setAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * Injects five root singletons; the SosAlertHelper is the same instance MainActivity and
     * FCMService receive.
     */
    private MainFragment injectMain(MainFragment instance) {
      MainFragmentFieldInjector.injectSessionManager(instance, appComponent.sessionManagerProvider.get());
      MainFragmentFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      MainFragmentFieldInjector.injectBilling(instance, appComponent.billingManagerProvider.get());
      MainFragmentFieldInjector.injectSosAlertHelper(instance, appComponent.sosAlertHelperProvider.get());
      MainFragmentFieldInjector.injectNotificationsManager(instance, appComponent.notificationsManagerProvider.get());
      return instance;
    }

    /**
     * Two of the five values are new for each injection: the CircleInviteSharer, with its own
     * DynamicLinkHelper, and the SubscriptionTextProvider.
     */
    private MultipleSubsPaywallFragment injectMultipleSubsPaywall(
        MultipleSubsPaywallFragment instance) {
      MultipleSubsPaywallFragmentMembers.setBilling(instance, appComponent.billingManagerProvider.get());
      MultipleSubsPaywallFragmentMembers.setCreateDefaultCircleAndShare(instance, createCircleInviteSharer());
      MultipleSubsPaywallFragmentMembers.setAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      MultipleSubsPaywallFragmentMembers.setAppsFlyerManager(instance, appComponent.appsFlyerTrackerProvider.get());
      MultipleSubsPaywallFragmentMembers.setSubscriptionPriceTextUseCase(instance, createSubscriptionTextProvider());
      return instance;
    }

    /**
     * Sets the same five kinds of value as the multiple-subscription paywall, through a different
     * injections class, so it also gets a fresh sharer and text provider.
     */
    private OnboardingPaywallFragment injectOnboardingPaywall(
        OnboardingPaywallFragment instance) {
      OnboardingPaywallFragmentInjections.injectBilling(instance, appComponent.billingManagerProvider.get());
      OnboardingPaywallFragmentInjections.injectCreateDefaultCircleAndShare(instance, createCircleInviteSharer());
      OnboardingPaywallFragmentInjections.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      OnboardingPaywallFragmentInjections.injectAppsFlyerManager(instance, appComponent.appsFlyerTrackerProvider.get());
      OnboardingPaywallFragmentInjections.injectSubscriptionPriceTextUseCase(instance, createSubscriptionTextProvider());
      return instance;
    }

    /**
     * Like the onboarding paywall but without a circle sharer; only the text provider is new per
     * injection.
     */
    private PaywallFragment injectPaywall(PaywallFragment instance) {
      PaywallFragmentInjections.injectBilling(instance, appComponent.billingManagerProvider.get());
      PaywallFragmentInjections.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      PaywallFragmentInjections.injectAppsFlyerManager(instance, appComponent.appsFlyerTrackerProvider.get());
      PaywallFragmentInjections.injectSubscriptionPriceTextUseCase(instance, createSubscriptionTextProvider());
      return instance;
    }

    /**
     * Injects three singletons: the sign-in helper, AmplitudeHelper and UserRepository.
     */
    private SettingsFragment injectSettings(SettingsFragment instance) {
      SettingsFieldInjector.injectGoogleSignInHelper(instance, appComponent.googleSignInHelperProvider.get());
      SettingsFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      SettingsFieldInjector.injectUserRepository(instance, appComponent.userRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects only AmplitudeHelper.
     */
    private ShareInviteCodeDialog injectShareInviteCode(ShareInviteCodeDialog instance) {
      ShareInviteCodeDialogFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * Injects four singletons, the same set InviteContactsFragment gets.
     */
    private ShareInviteCodeViaSystemFragment injectShareInviteCodeViaSystem(
        ShareInviteCodeViaSystemFragment instance) {
      ShareInviteCodeViaSystemFragmentFieldInjector.injectBilling(instance, appComponent.billingManagerProvider.get());
      ShareInviteCodeViaSystemFragmentFieldInjector.injectUserRepository(instance, appComponent.userRepositoryProvider.get());
      ShareInviteCodeViaSystemFragmentFieldInjector.injectNotificationsManager(instance, appComponent.notificationsManagerProvider.get());
      ShareInviteCodeViaSystemFragmentFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * Sets the repository, sign-in helper, session manager and AmplitudeHelper, all shared with
     * the rest of the graph.
     */
    private SignInFragment injectSignIn(SignInFragment instance) {
      SignInFragmentFieldSetters.setRepository(instance, appComponent.trackerRepositoryProvider.get());
      SignInFragmentFieldSetters.setGoogleSignInHelper(instance, appComponent.googleSignInHelperProvider.get());
      SignInFragmentFieldSetters.setSessionManager(instance, appComponent.sessionManagerProvider.get());
      SignInFragmentFieldSetters.setAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }

    /**
     * The UiEvents set here is the same object CirclesFragment and every DynamicLinkHelper
     * receive.
     */
    private WelcomeFragment injectWelcome(WelcomeFragment instance) {
      WelcomeFragmentFieldSetters.setAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      WelcomeFragmentFieldSetters.setUiEvents(instance, appComponent.uiEventsProvider.get());
      return instance;
    }

    /**
     * Injects only AmplitudeHelper.
     */
    private ZoneSettingsFragment injectZoneSettings(ZoneSettingsFragment instance) {
      ZoneSettingsFieldInjector.injectAmplitudeHelper(instance, appComponent.amplitudeHelperProvider.get());
      return instance;
    }
  }

  /**
   * Per-service component under the root only. It sets fields on two service types from
   * application singletons.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponentImpl appComponent;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;


    }

    /**
     * Injects four root singletons; the session manager is the same instance ApiClient holds.
     */
    private FCMService injectFCMService(FCMService instance) {
      FcmServiceFieldInjector.injectTrackerRepository(instance, appComponent.trackerRepositoryProvider.get());
      FcmServiceFieldInjector.injectSosAlertHelper(instance, appComponent.sosAlertHelperProvider.get());
      FcmServiceFieldInjector.injectSessionManager(instance, appComponent.sessionManagerProvider.get());
      FcmServiceFieldInjector.injectUserRepository(instance, appComponent.userRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects only the shared TrackerRepository.
     */
    private LocationTrackingService injectLocationTrackingService(LocationTrackingService instance) {
      LocationTrackingServiceFieldInjector.injectTrackerRepository(instance, appComponent.trackerRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(LocationTrackingService locationTrackingService) {
      injectLocationTrackingService(locationTrackingService);
    }

    @Override
    public void inject(FCMService fCMService) {
      injectFCMService(fCMService);
    }
  }
}
