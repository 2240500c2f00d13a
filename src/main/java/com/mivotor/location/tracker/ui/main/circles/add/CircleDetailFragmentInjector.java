package com.mivotor.location.tracker.ui.main.circles.add;

public interface CircleDetailFragmentInjector {
  void inject(ShareInviteCodeViaSystemFragment circleDetailFragment);
}
