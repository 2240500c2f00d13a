package host

/** The activity that runs the app's flow: finishFlow starts it again from the beginning (after the account is deleted). */
interface Host {
    /**
     * Screens call this; the activity does the restart itself.
     */
    fun finishFlow()
}
