package com.mivotor.location.tracker.ui.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding.ButtonWithIconsBinding
import com.mivotor.location.tracker.R
import extensions.getResourceIdOrNull

@SuppressLint("ClickableViewAccessibility")
class HigButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ButtonWithIconsBinding =
        ButtonWithIconsBinding.bind(LayoutInflater.from(context).inflate(R.layout.hig_button, this, true))

    init {
        // Parse custom attributes (index 2: title, 1: right icon, 0: left icon)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HigButton, defStyleAttr, 0)
        val buttonTitle = typedArray.getString(R.styleable.HigButton_higTitle)
        val buttonIconRight = typedArray.getResourceIdOrNull(R.styleable.HigButton_higIconRight)
        val buttonIconLeft = typedArray.getResourceIdOrNull(R.styleable.HigButton_higIconLeft)
        // Every attribute must be read before recycling; the TypedArray cannot be used afterwards.
        typedArray.recycle()

        // Set the title
        binding.buttonTitle.text = buttonTitle

        // Set the right icon if it exists
        buttonIconRight?.let {
            // Only icons given in XML are shown; a missing attribute leaves that icon's layout
            // visibility unchanged.
            binding.iconRight.visibility = View.VISIBLE
            binding.iconRight.setImageResource(it)
        }

        // Set the left icon if it exists
        buttonIconLeft?.let {
            binding.iconLeft.visibility = View.VISIBLE
            binding.iconLeft.setImageResource(it)
        }

        // Set the background of the button
        setBackgroundResource(R.drawable.bg_fab_button)

        // Set up touch listener for pressed state
        setOnTouchListener { view, event ->
            handleTouch( this,view, event)
        }
    }

    private fun handleTouch( button: HigButton, view: View, event: MotionEvent): Boolean {
        // A disabled button never dims, and the event still goes to the default handling.
        if (!button.isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dimTitle()
            }
            // CANCEL also restores the colour, so the title does not stay dimmed when the gesture
            // is taken away from this view.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                restoreTitle()
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the title colour changes.
        return false
    }

    // Switch the title to the semi-transparent white color while pressed
    private fun dimTitle() {
        binding.buttonTitle.setTextColor(ContextCompat.getColor(context, R.color.white_50))
    }

    // Switch the title back to plain white when released
    private fun restoreTitle() {
        binding.buttonTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    // Getter and setter for the button title
    fun getTitle(): String = binding.buttonTitle.text.toString()

    fun setTitle(text: String) {
        binding.buttonTitle.text = text
    }

    /**
     * Resolves the string resource and goes through setTitle(String).
     */
    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    // Handle enabling/disabling the button and update alpha
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Update opacity based on enabled state
        binding.root.alpha = if (enabled) 1f else 0.35f
    }
}
