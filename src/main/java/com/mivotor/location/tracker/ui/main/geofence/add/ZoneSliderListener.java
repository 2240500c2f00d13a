/*
 * Adapts Material Slider change callbacks to AddNewZoneFragment: each onValueChange call goes
 * through forwardSliderChange to the fragment's static onSliderValueChanged. That call receives
 * the slider, the new value and the user flag, together with the fragment held since construction.
 */
package com.mivotor.location.tracker.ui.main.geofence.add;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

/**
 * Forwards slider value changes to the zone fragment.
 */
public final class ZoneSliderListener implements Slider.OnChangeListener {
    public final AddNewZoneFragment fragment;

    public ZoneSliderListener(AddNewZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        forwardSliderChange(slider, value, fromUser);
    }

    public final void forwardSliderChange(Slider slider, float value, boolean fromUser) {
        AddNewZoneFragment.onSliderValueChanged(this.fragment, slider, value, fromUser);
    }
}
