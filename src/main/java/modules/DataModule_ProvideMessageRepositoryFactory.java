/*
 * Passes the injected MessageRepositoryImpl through DataModule's binding method so it is handed
 * out as MessageRepository, failing on null.
 */
package modules;

import app.util.MessageRepository;
import app.util.MessageRepositoryImpl;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMessageRepositoryFactory {
  public static MessageRepository provideMessageRepository(DataModule instance, MessageRepositoryImpl messageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(messageRepository));
  }
}
