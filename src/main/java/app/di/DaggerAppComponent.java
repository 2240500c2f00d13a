package app.di;

import analytics2.AmplitudeAnalytics;
import analytics.AmplitudeTracker;
import analytics2.AppsFlyerTracker;
import analytics.EventAnalytics;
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

import builders.ActivityBuilder;
import builders.ActivityRetainedBuilder;
import builders.FragmentBuilder;
import builders.ServiceBuilder;
import builders.ViewModelBuilder;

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
import com.mivotor.location.tracker.ui.main.circles.add.CircleDetailFragmentFieldInjector;
import com.mivotor.location.tracker.ui.main.circles.add.CircleFragmentFieldInjector;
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
import com.mivotor.location.tracker.ui.main.geofence.GeofenceFragmentSetters;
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

import context.AppModule;
import context.ContextProvider_ProvideContextFactory;

import analytics2.AmplitudeHelper;
import app.data.AppPrefs;
import app.data.UserRepository;

import decoder.Decoder;

import inject.ViewModelKeyProvider;

import internal.MapBuilder;
import internal.SetBuilder;
import internal.SingletonProvider;
import internal.ViewModelKeyFormatter;

import lifecycle.ActivityRetainedLifecycle;
import lifecycle.SavedStateOwner;

import locationhistory.LocationHistoryFragment;
import locationhistory.LocationHistoryViewModelKeyProvider;

import modules.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import modules.AppsFlyerModule_ProvideAppsFlyerLibFactory;
import modules.CoroutineScopeModule_ProvideCoroutineScopeFactory;
import modules.DataModule;
import modules.DecoderModule_ProvideDecoderFactoryFactory;
import modules.ErrorModule_ProvideErrorManagerFactory;
import modules.LocationTrackerModule_ProvideRemoteConfigDefaultsFactory;
import modules.MessageModule_ProvideMessageRepositoryFactory;
import modules.RemoteConfigModule_ProvideRemoteConfigFactory;

import notifications.NotificationsManager;

import app.util.ActivityScopedDependency;
import app.util.BatteryManager;
import app.util.CircleInviteSharer;
import app.util.ContactListHelper;
import app.util.DynamicLinkHelper;
import app.util.GoogleSignInHelper;
import app.util.ImageCompressor;
import app.util.LocationTrackerRemoteConfig;
import app.util.MessageRepository;
import util.NavigationHelper;
import app.util.RemoteConfig;
import app.util.UiEvents;

import viewmodel.ViewModelFactories;
import viewmodel.ViewModelFactoryCreator;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.o0_2;

public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = ViewModelKeyFormatter.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      ViewModelKeyFormatter.checkBuilderRequirement(appModule, AppModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new AppComponentImpl(appModule, dataModule);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  private static final class ActivityComponentBuilder implements ActivityBuilder {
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
      this.activity = ViewModelKeyFormatter.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      ViewModelKeyFormatter.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  private static final class FragmentComponentBuilder implements FragmentBuilder {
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
      this.fragment = ViewModelKeyFormatter.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      ViewModelKeyFormatter.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  private static final class ServiceComponentBuilder implements ServiceBuilder {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = ViewModelKeyFormatter.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      ViewModelKeyFormatter.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  private static final class ViewModelComponentBuilder implements ViewModelBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private SavedStateOwner savedStateOwner;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateOwner(SavedStateOwner savedStateOwner) {
      this.savedStateOwner = ViewModelKeyFormatter.checkNotNull(savedStateOwner);
      return this;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = ViewModelKeyFormatter.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      ViewModelKeyFormatter.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      ViewModelKeyFormatter.checkBuilderRequirement(savedStateOwner, SavedStateOwner.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, savedStateOwner);
    }
  }

  private static final class AppComponentImpl extends AppComponent {
    private final AppModule appModule;

    private final DataModule dataModule;

    private final AppComponentImpl appComponentImpl = this;

    private ViewModelKeyProvider<SessionManager> storeProvider;

    private ViewModelKeyProvider<ApiClient> storeHelperProvider;

    private ViewModelKeyProvider<TrackerRepository> repositoryProvider;

    private ViewModelKeyProvider<UserRepository> syncManagerProvider;

    private ViewModelKeyProvider<AmplitudeHelper> tokenProvider;

    private ViewModelKeyProvider<AmplitudeAnalytics> authRepositoryProvider;

    private ViewModelKeyProvider<AmplitudeTracker> authApiProvider;

    private ViewModelKeyProvider<AppsFlyerLib> appsFlyerLib;

    private ViewModelKeyProvider<AppsFlyerTracker> eventTrackerProvider;

    private ViewModelKeyProvider<EventAnalytics> eventApiProvider;

    private ViewModelKeyProvider<FirebaseAnalytics> firebaseAnalytics;

    private ViewModelKeyProvider<FirebaseTracker> analyticsProvider;

    private ViewModelKeyProvider<BillingManager> locationRepositoryProvider;

    private ViewModelKeyProvider<NotificationsManager> notificationProvider;

    private ViewModelKeyProvider<BatteryManager> trackingProvider;

    private ViewModelKeyProvider<LocationTrackerRemoteConfig> databaseProvider;

    private ViewModelKeyProvider<UiEvents> sessionProvider;

    private ViewModelKeyProvider<ActivityScopedDependency> fcmProvider;

    private ViewModelKeyProvider<o0_2> coroutineScopeProvider;

    private ViewModelKeyProvider<ErrorManagerImpl> mainViewModelProvider;

    private ViewModelKeyProvider<ErrorManager> activityHelperProvider;

    private ViewModelKeyProvider<NavigationHelper> navigationProvider;

    private ViewModelKeyProvider<MessageRepository> circlesProvider;

    private ViewModelKeyProvider<GoogleSignInHelper> settingsProvider;

    private ViewModelKeyProvider<RemoteConfig> userProvider;

    private AppComponentImpl(AppModule appModuleParam, DataModule dataModuleParam) {
      this.appModule = appModuleParam;
      this.dataModule = dataModuleParam;
      initialize(appModuleParam, dataModuleParam);

    }

    private Decoder.Factory provideCache() {
      return DecoderModule_ProvideDecoderFactoryFactory.provideDecoderFactory(dataModule, ContextProvider_ProvideContextFactory.provideContext(appModule));
    }

    private AppPrefs createHelper() {
      return new AppPrefs(ContextProvider_ProvideContextFactory.provideContext(appModule));
    }

    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam) {
      this.storeProvider = SingletonProvider.of(new SwitchingProvider<SessionManager>(appComponentImpl, 2));
      this.storeHelperProvider = SingletonProvider.of(new SwitchingProvider<ApiClient>(appComponentImpl, 3));
      this.repositoryProvider = SingletonProvider.of(new SwitchingProvider<TrackerRepository>(appComponentImpl, 1));
      this.syncManagerProvider = SingletonProvider.of(new SwitchingProvider<UserRepository>(appComponentImpl, 0));
      this.tokenProvider = SingletonProvider.of(new SwitchingProvider<AmplitudeHelper>(appComponentImpl, 4));
      this.authRepositoryProvider = SingletonProvider.of(new SwitchingProvider<AmplitudeAnalytics>(appComponentImpl, 6));
      this.authApiProvider = SingletonProvider.of(new SwitchingProvider<AmplitudeTracker>(appComponentImpl, 5));
      this.appsFlyerLib = SingletonProvider.of(new SwitchingProvider<AppsFlyerLib>(appComponentImpl, 9));
      this.eventTrackerProvider = SingletonProvider.of(new SwitchingProvider<AppsFlyerTracker>(appComponentImpl, 8));
      this.eventApiProvider = SingletonProvider.of(new SwitchingProvider<EventAnalytics>(appComponentImpl, 10));
      this.firebaseAnalytics = SingletonProvider.of(new SwitchingProvider<FirebaseAnalytics>(appComponentImpl, 12));
      this.analyticsProvider = SingletonProvider.of(new SwitchingProvider<FirebaseTracker>(appComponentImpl, 11));
      this.locationRepositoryProvider = SingletonProvider.of(new SwitchingProvider<BillingManager>(appComponentImpl, 7));
      this.notificationProvider = SingletonProvider.of(new SwitchingProvider<NotificationsManager>(appComponentImpl, 13));
      this.trackingProvider = SingletonProvider.of(new SwitchingProvider<BatteryManager>(appComponentImpl, 14));
      this.databaseProvider = SingletonProvider.of(new SwitchingProvider<LocationTrackerRemoteConfig>(appComponentImpl, 15));
      this.sessionProvider = SingletonProvider.of(new SwitchingProvider<UiEvents>(appComponentImpl, 16));
      this.fcmProvider = SingletonProvider.of(new SwitchingProvider<ActivityScopedDependency>(appComponentImpl, 17));
      this.coroutineScopeProvider = SingletonProvider.of(new SwitchingProvider<o0_2>(appComponentImpl, 20));
      this.mainViewModelProvider = SingletonProvider.of(new SwitchingProvider<ErrorManagerImpl>(appComponentImpl, 19));
      this.activityHelperProvider = SingletonProvider.of(new SwitchingProvider<ErrorManager>(appComponentImpl, 18));
      this.navigationProvider = SingletonProvider.of(new SwitchingProvider<NavigationHelper>(appComponentImpl, 22));
      this.circlesProvider = SingletonProvider.of(new SwitchingProvider<MessageRepository>(appComponentImpl, 21));
      this.settingsProvider = SingletonProvider.of(new SwitchingProvider<GoogleSignInHelper>(appComponentImpl, 23));
      this.userProvider = SingletonProvider.of(new SwitchingProvider<RemoteConfig>(appComponentImpl, 24));
    }

    @Override
    public Set<Boolean> disabledFeatures() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public void inject(BaseApp baseApp) {
      injectApp(baseApp);
    }

    @Override
    public ActivityRetainedBuilder activityRetainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public ServiceBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    private BaseApp injectApp(BaseApp instance) {
      BaseApp_MembersInjector.injectRepository(instance, syncManagerProvider.get());
      BaseApp_MembersInjector.injectUsersRepository(instance, tokenProvider.get());
      BaseApp_MembersInjector.injectSessionManager(instance, storeProvider.get());
      BaseApp_MembersInjector.injectAmplitudeAnalytics(instance, authApiProvider.get());
      BaseApp_MembersInjector.injectBilling(instance, locationRepositoryProvider.get());
      BaseApp_MembersInjector.injectAppsFlyerManager(instance, eventTrackerProvider.get());
      BaseApp_MembersInjector.injectErrorReporter(instance, notificationProvider.get());
      BaseApp_MembersInjector.injectBatteryManager(instance, trackingProvider.get());
      BaseApp_MembersInjector.injectRemoteConfig(instance, databaseProvider.get());
      BaseApp_MembersInjector.injectFirebaseTracker(instance, analyticsProvider.get());
      BaseApp_MembersInjector.injectEventAnalytics(instance, eventApiProvider.get());
      return instance;
    }

    // Builds the application-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements ViewModelKeyProvider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.data.UserRepository
          return (T) new UserRepository(appComponentImpl.repositoryProvider.get(), appComponentImpl.storeProvider.get());

          case 1: // app.data.TrackerRepository
          return (T) new TrackerRepository(appComponentImpl.storeProvider.get(), ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.storeHelperProvider.get());

          case 2: // app.auth.SessionManager
          return (T) new SessionManager(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 3: // app.auth.ApiClient
          return (T) new ApiClient(appComponentImpl.storeProvider.get());

          case 4: // analytics2.AmplitudeHelper
          return (T) new AmplitudeHelper(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 5: // analytics.AmplitudeTracker
          return (T) new AmplitudeTracker(appComponentImpl.authRepositoryProvider.get());

          case 6: // analytics2.AmplitudeAnalytics
          return (T) new AmplitudeAnalytics(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createHelper(), appComponentImpl.tokenProvider.get());

          case 7: // billing.BillingManager
          return (T) new BillingManager(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.eventTrackerProvider.get(), appComponentImpl.authRepositoryProvider.get(), appComponentImpl.eventApiProvider.get(), appComponentImpl.analyticsProvider.get());

          case 8: // analytics2.AppsFlyerTracker
          return (T) new AppsFlyerTracker(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.appsFlyerLib.get());

          case 9: // com.appsflyer.AppsFlyerLib
          return (T) AppsFlyerModule_ProvideAppsFlyerLibFactory.provideAppsFlyerLib(appComponentImpl.dataModule);

          case 10: // analytics.EventAnalytics
          return (T) new EventAnalytics(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.eventTrackerProvider.get());

          case 11: // analytics2.FirebaseTracker
          return (T) new FirebaseTracker(appComponentImpl.firebaseAnalytics.get());

          case 12: // com.google.firebase.analytics.FirebaseAnalytics
          return (T) AnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(appComponentImpl.dataModule, ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 13: // notifications.NotificationsManager
          return (T) new NotificationsManager(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.tokenProvider.get());

          case 14: // app.util.BatteryManager
          return (T) new BatteryManager(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.tokenProvider.get(), appComponentImpl.syncManagerProvider.get());

          case 15: // app.util.LocationTrackerRemoteConfig
          return (T) new LocationTrackerRemoteConfig(LocationTrackerModule_ProvideRemoteConfigDefaultsFactory.provideRemoteConfigDefaults(appComponentImpl.dataModule));

          case 16: // app.util.UiEvents
          return (T) new UiEvents();

          case 17: // app.util.ActivityScopedDependency
          return (T) new ActivityScopedDependency(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.syncManagerProvider.get());

          case 18: // com.mivotor.location.tracker.ui.ErrorManager
          return (T) ErrorModule_ProvideErrorManagerFactory.provideErrorManager(appComponentImpl.dataModule, appComponentImpl.mainViewModelProvider.get());

          case 19: // com.mivotor.location.tracker.ui.ErrorManagerImpl
          return (T) new ErrorManagerImpl(appComponentImpl.coroutineScopeProvider.get());

          case 20: // kotlinx.coroutines.o0_2
          return (T) CoroutineScopeModule_ProvideCoroutineScopeFactory.provideCoroutineScope(appComponentImpl.dataModule);

          case 21: // app.util.MessageRepository
          return (T) MessageModule_ProvideMessageRepositoryFactory.provideMessageRepository(appComponentImpl.dataModule, appComponentImpl.navigationProvider.get());

          case 22: // util.NavigationHelper
          return (T) new NavigationHelper();

          case 23: // app.util.GoogleSignInHelper
          return (T) new GoogleSignInHelper(ContextProvider_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 24: // app.util.RemoteConfig
          return (T) RemoteConfigModule_ProvideRemoteConfigFactory.provideRemoteConfig(appComponentImpl.dataModule, appComponentImpl.databaseProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private ViewModelKeyProvider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = SingletonProvider.of(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements ViewModelKeyProvider<T> {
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
          case 0: // lifecycle.ActivityRetainedLifecycle
          return (T) dagger.hilt.android.internal.managers.c_2.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private ViewModelKeyProvider<AddNewZoneViewModel> addNewZoneViewModel;

    private ViewModelKeyProvider<BottomBehaviorViewModel> bottomBehaviorViewModel;

    private ViewModelKeyProvider<CircleSettingsViewModel> circleSettingsViewModel;

    private ViewModelKeyProvider<CirclesViewModel> circlesViewModel;

    private ViewModelKeyProvider<ContactsViewModel> contactsViewModel;

    private ViewModelKeyProvider<DeleteCircleViewModel> deleteCircleViewModel;

    private ViewModelKeyProvider<GeofenceViewModel> geofenceViewModel;

    private ViewModelKeyProvider<HistoryViewModel> historyViewModel;

    private ViewModelKeyProvider<LeaveCircleViewModel> leaveCircleViewModel;

    private ViewModelKeyProvider<LocationHistoryViewModel> locationHistoryViewModel;

    private ViewModelKeyProvider<MainOnboardingViewModel> mainOnboardingViewModel;

    private ViewModelKeyProvider<MainViewModel> mainViewModel;

    private ViewModelKeyProvider<MapViewModel> mapViewModel;

    private ViewModelKeyProvider<MultipleSubsViewModel> multipleSubsViewModel;

    private ViewModelKeyProvider<PaywallViewModel> paywallViewModel;

    private ViewModelKeyProvider<ProfileViewModel> profileViewModel;

    private ViewModelKeyProvider<SOSViewModel> sosViewModel;

    private ViewModelKeyProvider<ShareInviteCodeViewModel> shareInviteCodeViewModel;

    private ViewModelKeyProvider<SignInViewModel> signInViewModel;

    private ViewModelKeyProvider<ZoneSettingsViewModel> zoneSettingsViewModel;

    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, SavedStateOwner savedStateOwner) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, savedStateOwner);

    }

    private CirclesLoader createCirclesHelper() {
      return new CirclesLoader(appComponent.syncManagerProvider.get(), appComponent.authRepositoryProvider.get());
    }

    private ContactListHelper createInviteHelper() {
      return new ContactListHelper(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule));
    }

    private DynamicLinkHelper createProfileHelper() {
      return new DynamicLinkHelper(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.syncManagerProvider.get(), appComponent.sessionProvider.get(), appComponent.tokenProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.locationRepositoryProvider.get());
    }

    private ImageCompressor createImageCompressor() {
      return new ImageCompressor(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.provideCache());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final SavedStateOwner savedStateOwner) {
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

    private QuestionBank createQuestionsHelper() {
      return new QuestionBank(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule));
    }

    @Override
    public Map<String, ViewModelKeyProvider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, ViewModelKeyProvider<ViewModel>>newBuilder(20).put("com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModel", ((ViewModelKeyProvider) (addNewZoneViewModel))).put("com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel", ((ViewModelKeyProvider) (bottomBehaviorViewModel))).put("com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel", ((ViewModelKeyProvider) (circleSettingsViewModel))).put("com.mivotor.location.tracker.ui.main.circles.CirclesViewModel", ((ViewModelKeyProvider) (circlesViewModel))).put("com.mivotor.location.tracker.ui.main.contacts.ContactsViewModel", ((ViewModelKeyProvider) (contactsViewModel))).put("com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel", ((ViewModelKeyProvider) (deleteCircleViewModel))).put("com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel", ((ViewModelKeyProvider) (geofenceViewModel))).put("com.mivotor.location.tracker.ui.main.history.HistoryViewModel", ((ViewModelKeyProvider) (historyViewModel))).put("com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel", ((ViewModelKeyProvider) (leaveCircleViewModel))).put("com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel", ((ViewModelKeyProvider) (locationHistoryViewModel))).put("com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel", ((ViewModelKeyProvider) (mainOnboardingViewModel))).put("com.mivotor.location.tracker.ui.MainViewModel", ((ViewModelKeyProvider) (mainViewModel))).put("com.mivotor.location.tracker.ui.main.MapViewModel", ((ViewModelKeyProvider) (mapViewModel))).put("com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel", ((ViewModelKeyProvider) (multipleSubsViewModel))).put("com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel", ((ViewModelKeyProvider) (paywallViewModel))).put("com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel", ((ViewModelKeyProvider) (profileViewModel))).put("com.mivotor.location.tracker.ui.main.SOSViewModel", ((ViewModelKeyProvider) (sosViewModel))).put("com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel", ((ViewModelKeyProvider) (shareInviteCodeViewModel))).put("com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModel", ((ViewModelKeyProvider) (signInViewModel))).put("com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel", ((ViewModelKeyProvider) (zoneSettingsViewModel))).build();
    }

    private static final class SwitchingProvider<T> implements ViewModelKeyProvider<T> {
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

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModel
          return (T) new AddNewZoneViewModel(appComponent.syncManagerProvider.get(), appComponent.authRepositoryProvider.get());

          case 1: // com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel
          return (T) new BottomBehaviorViewModel();

          case 2: // com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel
          return (T) new CircleSettingsViewModel(appComponent.syncManagerProvider.get());

          case 3: // com.mivotor.location.tracker.ui.main.circles.CirclesViewModel
          return (T) new CirclesViewModel(appComponent.syncManagerProvider.get(), viewModelComponentImpl.createCirclesHelper());

          case 4: // com.mivotor.location.tracker.ui.main.contacts.ContactsViewModel
          return (T) new ContactsViewModel(viewModelComponentImpl.createInviteHelper());

          case 5: // com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel
          return (T) new DeleteCircleViewModel();

          case 6: // com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel
          return (T) new GeofenceViewModel(appComponent.syncManagerProvider.get(), appComponent.authRepositoryProvider.get());

          case 7: // com.mivotor.location.tracker.ui.main.history.HistoryViewModel
          return (T) new HistoryViewModel(appComponent.syncManagerProvider.get());

          case 8: // com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel
          return (T) new LeaveCircleViewModel();

          case 9: // com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel
          return (T) new LocationHistoryViewModel(appComponent.syncManagerProvider.get());

          case 10: // com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
          return (T) new MainOnboardingViewModel(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), viewModelComponentImpl.createQuestionsHelper(), appComponent.authRepositoryProvider.get(), appComponent.syncManagerProvider.get());

          case 11: // com.mivotor.location.tracker.ui.MainViewModel
          return (T) new MainViewModel(appComponent.userProvider.get());

          case 12: // com.mivotor.location.tracker.ui.main.MapViewModel
          return (T) new MapViewModel(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.syncManagerProvider.get(), appComponent.tokenProvider.get());

          case 13: // com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel
          return (T) new MultipleSubsViewModel(appComponent.circlesProvider.get(), appComponent.locationRepositoryProvider.get());

          case 14: // com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel
          return (T) new PaywallViewModel(appComponent.locationRepositoryProvider.get(), appComponent.circlesProvider.get());

          case 15: // com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel
          return (T) new ProfileViewModel(appComponent.syncManagerProvider.get(), appComponent.locationRepositoryProvider.get(), appComponent.storeProvider.get(), appComponent.settingsProvider.get(), viewModelComponentImpl.createImageCompressor());

          case 16: // com.mivotor.location.tracker.ui.main.SOSViewModel
          return (T) new SOSViewModel(appComponent.syncManagerProvider.get(), ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule));

          case 17: // com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel
          return (T) new ShareInviteCodeViewModel(viewModelComponentImpl.createProfileHelper(), viewModelComponentImpl.createInviteHelper());

          case 18: // com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModel
          return (T) new SignInViewModel();

          case 19: // com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel
          return (T) new ZoneSettingsViewModel(appComponent.syncManagerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;


    }

    private DynamicLinkHelper createViewModelHelper() {
      return new DynamicLinkHelper(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.syncManagerProvider.get(), appComponent.sessionProvider.get(), appComponent.tokenProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.locationRepositoryProvider.get());
    }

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

    @Override
    public FragmentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public ViewModelFactories.Builder getFactoryBuilder() {
      return ViewModelFactoryCreator.create(getKnownClassNames(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    public Set<String> getKnownClassNames() {
      return SetBuilder.<String>newSetBuilder(20).add(AddNewZoneViewModelKeyProvider.viewModelKey()).add(BottomBehaviorViewModelKey.getViewModelKey()).add(CircleSettingsViewModelKey.getKey()).add(CirclesViewModelKey.getViewModelKey()).add(ContactsViewModelKey.getKey()).add(DeleteCircleViewModelKey.getKey()).add(GeofenceViewModelKey.getKey()).add(HistoryViewModelKeyProvider.viewModelKey()).add(LeaveCircleViewModelKey.getKey()).add(LocationHistoryViewModelKeyProvider.viewModelKey()).add(MainOnboardingViewModelKey.getMainOnboardingViewModelKey()).add(MainViewModelKey.getViewModelKey()).add(MapViewModelKey.getViewModelKey()).add(MultipleSubsViewModelClassProvider.viewModelName()).add(PaywallViewModelKey.getPaywallViewModelKey()).add(ProfileViewModelKeyProvider.getViewModelKey()).add(SosViewModelKey.getViewModelKey()).add(ShareInviteCodeViewModelKey.getViewModelKey()).add(SignInViewModelKeyProvider.getViewModelKey()).add(ZoneSettingsViewModelKeyProvider.viewModelKey()).build();
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityFieldInjector.injectS(instance, appComponent.storeProvider.get());
      MainActivityFieldInjector.injectT(instance, appComponent.syncManagerProvider.get());
      MainActivityFieldInjector.injectU(instance, createViewModelHelper());
      MainActivityFieldInjector.injectV(instance, appComponent.fcmProvider.get());
      MainActivityFieldInjector.injectW(instance, appComponent.activityHelperProvider.get());
      MainActivityFieldInjector.injectX(instance, appComponent.circlesProvider.get());
      return instance;
    }

    private TutorialActivity injectTutorial(TutorialActivity instance) {
      TutorialActivityFieldInjector.injectT(instance, appComponent.tokenProvider.get());
      return instance;
    }
  }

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

    private CircleInviteSharer createOnboardingHelper() {
      return new CircleInviteSharer(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.coroutineScopeProvider.get(), appComponent.syncManagerProvider.get(), appComponent.locationRepositoryProvider.get(), activityComponent.createViewModelHelper());
    }

    private SubscriptionTextProvider createPaywallHelper() {
      return new SubscriptionTextProvider(ContextProvider_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.locationRepositoryProvider.get());
    }

    @Override
    public void inject(AddCircleModalBottomSheet addCircleModalBottomSheet) {
      injectAddCircleSheet(addCircleModalBottomSheet);
    }

    @Override
    public void inject(AddNewZoneFragment addNewZoneFragment) {
      injectAddNewZone(addNewZoneFragment);
    }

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
      injectCircleAddFragment(inviteContactsFragment);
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
      injectInviteFragment(shareInviteCodeViaSystemFragment);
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

    @Override
    public ViewModelFactories.Builder getFactoryBuilder() {
      return activityComponent.getFactoryBuilder();
    }

    private AddCircleModalBottomSheet injectAddCircleSheet(AddCircleModalBottomSheet instance) {
      AddCircleModalBottomSheetFieldInjector.injectSheetDependency(instance, appComponent.locationRepositoryProvider.get());
      return instance;
    }

    private AddNewZoneFragment injectAddNewZone(AddNewZoneFragment instance) {
      AddNewZoneFieldInjector.injectB0(instance, appComponent.authRepositoryProvider.get());
      AddNewZoneFieldInjector.injectC0(instance, appComponent.activityHelperProvider.get());
      return instance;
    }

    private CirclesFragment injectCircles(CirclesFragment instance) {
      CirclesFragmentFieldInjector.injectD0(instance, appComponent.locationRepositoryProvider.get());
      CirclesFragmentFieldInjector.injectE0(instance, appComponent.authRepositoryProvider.get());
      CirclesFragmentFieldInjector.injectF0(instance, appComponent.sessionProvider.get());
      return instance;
    }

    private InviteContactsFragment injectCircleAddFragment(InviteContactsFragment instance) {
      CircleFragmentFieldInjector.injectW0(instance, appComponent.locationRepositoryProvider.get());
      CircleFragmentFieldInjector.injectX0(instance, appComponent.tokenProvider.get());
      CircleFragmentFieldInjector.injectY0(instance, appComponent.authRepositoryProvider.get());
      CircleFragmentFieldInjector.injectZ0(instance, appComponent.notificationProvider.get());
      return instance;
    }

    private CreateCircleDialog injectCreateCircle(CreateCircleDialog instance) {
      CreateCircleDialogFieldInjector.injectN0(instance, appComponent.syncManagerProvider.get());
      CreateCircleDialogFieldInjector.injectO0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private EnterInviteCodeDialog injectEnterInviteCode(EnterInviteCodeDialog instance) {
      EnterInviteCodeDialogFieldInjector.injectN0(instance, appComponent.syncManagerProvider.get());
      EnterInviteCodeDialogFieldInjector.injectO0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private EnterPhoneFragment injectEnterPhone(EnterPhoneFragment instance) {
      EnterPhoneFragmentMembers.injectY0(instance, appComponent.authRepositoryProvider.get());
      EnterPhoneFragmentMembers.injectZ0(instance, appComponent.eventTrackerProvider.get());
      EnterPhoneFragmentMembers.injectA0(instance, appComponent.userProvider.get());
      EnterPhoneFragmentMembers.injectB0(instance, appComponent.locationRepositoryProvider.get());
      return instance;
    }

    private FakeSearchingFragment injectFakeSearching(FakeSearchingFragment instance) {
      FakeSearchingFragmentInjections.injectDependency(instance, appComponent.userProvider.get());
      return instance;
    }

    private GeofenceFragment injectGeofence(GeofenceFragment instance) {
      GeofenceFragmentSetters.injectNavigator(instance, appComponent.locationRepositoryProvider.get());
      GeofenceFragmentSetters.injectFactory(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private GoToSettingsPermissionFragment injectGoToSettings(
        GoToSettingsPermissionFragment instance) {
      GoToSettingsPermissionFragmentMembers.injectY0(instance, appComponent.authRepositoryProvider.get());
      GoToSettingsPermissionFragmentMembers.injectZ0(instance, appComponent.storeProvider.get());
      return instance;
    }

    private HistoryFragment injectHistory(HistoryFragment instance) {
      HistoryFieldInjector.injectB0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private LocationPermissionFragment injectLocationPermission(
        LocationPermissionFragment instance) {
      LocationPermissionFragmentMembers.injectX0(instance, appComponent.locationRepositoryProvider.get());
      LocationPermissionFragmentMembers.injectY0(instance, appComponent.storeProvider.get());
      LocationPermissionFragmentMembers.injectA0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private MainFragment injectMain(MainFragment instance) {
      MainFragmentFieldInjector.injectC0(instance, appComponent.storeProvider.get());
      MainFragmentFieldInjector.injectD0(instance, appComponent.authRepositoryProvider.get());
      MainFragmentFieldInjector.injectE0(instance, appComponent.locationRepositoryProvider.get());
      MainFragmentFieldInjector.injectF0(instance, appComponent.fcmProvider.get());
      MainFragmentFieldInjector.injectG0(instance, appComponent.notificationProvider.get());
      return instance;
    }

    private MultipleSubsPaywallFragment injectMultipleSubsPaywall(
        MultipleSubsPaywallFragment instance) {
      MultipleSubsPaywallFragmentMembers.injectW0(instance, appComponent.locationRepositoryProvider.get());
      MultipleSubsPaywallFragmentMembers.injectX0(instance, createOnboardingHelper());
      MultipleSubsPaywallFragmentMembers.injectA0(instance, appComponent.authRepositoryProvider.get());
      MultipleSubsPaywallFragmentMembers.injectZ0(instance, appComponent.eventTrackerProvider.get());
      MultipleSubsPaywallFragmentMembers.injectY0(instance, createPaywallHelper());
      return instance;
    }

    private OnboardingPaywallFragment injectOnboardingPaywall(
        OnboardingPaywallFragment instance) {
      OnboardingPaywallFragmentInjections.injectDependency3(instance, appComponent.locationRepositoryProvider.get());
      OnboardingPaywallFragmentInjections.injectDependency4(instance, createOnboardingHelper());
      OnboardingPaywallFragmentInjections.injectDependency1(instance, appComponent.authRepositoryProvider.get());
      OnboardingPaywallFragmentInjections.injectDependency2(instance, appComponent.eventTrackerProvider.get());
      OnboardingPaywallFragmentInjections.injectDependency5(instance, createPaywallHelper());
      return instance;
    }

    private PaywallFragment injectPaywall(PaywallFragment instance) {
      PaywallFragmentInjections.injectDependency3(instance, appComponent.locationRepositoryProvider.get());
      PaywallFragmentInjections.injectDependency1(instance, appComponent.authRepositoryProvider.get());
      PaywallFragmentInjections.injectDependency2(instance, appComponent.eventTrackerProvider.get());
      PaywallFragmentInjections.injectDependency4(instance, createPaywallHelper());
      return instance;
    }

    private SettingsFragment injectSettings(SettingsFragment instance) {
      SettingsFieldInjector.injectY0(instance, appComponent.settingsProvider.get());
      SettingsFieldInjector.injectZ0(instance, appComponent.authRepositoryProvider.get());
      SettingsFieldInjector.injectA0(instance, appComponent.tokenProvider.get());
      return instance;
    }

    private ShareInviteCodeDialog injectShareInviteCode(ShareInviteCodeDialog instance) {
      ShareInviteCodeDialogFieldInjector.injectN0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private ShareInviteCodeViaSystemFragment injectInviteFragment(
        ShareInviteCodeViaSystemFragment instance) {
      CircleDetailFragmentFieldInjector.injectW0(instance, appComponent.locationRepositoryProvider.get());
      CircleDetailFragmentFieldInjector.injectX0(instance, appComponent.tokenProvider.get());
      CircleDetailFragmentFieldInjector.injectY0(instance, appComponent.notificationProvider.get());
      CircleDetailFragmentFieldInjector.injectZ0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private SignInFragment injectSignIn(SignInFragment instance) {
      SignInFragmentFieldSetters.setTertiaryDependency(instance, appComponent.syncManagerProvider.get());
      SignInFragmentFieldSetters.setSecondaryDependency(instance, appComponent.settingsProvider.get());
      SignInFragmentFieldSetters.setQuaternaryDependency(instance, appComponent.storeProvider.get());
      SignInFragmentFieldSetters.setPrimaryDependency(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }

    private WelcomeFragment injectWelcome(WelcomeFragment instance) {
      WelcomeFragmentFieldSetters.setPrimaryDependency(instance, appComponent.authRepositoryProvider.get());
      WelcomeFragmentFieldSetters.setSecondaryDependency(instance, appComponent.sessionProvider.get());
      return instance;
    }

    private ZoneSettingsFragment injectZoneSettings(ZoneSettingsFragment instance) {
      ZoneSettingsFieldInjector.injectY0(instance, appComponent.authRepositoryProvider.get());
      return instance;
    }
  }

  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponentImpl appComponent;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;


    }

    private FCMService injectFCMService(FCMService instance) {
      FcmServiceFieldInjector.injectS(instance, appComponent.syncManagerProvider.get());
      FcmServiceFieldInjector.injectT(instance, appComponent.fcmProvider.get());
      FcmServiceFieldInjector.injectU(instance, appComponent.storeProvider.get());
      FcmServiceFieldInjector.injectV(instance, appComponent.tokenProvider.get());
      return instance;
    }

    private LocationTrackingService injectLocationTrackingService(LocationTrackingService instance) {
      LocationTrackingServiceFieldInjector.injectT(instance, appComponent.syncManagerProvider.get());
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
