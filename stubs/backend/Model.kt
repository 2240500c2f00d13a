// Stand-in for the app's backend server (not available): a small in-memory replacement for the endpoints app.auth.TrackerApi calls.
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class User(val id: Long) {
    val fingerprints = mutableSetOf<String>()
    var googleSub: String? = null
    var name = ""
    var unit = "metric"
    var battery = 0.0
    var avatar = ""
    var fcmToken = ""
    val locations = mutableListOf<Loc>()
    var latest: Loc? = null
    val insideZones = mutableSetOf<Long>()
}

internal class Loc(val place: String?, val lat: Double, val lng: Double, val createdAt: String, val time: LocalDateTime)

internal class Circle(val id: Long, val code: Long, var name: String, val ownerId: Long) {
    val members = linkedSetOf(ownerId)
}

internal class Zone(
    val id: Long, val ownerId: Long, var name: String, var place: String,
    var lat: Double, var lng: Double, var radius: Long, var entrance: Boolean, var exit: Boolean
) {
    val memberStates = mutableMapOf<Long, Boolean>()
}

internal class ZoneEvent(val userId: Long, val zoneId: Long, val zoneName: String, val arrival: String, var departure: String, val day: LocalDate)

internal class Sos(val identifier: String, val ownerId: Long, val startedTime: String) {
    var place = ""
    var sends = 0
    var lat = 0.0
    var lng = 0.0
    var stopped = false
    var lastTime = ""
}

/** An error reply: status with body {"message": ...}. */
internal class ApiError(val status: Int, override val message: String) : Exception(message)

/** A reply: a JSON value, or raw bytes of the given content type. */
internal class Reply(val status: Int, val json: Any? = emptyMap<String, Any?>(), val bytes: ByteArray? = null, val type: String = "application/json")

// Reading fields of a request body parsed by Moshi into Map<String, Any?> (numbers are Doubles).
internal fun Map<String, Any?>.strOrNull(key: String): String? = this[key] as? String
internal fun Map<String, Any?>.str(key: String): String = strOrNull(key) ?: throw ApiError(422, "$key is required")
internal fun Map<String, Any?>.num(key: String): Double = (this[key] as? Number)?.toDouble() ?: throw ApiError(422, "$key is required")
internal fun Map<String, Any?>.long(key: String): Long = num(key).toLong()
internal fun Map<String, Any?>.bool(key: String, default: Boolean): Boolean = this[key] as? Boolean ?: default

/** Great-circle distance in metres. */
internal fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(min(1.0, a)))
}

/** The bytes of the multipart/form-data part called [name], or null. */
internal fun multipartPart(body: ByteArray, contentType: String, name: String): ByteArray? {
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
        ?.substringAfter('=')?.trim('"') ?: return null
    val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
    val partEnd = "\r\n".toByteArray() + delimiter
    val blankLine = "\r\n\r\n".toByteArray()
    var pos = indexOf(body, delimiter, 0)
    while (pos >= 0) {
        val start = pos + delimiter.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        val headersEnd = indexOf(body, blankLine, start)
        if (headersEnd < 0) break
        val next = indexOf(body, partEnd, headersEnd + blankLine.size)
        if (next < 0) break
        val headers = String(body, start, headersEnd - start, Charsets.ISO_8859_1)
        val partName = headers.lines()
            .firstOrNull { it.trim().startsWith("content-disposition", ignoreCase = true) }
            ?.let { Regex("""\bname="([^"]*)"""").find(it)?.groupValues?.get(1) }
        if (partName == name) return body.copyOfRange(headersEnd + blankLine.size, next)
        pos = next + 2
    }
    return null
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}
