/*
 * Returns FirebaseRemoteConfig through the given DataModule's provider method, and fails if the
 * provider gave back null.
 */
package modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

public final class DataModule_ProvideFirebaseRemoteConfigFactory {
  public static FirebaseRemoteConfig provideFirebaseRemoteConfig(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig());
  }
}
