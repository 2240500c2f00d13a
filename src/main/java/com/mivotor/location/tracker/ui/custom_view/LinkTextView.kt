/*
 * Underlines whatever text is set: each setText call wraps the incoming text in a SpannableString
 * with one UnderlineSpan over its full length, then hands it to the base view.
 */
package com.mivotor.location.tracker.ui.custom_view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class LinkTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val spannableString = SpannableString(text)
        // The span covers index 0 to length, so an empty string gets a zero-length span and shows
        // nothing underlined.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(spannableString, type)
    }
}
