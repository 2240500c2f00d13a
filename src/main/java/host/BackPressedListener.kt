package host

/** Gets the back press first; returns true to let the activity handle it as well. */
fun interface BackPressedListener {
    /**
     * This runs on each back press, before the activity acts on it.
     */
    fun onBackPressed(): Boolean
}
