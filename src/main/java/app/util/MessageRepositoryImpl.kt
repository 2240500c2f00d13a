package app.util

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The messages waiting to be shown as snackbars, oldest first (MainActivity shows and dismisses them). */
class MessageRepositoryImpl : MessageRepository {
    private val pending = MutableStateFlow<List<MessageItem>>(emptyList())
    /**
     * Ids only grow, so dismissing by id removes just that one message even when the same text is
     * queued twice.
     */
    private val nextId = AtomicLong()

    override val messages: StateFlow<List<MessageItem>> = pending

    override fun showMessage(resId: Int) {
        // update retries when the list changes concurrently, so messages added from several
        // threads are kept.
        pending.update { it + MessageItem(nextId.getAndIncrement(), resId, MessageItem.Duration.LONG, null) }
    }

    override fun dismissMessage(messageId: Long) {
        pending.update { list -> list.filterNot { it.id == messageId } }
    }
}
