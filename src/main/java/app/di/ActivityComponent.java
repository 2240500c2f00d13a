/*
 * Activity-scoped Hilt component type that also implements the three activity injector interfaces
 * and the entry points for view-model factories and for building fragment components. It declares
 * no members of its own.
 */
package app.di;

import com.mivotor.location.tracker.ui.MainActivityInjector;
import com.mivotor.location.tracker.ui.TutorialActivityInjector;
import com.mivotor.location.tracker.ui.main.contacts.ContactsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    MainActivityInjector, TutorialActivityInjector, ContactsActivityInjector {
}
