/*
 * Fans each message out to every planted DebugTree, which writes it to Logcat under one fixed tag
 * with any throwable's stack trace. The many short names all funnel into send with a priority, so
 * with no tree planted, messages are dropped.
 */
package logging

import android.util.Log

/** The app's log: each message goes to every planted tree (BaseApp plants a [DebugTree]). */
object Logger {

    open class DebugTree {
        open fun log(priority: Int, message: String?, throwable: Throwable?) {
            // Joins message and stack trace with a newline, dropping whichever is null, so a
            // throwable without a message logs only its trace.
            val text = listOfNotNull(message, throwable?.let { Log.getStackTraceString(it) }).joinToString("\n")
            Log.println(priority, "LocationTracker", text)
        }
    }

    private val trees = mutableListOf<DebugTree>()

    // Callers that reach the log as Logger.instance
    val instance: Logger get() = this

    fun plant(tree: DebugTree) {
        trees += tree
    }

    private fun send(priority: Int, message: String?, throwable: Throwable? = null) =
        trees.forEach { it.log(priority, message, throwable) }

    fun d(message: String) = send(Log.DEBUG, message)

    fun debug(message: String) = d(message)

    fun log(message: String) = d(message)

    fun i(message: String) = send(Log.INFO, message)

    fun info(message: String) = i(message)

    fun w(message: String) = send(Log.WARN, message)

    fun warn(message: String) = w(message)

    fun e(message: String?, vararg args: Any?) =
        send(Log.ERROR, if (args.isEmpty()) message else "$message ${args.joinToString()}")

    fun e(throwable: Throwable?) = send(Log.ERROR, throwable?.message, throwable)

    fun error(message: String) = e(message)

    fun error(throwable: Throwable?) = e(throwable)

    fun exception(throwable: Throwable) = e(throwable)
}
