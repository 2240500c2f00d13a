package modules;

import app.util.MessageRepository;
import app.util.NavigationHelper;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMessageRepositoryFactory {
  public static MessageRepository provideMessageRepository(DataModule instance, NavigationHelper messageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(messageRepository));
  }
}
