package host

/** An activity that hands its back presses to a screen first. */
interface BackPressedHost {
    /**
     * The screen registers here to see each back press before the activity does.
     */
    fun setOnBackPressedListener(onBackPressedListener: BackPressedListener)
}
