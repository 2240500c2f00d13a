/*
 * Holds a fixed list of onboarding questions, each built from string resource ids for its title
 * and answer options, and looks them up by 1-based number. Questions 1 to 3 accept a single answer
 * and question 4 allows several. Only question 1 sets a default answer; the others keep the -1
 * default from QuestionData.
 */
package com.mivotor.location.tracker.ui.onboarding.questions

import android.content.Context
import com.mivotor.location.tracker.R

/**
 * Bank of questions for the personalized onboarding experience
 */
class QuestionBank(private val context: Context) {

    /**
     * Each number equals its list position plus one, which getQuestion relies on; the list is
     * built once for each QuestionBank instance.
     */
    val questions = listOf(
        QuestionData(
            number = 1,
            title = R.string.what_is_your_relationship,
            answers = listOf(
                R.string.single,
                R.string.in_relationship,
                R.string.married,
                R.string.engaged,
                R.string.divorced,
                R.string.complicated
            ),
            isMultiOptions = false,
            defaultAnswer = R.string.single
        ),
        QuestionData(
            number = 2,
            title = R.string.do_you_anxious_about_your_loved_ones,
            answers = listOf(
                R.string.yes_often,
                R.string.occasionally,
                R.string.no_never
            ),
            isMultiOptions = false
        ),
        QuestionData(
            number = 3,
            title = R.string.did_you_feel_that_your_loved_ones_were_not_telling_you_something,
            answers = listOf(
                R.string.yes_often,
                R.string.occasionally,
                R.string.no_never
            ),
            isMultiOptions = false
        ),
        QuestionData(
            number = 4,
            title = R.string.you_feel_calm_when_you_know_your_loved_ones,
            answers = listOf(
                R.string.are_in_safe_place,
                R.string.are_in_good_company,
                R.string.are_honest_with_you,
                R.string.other
            ),
            isMultiOptions = true
        )
    )

    fun getQuestion(number: Int): QuestionData {
        // The number maps to an index by subtracting one, e.g. 4 gives index 3; any number outside
        // 1..4 throws IndexOutOfBoundsException.
        return questions[number - 1]
    }
}
