package com.mivotor.location.tracker.ui.main.geofence;

public final class GeofenceViewModelKey implements hc.a_2 {

  public static String getKey() {
    return fc.d_2.d(GeofenceViewModelName.getClassName());
  }
}
