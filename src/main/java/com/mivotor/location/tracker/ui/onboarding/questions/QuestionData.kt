package com.mivotor.location.tracker.ui.onboarding.questions

/**
 * Data class representing a single question with its options
 */
data class QuestionData(
    val number: Int,
    val title: Int,
    val answers: List<Int>,
    val isMultiOptions: Boolean,
    val defaultAnswer: Int = -1,
    var selectedAnswers: List<Int>? = null
)
