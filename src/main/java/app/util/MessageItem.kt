package app.util

import androidx.annotation.StringRes

/** A message waiting to be shown as a snackbar (MainActivity.showMessages). */
data class MessageItem(
    val id: Long,
    @StringRes val resId: Int,
    val duration: Duration,
    val action: Any?
) {
    /**
     * MessageRepositoryImpl queues every message as LONG.
     */
    enum class Duration { LONG, SHORT, INDEFINITE }
}
