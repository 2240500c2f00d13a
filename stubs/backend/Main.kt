// Stand-in for the app's backend server (not available): a small in-memory replacement for the endpoints app.auth.TrackerApi calls.
package backend

/** Runs the stand-in backend alone: port args[0] (default 8089), until the process is killed. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8089
    TrackerBackend(port).start()
    println("TrackerBackend listening on http://127.0.0.1:$port/")
    Thread.currentThread().join()
}
