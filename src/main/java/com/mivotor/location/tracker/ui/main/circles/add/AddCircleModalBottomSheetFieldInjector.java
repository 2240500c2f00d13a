/*
 * Sets the billing field of an AddCircleModalBottomSheet from outside the class, one static call
 * per dependency.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import billing.BillingManager;

public final class AddCircleModalBottomSheetFieldInjector {
  public static void injectBilling(AddCircleModalBottomSheet instance,
      BillingManager billing) {
    instance.billing = billing;
  }
}
