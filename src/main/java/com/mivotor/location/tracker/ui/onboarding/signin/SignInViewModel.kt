package com.mivotor.location.tracker.ui.onboarding.signin

import androidx.lifecycle.ViewModel

/** SignInFragment's view model, scoped to the base graph; the sign-in itself runs in the fragment. */
class SignInViewModel : ViewModel()
