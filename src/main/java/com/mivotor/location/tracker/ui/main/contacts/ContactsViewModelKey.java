/*
 * Returns the contacts view model's class name, after Dagger's non-null check for provided values.
 */
package com.mivotor.location.tracker.ui.main.contacts;

public final class ContactsViewModelKey {

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ContactsViewModelName.getClassName());
  }
}
