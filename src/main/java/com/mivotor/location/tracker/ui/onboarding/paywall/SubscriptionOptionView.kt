/*
 * Compound view that shows one subscription choice as a card with title, subtitle, price and
 * period text, where the card's stroke marks the selected state. Values can come from XML
 * attributes at inflation or from the setters afterwards. Clicks are handed on to the card.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SubscriptionOptionBinding
import com.mivotor.location.tracker.R

class SubscriptionOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated and attached to this layout at construction. It must stay declared above the init
     * block, because initializers run in declaration order and init calls setters that use it.
     */
    private val binding = SubscriptionOptionBinding.inflate(LayoutInflater.from(context), this, true)
    private var checked = false

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SubscriptionOptionView,
            defStyleAttr,
            defStyleRes,
        ).run {
            setTitle(getString(R.styleable.SubscriptionOptionView_sovTitle))
            setSubtitle(getString(R.styleable.SubscriptionOptionView_sovSubtitle))
            setPrice(getString(R.styleable.SubscriptionOptionView_sovPrice))
            setPeriod(getString(R.styleable.SubscriptionOptionView_sovPeriod))
            setChecked(getBoolean(R.styleable.SubscriptionOptionView_sovChecked, false))
            // Frees the typed array once every attribute has been read, so it must not be touched
            // after this.
            recycle()
        }
    }

    /**
     * Hands the listener to the card, so taps on the card trigger it; this call sets no listener
     * on the frame itself.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        binding.rootCard.setOnClickListener(onClickListener)
    }

    fun setTitle(title: String?) {
        binding.subsTitleTextView.text = title
    }

    fun setSubtitle(subtitle: String?) {
        binding.subsSubtitleTextView.text = subtitle
    }

    fun setPrice(price: String?) {
        binding.priceTextView.text = price
    }

    fun setPeriod(period: String?) {
        binding.periodTextView.text = period
    }

    fun setChecked(isChecked: Boolean) {
        this.checked = isChecked
        // A checked option gets the card_stroke_width dimension as its border, and an unchecked
        // one gets no border.
        binding.rootCard.strokeWidth = if (isChecked) resources.getDimensionPixelSize(R.dimen.card_stroke_width) else 0
    }
}
