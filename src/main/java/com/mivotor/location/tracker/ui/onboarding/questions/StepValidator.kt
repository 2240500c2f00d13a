package com.mivotor.location.tracker.ui.onboarding.questions

/**
 * Interface for validating onboarding steps before allowing user to proceed
 */
interface StepValidator {
    /**
     * Validates the current step and returns true if the step is valid
     */
    fun validate(): Boolean
}
