package modules;

import com.appsflyer.AppsFlyerLib;
import dagger.internal.Preconditions;

public final class AppsFlyerModule_ProvideAppsFlyerLibFactory {
  public static AppsFlyerLib provideAppsFlyerLib(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppsFlyerLib());
  }
}
