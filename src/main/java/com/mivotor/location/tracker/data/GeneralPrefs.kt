package com.mivotor.location.tracker.data

import android.content.Context
import android.content.SharedPreferences

/**
 * A helper class for managing general application preferences using Android's SharedPreferences.
 * It provides a simplified interface for storing and retrieving boolean and string values.
 *
 * @param context The application context, used to access SharedPreferences.
 */
class GeneralPrefs(context: Context) {

    companion object {
        /**
         * Changing this name points the helper at a new, empty preferences file. Values saved
         * under the old name stay in the old file and are no longer read.
         */
        private const val PREFS_NAME = "general_app_prefs"
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Each key holds one type, so reading a
     * key with the wrong getter throws ClassCastException.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Retrieves a boolean value from the SharedPreferences.
     *
     * @param key The key of the value to retrieve.
     * @param defaultValue The value to return if the key does not exist.
     * @return The boolean value associated with the key, or the defaultValue if the key is not found.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    /**
     * Retrieves a string value from the SharedPreferences.
     *
     * @param key The key of the value to retrieve.
     * @param defaultValue The value to return if the key does not exist.
     * @return The string value associated with the key, or the defaultValue if the key is not found.
     */
    fun getString(key: String, defaultValue: String): String =
        prefs.getString(key, defaultValue) ?: defaultValue

    /**
     * Saves a boolean value to the SharedPreferences.
     *
     * @param key The key under which to store the value.
     * @param value The boolean value to store.
     */
    fun setBoolean(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a disk failure is not reported.
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Saves a string value to the SharedPreferences.
     *
     * @param key The key under which to store the value.
     * @param value The string value to store.
     */
    fun setString(key: String, value: String) {
        // Writing a string under a key that earlier held a boolean replaces it, and a later
        // getBoolean on that key throws.
        prefs.edit().putString(key, value).apply()
    }
}
