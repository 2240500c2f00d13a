/*
 * Builds an ImageDecoder.DecoderFactory from the given module and context via
 * provideDecoderFactory, failing if the result is null.
 */
package modules;

import android.content.Context;
import decoding.ImageDecoder;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDecoderFactoryFactory {
  public static ImageDecoder.DecoderFactory provideDecoderFactory(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDecoderFactory(context));
  }
}
