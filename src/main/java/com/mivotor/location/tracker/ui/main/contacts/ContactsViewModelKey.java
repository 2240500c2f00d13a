package com.mivotor.location.tracker.ui.main.contacts;

public final class ContactsViewModelKey implements hc.a_2 {

  public static String getKey() {
    return fc.d_2.d(ContactsViewModelName.getClassName());
  }
}
