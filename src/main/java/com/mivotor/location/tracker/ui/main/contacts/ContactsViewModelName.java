/*
 * Returns a fixed, fully qualified class name string for the contacts view model.
 */
package com.mivotor.location.tracker.ui.main.contacts;

public final class ContactsViewModelName {

  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.contacts.ContactsViewModel";
  }
}
