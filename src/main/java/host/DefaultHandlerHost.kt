package host

/** An activity that hands its back presses to a screen first. */
interface DefaultHandlerHost {
    fun setOnBackPressedListener(onBackPressedListener: BackPressedListener)
}
