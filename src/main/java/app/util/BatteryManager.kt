package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.data.TrackerRepository
import app.data.UserRepository
import app.data.getErrorMessage
import app.data.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

// The device's battery charge, shared with the circles while the user allows it
class BatteryManager(
    private val context: Context,
    private val userRepository: UserRepository,
    private val repository: TrackerRepository
) {

    // Percent, from the sticky battery broadcast; -1 when unknown
    fun getBatteryLevel(): Int {
        // Registering a null receiver only reads the last sticky battery broadcast. Nothing stays
        // registered.
        val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1
        val level = status.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1)
        // Example: level 45 on scale 50 gives 90. Integer division rounds down.
        return if (level < 0 || scale <= 0) -1 else level * 100 / scale
    }

    // Sends the charge again each time its percentage changes (the broadcast also comes for voltage and
    // temperature, and once on registering, when DeviceRegistrar sends the charge anyway)
    fun startMonitoring() {
        // The receiver below captures this variable, so each broadcast is compared with the last
        // level seen.
        var lastLevel = getBatteryLevel()
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val level = getBatteryLevel()
                if (level == lastLevel) return
                lastLevel = level
                sendBatteryLevel()
            }
        }, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    // The backend keeps the charge as a fraction (circle members show battery * 100)
    fun sendBatteryLevel() {
        val level = getBatteryLevel()
        // Nothing is sent while the user has battery sharing off or while the level is unknown
        // (-1).
        if (!userRepository.isBatterySharing() || level < 0) return
        GlobalScope.launch(Dispatchers.IO) {
            // Example: 90 percent is sent as 0.9.
            val result = repository.updateBattery(level / 100.0)
            Logger.log("update battery success ${result.isSuccessful}, with error ${result.getErrorMessage()}")
        }
    }
}
