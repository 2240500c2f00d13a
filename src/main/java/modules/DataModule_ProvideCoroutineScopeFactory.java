/*
 * Builds the app-wide coroutine scope through the given DataModule, failing if the provider
 * returned null.
 */
package modules;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCoroutineScopeFactory {
  public static CoroutineScope provideCoroutineScope(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
