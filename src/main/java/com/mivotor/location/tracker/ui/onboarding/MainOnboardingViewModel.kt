package com.mivotor.location.tracker.ui.onboarding

import analytics2.AmplitudeHelper
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.util.SingleLiveEvent
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionBank
import com.mivotor.location.tracker.ui.onboarding.questions.QuestionData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The onboarding's state, shared by its steps: the age and the answers, then the search for the phone. */
class MainOnboardingViewModel(
    private val context: Context,
    private val questionBank: QuestionBank,
    private val amplitudeHelper: AmplitudeHelper,
    private val repository: TrackerRepository
) : ViewModel() {

    companion object {
        /**
         * The search screen lasts this long whatever number was entered.
         */
        private const val SEARCH_DURATION_MS = 3000L
    }

    /** Number of questions after the age page. */
    val pages: Int = questionBank.questions.size

    /** Asks the questions screen to go to the next page. */
    val nextEvent = SingleLiveEvent<Unit>()

    val nextEnabled = MutableLiveData<Boolean>()

    /** Fires when the search for the phone number is over. */
    val locationEvent = SingleLiveEvent<Unit>()

    var phoneNumber: String = ""
        private set

    private var age: Int? = null

    fun getQuestion(number: Int): QuestionData = questionBank.getQuestion(number)

    fun setAge(age: Int) {
        this.age = age
    }

    fun saveAnswers(number: Int, answers: List<Int>) {
        // toList stores a new list, so later changes to the caller's list leave the saved answers
        // alone.
        questionBank.getQuestion(number).selectedAnswers = answers.toList()
    }

    fun completeOnboarding() {
        // Answers are string resource ids resolved through the context. An unanswered question is
        // sent as an empty string, and age is sent as null if setAge never ran.
        amplitudeHelper.sendEvent("onboarding_questions_completed") {
            put("age", age)
            questionBank.questions.forEach { question ->
                put(
                    "question_${question.number}",
                    question.selectedAnswers.orEmpty().joinToString { context.getString(it) }
                )
            }
        }
    }

    fun setPhoneNumber(phone: String) {
        phoneNumber = phone
        // No lookup runs here. locationEvent fires SEARCH_DURATION_MS (3 s) after the call, for
        // any number. A second call starts another timer and fires again.
        viewModelScope.launch {
            delay(SEARCH_DURATION_MS)
            locationEvent.value = Unit
        }
    }
}
