package com.mivotor.location.tracker.ui

/** An error shown in MainActivity's error card (ErrorManager.show). */
data class ErrorData(
    val imageRes: Int,
    val messageRes: Int
)
