/*
 * Passes the injected ErrorManagerImpl through DataModule's binding method to expose it as
 * ErrorManager, failing if the result is null.
 */
package modules;

import com.mivotor.location.tracker.ui.ErrorManager;
import com.mivotor.location.tracker.ui.ErrorManagerImpl;
import dagger.internal.Preconditions;

public final class DataModule_ProvideErrorManagerFactory {
  public static ErrorManager provideErrorManager(DataModule instance, ErrorManagerImpl errorManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorManager(errorManager));
  }
}
