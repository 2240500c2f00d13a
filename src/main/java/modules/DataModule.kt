/*
 * Hilt module for the application-wide graph. It supplies the SDK singletons and one shared
 * coroutine scope, and it binds the app's interfaces to their implementations.
 */
package modules

import android.content.Context
import app.util.LocationTrackerRemoteConfig
import app.util.MessageRepository
import app.util.MessageRepositoryImpl
import app.util.RemoteConfig
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mivotor.location.tracker.ui.ErrorManager
import com.mivotor.location.tracker.ui.ErrorManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import decoding.ImageDecoder
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    @Provides
    @Singleton
    fun provideAppsFlyerLib(): AppsFlyerLib = AppsFlyerLib.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /**
     * Unscoped, so each injection calls FirebaseRemoteConfig.getInstance again instead of the
     * graph caching the result.
     */
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * SupervisorJob keeps one failing child from cancelling the rest of this app-wide scope. The
     * work runs on the Default dispatcher.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Unscoped, so each injection gets a new factory, which holds only the application context.
     */
    @Provides
    fun provideDecoderFactory(@ApplicationContext context: Context): ImageDecoder.DecoderFactory =
        ImageDecoder.DecoderFactory(context)

    @Provides
    @Singleton
    fun provideErrorManager(errorManager: ErrorManagerImpl): ErrorManager = errorManager

    @Provides
    @Singleton
    fun provideMessageRepository(messageRepository: MessageRepositoryImpl): MessageRepository = messageRepository

    @Provides
    @Singleton
    fun provideRemoteConfig(remoteConfig: LocationTrackerRemoteConfig): RemoteConfig = remoteConfig
}
