package com.mivotor.location.tracker.ui.main.circles.add;

public interface CircleFragmentInjector {
  void inject(InviteContactsFragment circleFragment);
}
