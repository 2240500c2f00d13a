/*
 * Contract for a flow of message lists, plus showing and dismissing messages.
 */
package app.util

import kotlinx.coroutines.flow.Flow

interface MessageRepository {
    val messages: Flow<List<MessageItem>>

    fun dismissMessage(messageId: Long)

    fun showMessage(resId: Int)
}
