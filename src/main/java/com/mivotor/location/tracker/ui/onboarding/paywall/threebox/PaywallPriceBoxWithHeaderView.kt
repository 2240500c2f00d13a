/*
 * Draws the same rounded price-option card with an extra header strip showing a title, filling all
 * texts from XML attributes or setters. setActive recolors the border, shadow and header
 * background together, so the header takes the border color when selected and the box background
 * otherwise.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import cd.PaywallPriceBoxWithHeaderBinding
import com.google.android.material.card.MaterialCardView
import com.mivotor.location.tracker.R
import we.dpToPx
import we.resolveColor
import yc.PaywallPriceBoxStyleables

class PaywallPriceBoxWithHeaderView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs) {
    /**
     * The card is passed as parent to the inflated layout, whose views the setters below fill.
     */
    private val binding = PaywallPriceBoxWithHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        radius = 25f
        setStrokeWidth(context.dpToPx(2))
        // The border starts invisible, and setActive at the end of init replaces it.
        strokeColor = resolveColor(R.color.transparent)

        // Styleable indices: 0 = header title, 1 = active, 2 = period, 3 = price, 4 = price per week
        context.obtainStyledAttributes(attrs, PaywallPriceBoxStyleables.PaywallPriceBoxWithHeaderView, 0, 0).apply {
            // A missing attribute gives null, which leaves that text empty.
            setPrice(getString(3))
            setPeriod(getString(2))
            setPricePerWeek(getString(4))
            setHeaderTitle(getString(0))
            // Called last, so the header background is set even when no active attribute is given;
            // absent means false, giving price_box_background.
            setActive(getBoolean(1, false))
            recycle()
        }
    }

    fun setActive(active: Boolean) {
        val borderColor = resolveColor(if (active) R.color.price_box_border else android.R.color.transparent)
        // When active is true, the header and border share price_box_border. When it is false, the
        // border is transparent and the header uses price_box_background.
        val headerBackgroundColor = resolveColor(if (active) R.color.price_box_border else R.color.price_box_background)

        strokeColor = borderColor
        binding.headerContainer.setBackgroundColor(headerBackgroundColor)

        // Shadow colors exist only from API 28, so older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = borderColor
            outlineAmbientShadowColor = borderColor
        }
    }

    fun setHeaderTitle(headerTitle: String?) {
        binding.headerTitleText.text = headerTitle
    }

    fun setPeriod(period: String?) {
        binding.periodText.text = period
    }

    fun setPrice(price: String?) {
        binding.priceText.text = price
    }

    fun setPricePerWeek(pricePerWeek: String?) {
        binding.pricePerWeekText.text = pricePerWeek
    }
}
