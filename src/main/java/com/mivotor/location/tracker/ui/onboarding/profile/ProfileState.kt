/*
 * Events a profile screen receives, one subclass per changed field or result, each carrying only
 * its new value.
 */
package com.mivotor.location.tracker.ui.onboarding.profile

sealed class ProfileState {
    class AvatarChanged(val relPath: String) : ProfileState()
    class DeleteResult(val success: Boolean) : ProfileState()
    class PremiumFlag(val value: Boolean) : ProfileState()
    class NameChanged(val value: String) : ProfileState()
    class MetricChanged(val isMetric: Boolean) : ProfileState()
}
