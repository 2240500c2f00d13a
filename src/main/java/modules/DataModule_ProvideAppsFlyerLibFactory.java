/*
 * Calls DataModule's provideAppsFlyerLib on the given module and fails on a null result.
 */
package modules;

import com.appsflyer.AppsFlyerLib;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAppsFlyerLibFactory {
  public static AppsFlyerLib provideAppsFlyerLib(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppsFlyerLib());
  }
}
