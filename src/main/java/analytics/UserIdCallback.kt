package analytics

/**
 * Callback that receives the user id.
 */
fun interface UserIdCallback {
    /**
     * Called with the user id.
     */
    fun onUserId(userId: String)
}
