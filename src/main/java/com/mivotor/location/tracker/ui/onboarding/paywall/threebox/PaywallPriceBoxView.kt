/*
 * Draws a rounded card for one price option, filling its period, price and per-week price text
 * from XML attributes or public setters. setActive switches the border and shadow tint to mark the
 * selected option.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import cd.PaywallPriceBoxBinding
import com.google.android.material.card.MaterialCardView
import com.mivotor.location.tracker.R
import we.dpToPx
import we.resolveColor
import yc.PaywallPriceBoxStyleables

class PaywallPriceBoxView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs) {
    /**
     * The card is passed as parent to the inflated layout, whose text views the setters below
     * fill.
     */
    private val binding = PaywallPriceBoxBinding.inflate(LayoutInflater.from(context), this)

    init {
        radius = 25f
        setStrokeWidth(context.dpToPx(2))
        // The border starts invisible, and setActive at the end of init sets the real color.
        strokeColor = resolveColor(R.color.transparent)

        // Styleable indices: 0 = active, 1 = period, 2 = price, 3 = price per week
        context.obtainStyledAttributes(
            attrs,
            PaywallPriceBoxStyleables.PaywallPriceBoxView,
            0,
            0
        ).apply {
            // An attribute missing from the XML gives null here, which leaves that text view
            // empty.
            setPrice(getString(2))
            setPeriod(getString(1))
            setPricePerWeek(getString(3))
            // setActive runs last so that the active attribute (false when absent) decides the
            // border.
            setActive(getBoolean(0, false))
            // The TypedArray is released once every value has been read, and it must not be used
            // after this.
            recycle()
        }
    }

    private fun setPricePerWeek(pricePerWeek: String?) {
        binding.pricePerWeekText.text = pricePerWeek
    }

    fun setActive(active: Boolean) {
        val borderColor = resolveColor(if (active) R.color.price_box_border else android.R.color.transparent)
        strokeColor = borderColor
        // Shadow colors can only be set from API 28. Older devices keep the default shadow, while
        // the border still changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = borderColor
            outlineAmbientShadowColor = borderColor
        }
    }

    fun setPeriod(period: String?) {
        binding.periodText.text = period
    }

    fun setPrice(price: String?) {
        binding.priceText.text = price
    }
}
