package storage

/** The attribution SDK's identity: the device id sent at install and the user id the server gave back. */
interface AnalyticsDataStore {
    /**
     * Both getters return null until the matching setter stores a value.
     */
    suspend fun getUuid(): String?

    suspend fun getUserId(): String?

    suspend fun setUuid(uuid: String?)

    suspend fun setUserId(userId: String?)
}
