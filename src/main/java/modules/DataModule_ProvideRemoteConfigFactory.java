/*
 * Exposes the injected LocationTrackerRemoteConfig as RemoteConfig through DataModule's binding
 * method, failing if the result is null.
 */
package modules;

import app.util.LocationTrackerRemoteConfig;
import app.util.RemoteConfig;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRemoteConfigFactory {
  public static RemoteConfig provideRemoteConfig(DataModule instance, LocationTrackerRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(remoteConfig));
  }
}
