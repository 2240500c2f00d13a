/*
 * Service-scoped Hilt component that doubles as the injector for the FCM service and the
 * location-tracking service.
 */
package app.di;

import com.mivotor.location.tracker.ui.FcmServiceInjector;
import com.mivotor.location.tracker.ui.LocationTrackingServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    GeneratedComponent, FcmServiceInjector, LocationTrackingServiceInjector {
}
