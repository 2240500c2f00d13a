// Stand-in for the app's backend server (not available): a small in-memory replacement for the endpoints app.auth.TrackerApi calls.
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

/** HTTP server on 127.0.0.1:[port]; all state is in memory and guarded by one lock. */
class TrackerBackend(private val port: Int) {
    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private val users = HashMap<Long, User>()
    private val accessTokens = HashMap<String, Long>()
    private val refreshTokens = HashMap<String, Long>()
    private val circles = LinkedHashMap<Long, Circle>()
    private val zones = LinkedHashMap<Long, Zone>()
    private val zoneEvents = mutableListOf<ZoneEvent>()
    private val sos = HashMap<String, Sos>()
    private val avatars = HashMap<String, ByteArray>()
    private val attribution = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val attributionIds = HashMap<String, String>()
    private var nextUserId = 1L
    private var nextCircleId = 1L
    private var nextZoneId = 1L
    private var nextAvatar = 1L

    fun start() {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val ex = Executors.newFixedThreadPool(8)
        s.executor = ex
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        executor = ex
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Test helper: invalidates every current access token (refresh tokens stay valid). */
    fun expireAccessTokens() = synchronized(lock) { accessTokens.clear() }

    /** Test helper: what the attribution server received, in order, as (endpoint, body). */
    fun attributionRequests(): List<Pair<String, Map<String, Any?>>> = synchronized(lock) { attribution.toList() }

    /** Test helper: the SOS calls [userId] sent, as (place, stopped). */
    fun sosOf(userId: Long) = synchronized(lock) { sos.values.filter { it.ownerId == userId }.map { it.place to it.stopped } }

    /** Test helper: how many times [userId]'s app sent its SOS calls. */
    fun sosSends(userId: Long) = synchronized(lock) { sos.values.filter { it.ownerId == userId }.sumOf { it.sends } }

    /** Test helper: the FCM token kept for the user. */
    fun fcmToken(userId: Long): String? = synchronized(lock) { users[userId]?.fcmToken }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val raw = ex.requestBody.readBytes()
            synchronized(lock) { route(ex, raw) }
        } catch (e: ApiError) {
            Reply(e.status, mapOf("message" to e.message))
        } catch (e: Exception) {
            Reply(500, mapOf("message" to e.toString()))
        }
        try {
            val bytes = reply.bytes ?: json.toJson(reply.json).toByteArray(Charsets.UTF_8)
            ex.responseHeaders.set("Content-Type", if (reply.bytes != null) reply.type else "application/json; charset=utf-8")
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    private fun parse(raw: ByteArray): Map<String, Any?> {
        if (raw.isEmpty()) return emptyMap()
        val value = try {
            json.fromJson(String(raw, Charsets.UTF_8))
        } catch (e: JsonEncodingException) {
            throw ApiError(422, "invalid JSON")
        } catch (e: JsonDataException) {
            throw ApiError(422, "invalid JSON")
        }
        @Suppress("UNCHECKED_CAST")
        return value as? Map<String, Any?> ?: throw ApiError(422, "a JSON object is expected")
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun caller(ex: HttpExchange): User? = ex.requestHeaders["Authorization"].orEmpty()
        .firstNotNullOfOrNull { header -> accessTokens[header.removePrefix("Bearer ").trim()]?.let { users[it] } }

    private fun route(ex: HttpExchange, raw: ByteArray): Reply {
        val seg = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
        val key = ex.requestMethod.uppercase() + " /" + seg.joinToString("/") { if (it.toLongOrNull() != null) "#" else it }
        val q = query(ex.requestURI.rawQuery)
        fun me(): User = caller(ex) ?: throw ApiError(401, "unauthorized")
        fun body() = parse(raw)
        fun id(i: Int) = seg[i].toLong()
        fun ok() = Reply(200)
        fun intParam(name: String) = q[name]?.toIntOrNull() ?: throw ApiError(422, "$name is required")

        if (key.startsWith("GET /avatars/") && seg.size == 2) {
            me()
            val bytes = avatars["avatars/${seg[1]}"] ?: throw ApiError(404, "avatar not found")
            return Reply(200, bytes = bytes, type = "image/jpeg")
        }
        return when (key) {
            "POST /api/user/auth/login" -> login(body())
            "POST /api/user/auth/google" -> google(body())
            "POST /api/user/auth/refresh-token" -> refresh(body())
            "DELETE /api/user" -> { deleteUser(me()); ok() }
            "GET /api/user/profile" -> me().let { Reply(200, profile(it, it.name)) }
            "PUT /api/user/unit" -> { me().unit = body().str("unit"); ok() }
            "PUT /api/user/battery" -> { me().battery = body().num("battery"); ok() }
            "PUT /api/user/name" -> { me().name = body().str("name"); ok() }
            "PUT /api/user/fcm-token" -> { me().fcmToken = body().str("fcm_token"); ok() }
            "POST /api/user/avatar" -> uploadAvatar(me(), ex.requestHeaders.getFirst("Content-Type").orEmpty(), raw)
            "GET /api/circles" -> Reply(200, circlesOf(me()))
            "POST /api/circles" -> createCircle(me(), body())
            "POST /api/circles/join" -> { joinCircle(me(), body().long("code")); ok() }
            "PUT /api/circles/#" -> { renameCircle(me(), id(2), body()); ok() }
            "POST /api/circles/#/remove-member" -> { removeMember(me(), id(2), body().long("member_id")); ok() }
            "DELETE /api/circles/#" -> { deleteCircle(me(), id(2)); ok() }
            "POST /api/locations" -> { addLocation(me(), body()); ok() }
            "GET /api/history/#/locations" -> Reply(200, locationHistory(me(), id(2), intParam("month"), intParam("year")))
            "GET /api/history/#/geozones" -> Reply(200, zoneHistory(me(), id(2), intParam("month"), intParam("year")))
            "GET /api/geozones" -> me().let { u -> Reply(200, zones.values.filter { it.ownerId == u.id }.map { zoneJson(it) }) }
            "POST /api/geozones" -> createZone(me(), body())
            "PUT /api/geozones/#" -> { updateZone(ownZone(me(), id(2)), body()); ok() }
            "DELETE /api/geozones/#" -> { deleteZone(ownZone(me(), id(2))); ok() }
            "GET /api/geozones/#/notifications" -> Reply(200, zoneNotifications(ownZone(me(), id(2))))
            "PUT /api/geozones/#/notifications" -> { updateNotifications(ownZone(me(), id(2)), body()); ok() }
            "POST /api/sos" -> { sendSos(me(), body()); ok() }
            "POST /api/sos/stop" -> { stopSos(body()); ok() }
            "POST /attribution/install" -> attributionInstall(body())
            "POST /attribution/subscribe", "POST /attribution/inapp" -> attributionPurchase(seg[1], body())
            else -> throw ApiError(404, "not found")
        }
    }

    // ---- auth ----

    private fun issueTokens(user: User): Reply {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return Reply(200, mapOf("access_token" to access, "refresh_token" to refresh, "expire" to 3600L))
    }

    private fun userByFingerprint(fingerprint: String): User? = users.values.find { fingerprint in it.fingerprints }

    private fun newUser(fingerprint: String): User =
        User(nextUserId++).also { it.fingerprints += fingerprint; users[it.id] = it }

    private fun login(body: Map<String, Any?>): Reply {
        val fingerprint = body.str("fingerprint")
        val user = userByFingerprint(fingerprint) ?: newUser(fingerprint)
        body.strOrNull("fcm_token")?.let { user.fcmToken = it }
        return issueTokens(user)
    }

    private fun google(body: Map<String, Any?>): Reply {
        val fingerprint = body.str("fingerprint")
        val sub = body.str("token")
        val owner = users.values.find { it.googleSub == sub }
        val user = if (owner != null) {
            users.values.forEach { it.fingerprints -= fingerprint }
            owner.also { it.fingerprints += fingerprint }
        } else {
            (userByFingerprint(fingerprint) ?: newUser(fingerprint)).also { it.googleSub = sub }
        }
        return issueTokens(user)
    }

    private fun refresh(body: Map<String, Any?>): Reply {
        val userId = refreshTokens.remove(body.strOrNull("refresh_token").orEmpty())
        val user = userId?.let { users[it] } ?: throw ApiError(422, "invalid refresh token")
        return issueTokens(user)
    }

    private fun deleteUser(user: User) {
        circles.values.removeAll { it.ownerId == user.id }
        circles.values.forEach { it.members -= user.id }
        zones.values.removeAll { it.ownerId == user.id }
        accessTokens.values.removeAll { it == user.id }
        refreshTokens.values.removeAll { it == user.id }
        zoneEvents.removeAll { it.userId == user.id }
        users -= user.id
    }

    // ---- profile ----

    private fun profile(u: User, name: String): Map<String, Any?> = mapOf(
        "id" to u.id, "name" to name, "battery" to u.battery, "unit" to u.unit, "avatar" to u.avatar,
        "latest_location" to u.latest?.let {
            mapOf("place" to it.place, "latitude" to it.lat, "longitude" to it.lng, "created_at" to it.createdAt)
        }
    )

    private fun uploadAvatar(user: User, contentType: String, raw: ByteArray): Reply {
        val bytes = multipartPart(raw, contentType, "image") ?: throw ApiError(422, "image part is required")
        val path = "avatars/${user.id}-${nextAvatar++}.jpg"
        avatars[path] = bytes
        user.avatar = path
        return Reply(200, mapOf("avatar" to path))
    }

    // ---- circles ----

    private fun sharesCircle(a: Long, b: Long) = circles.values.any { a in it.members && b in it.members }

    private fun circle(id: Long) = circles[id] ?: throw ApiError(404, "Circle not found")

    private fun circlesOf(me: User) = circles.values.filter { me.id in it.members }.map { c ->
        mapOf(
            "id" to c.id, "code" to c.code, "is_owner" to (c.ownerId == me.id), "name" to c.name,
            "members" to c.members.mapNotNull { users[it] }.map { profile(it, if (it.id == me.id) "Me" else it.name) }
        )
    }

    private fun createCircle(me: User, body: Map<String, Any?>): Reply {
        val name = body.strOrNull("name")
        if (name.isNullOrBlank()) throw ApiError(422, "name is required")
        var code: Long
        do code = Random.nextLong(100000, 1000000) while (circles.values.any { it.code == code })
        val c = Circle(nextCircleId++, code, name, me.id)
        circles[c.id] = c
        return Reply(200, mapOf("id" to c.id, "code" to c.code, "name" to c.name))
    }

    private fun joinCircle(me: User, code: Long) {
        val c = circles.values.find { it.code == code } ?: throw ApiError(404, "Circle with this code was not found")
        c.members += me.id
    }

    private fun renameCircle(me: User, id: Long, body: Map<String, Any?>) {
        val c = circle(id)
        if (c.ownerId != me.id) throw ApiError(422, "only the owner can rename the circle")
        val name = body.strOrNull("name")
        if (name.isNullOrBlank()) throw ApiError(422, "name is required")
        c.name = name
    }

    private fun removeMember(me: User, id: Long, memberId: Long) {
        val c = circle(id)
        if (memberId !in c.members) throw ApiError(404, "Member not found")
        if (me.id != c.ownerId && me.id != memberId) throw ApiError(422, "only the owner can remove members")
        if (memberId == c.ownerId) circles -= c.id else c.members -= memberId
    }

    private fun deleteCircle(me: User, id: Long) {
        val c = circle(id)
        if (c.ownerId != me.id) throw ApiError(422, "only the owner can delete the circle")
        circles -= c.id
    }

    // ---- locations and history ----

    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private fun addLocation(me: User, body: Map<String, Any?>) {
        val createdAt = body.str("created_at")
        val time = try {
            LocalDateTime.parse(createdAt, timeFormat)
        } catch (e: DateTimeParseException) {
            throw ApiError(422, "created_at must be yyyy-MM-dd HH:mm:ss")
        }
        val loc = Loc(body.strOrNull("place"), body.num("latitude"), body.num("longitude"), createdAt, time)
        me.locations += loc
        me.latest = loc
        for (z in zones.values.filter { it.ownerId == me.id || sharesCircle(me.id, it.ownerId) }) {
            val inside = haversine(loc.lat, loc.lng, z.lat, z.lng) <= z.radius
            val wasInside = z.id in me.insideZones
            if (inside && !wasInside) {
                me.insideZones += z.id
                zoneEvents += ZoneEvent(me.id, z.id, z.name, createdAt, "", time.toLocalDate())
            } else if (!inside && wasInside) {
                me.insideZones -= z.id
                zoneEvents.lastOrNull { it.userId == me.id && it.zoneId == z.id && it.departure == "" }?.departure = createdAt
            }
        }
    }

    private fun historyTarget(me: User, userId: Long): User {
        val target = users[userId]
        if (target == null || (userId != me.id && !sharesCircle(me.id, userId))) throw ApiError(404, "User not found")
        return target
    }

    private fun locationHistory(me: User, userId: Long, month: Int, year: Int): Map<String, Any?> {
        val days = TreeMap<String, MutableList<Map<String, Any?>>>()
        for (l in historyTarget(me, userId).locations.filter { it.time.year == year && it.time.monthValue == month }) {
            val day = l.time.toLocalDate().toString()
            days.getOrPut(day) { mutableListOf() } += mapOf(
                "place" to (l.place ?: ""), "latitude" to l.lat, "longitude" to l.lng,
                "date" to day, "created_at" to l.createdAt, "updated_at" to l.createdAt
            )
        }
        return days.mapValues { mapOf("items" to it.value) }
    }

    private fun zoneHistory(me: User, userId: Long, month: Int, year: Int): Map<String, Any?> {
        historyTarget(me, userId)
        val days = TreeMap<String, MutableList<Map<String, Any?>>>()
        for (e in zoneEvents.filter { it.userId == userId && it.day.year == year && it.day.monthValue == month }) {
            val day = e.day.toString()
            days.getOrPut(day) { mutableListOf() } +=
                mapOf("name" to e.zoneName, "arrival" to e.arrival, "departure" to e.departure, "date" to day)
        }
        return days.mapValues { mapOf("items" to it.value) }
    }

    // ---- geozones ----

    private fun zoneJson(z: Zone): Map<String, Any?> = mapOf(
        "id" to z.id, "name" to z.name, "place" to z.place, "latitude" to z.lat, "longitude" to z.lng, "radius" to z.radius
    )

    private fun ownZone(me: User, id: Long): Zone =
        zones[id]?.takeIf { it.ownerId == me.id } ?: throw ApiError(404, "Zone not found")

    private fun createZone(me: User, body: Map<String, Any?>): Reply {
        val name = body.strOrNull("name")
        if (name.isNullOrBlank()) throw ApiError(422, "name is required")
        val z = Zone(
            nextZoneId++, me.id, name, body.strOrNull("place").orEmpty(), body.num("latitude"), body.num("longitude"),
            body.long("radius"), body.bool("notification_entrance", true), body.bool("notification_exit", true)
        )
        zones[z.id] = z
        return Reply(200, zoneJson(z))
    }

    private fun updateZone(z: Zone, body: Map<String, Any?>) {
        val name = body.strOrNull("name")
        if (name != null && name.isBlank()) throw ApiError(422, "name is required")
        name?.let { z.name = it }
        body.strOrNull("place")?.let { z.place = it }
        if (body["latitude"] != null) z.lat = body.num("latitude")
        if (body["longitude"] != null) z.lng = body.num("longitude")
        if (body["radius"] != null) z.radius = body.long("radius")
    }

    private fun deleteZone(z: Zone) {
        zones -= z.id
        users.values.forEach { it.insideZones -= z.id }
    }

    private fun zoneNotifications(z: Zone): Map<String, Any?> {
        val memberIds = circles.values.filter { z.ownerId in it.members }.flatMap { it.members }.distinct() - z.ownerId
        val members = memberIds.mapNotNull { users[it] }.map {
            mapOf("id" to it.id, "name" to it.name, "unit" to it.unit, "avatar" to it.avatar, "state" to (z.memberStates[it.id] ?: true))
        }
        return zoneJson(z) + mapOf("notification_entrance" to z.entrance, "notification_exit" to z.exit, "notification_members" to members)
    }

    private fun updateNotifications(z: Zone, body: Map<String, Any?>) {
        z.entrance = body.bool("notification_entrance", z.entrance)
        z.exit = body.bool("notification_exit", z.exit)
        for (m in body["notification_members"] as? List<*> ?: emptyList<Any?>()) {
            @Suppress("UNCHECKED_CAST")
            val member = m as? Map<String, Any?> ?: throw ApiError(422, "notification_members must hold objects")
            z.memberStates[member.long("user_id")] = member.bool("state", true)
        }
    }

    // ---- SOS ----

    private fun sendSos(me: User, body: Map<String, Any?>) {
        val identifier = body.str("identifier")
        val s = sos.getOrPut(identifier) { Sos(identifier, me.id, body.strOrNull("started_time").orEmpty()) }
        if (s.stopped) throw ApiError(422, "SOS stopped")
        s.sends++
        body.strOrNull("place")?.let { s.place = it }
        s.lat = body.num("latitude")
        s.lng = body.num("longitude")
    }

    private fun stopSos(body: Map<String, Any?>) {
        val s = sos[body.str("identifier")] ?: throw ApiError(404, "SOS not found")
        s.stopped = true
        s.lastTime = body.strOrNull("last_time").orEmpty()
    }

    // ---- attribution server (attribution_base_url): the analytics SDK's install and purchase reports ----

    private fun attributionInstall(body: Map<String, Any?>): Reply {
        val id = attributionIds.getOrPut(body.str("userId")) { UUID.randomUUID().toString() }
        attribution += "install" to body
        return Reply(200, mapOf("uuid" to id, "attributed" to false))
    }

    private fun attributionPurchase(endpoint: String, body: Map<String, Any?>): Reply {
        listOf("adid", "userId", "productId", "purchaseId").forEach { body.str(it) }
        attribution += endpoint to body
        return Reply(200, mapOf("isActive" to true, "environment" to "sandbox"))
    }
}
