package modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

public final class LocationTrackerModule_ProvideRemoteConfigDefaultsFactory {
  public static FirebaseRemoteConfig provideRemoteConfigDefaults(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigDefaults());
  }
}
