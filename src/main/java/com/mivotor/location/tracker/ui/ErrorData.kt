package com.mivotor.location.tracker.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// An error the activity shows in its error card
data class ErrorData(
    @DrawableRes val imageRes: Int,
    @StringRes val messageRes: Int
)
