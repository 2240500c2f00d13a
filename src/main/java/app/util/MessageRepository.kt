package app.util

import kotlinx.coroutines.flow.v_2

interface MessageRepository {
    fun getMessages(): v_2<List<MessageItem>>

    fun dismissMessage(messageId: Long)

    fun showMessage(resId: Int)
}
