package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager as SystemBatteryManager
import app.data.TrackerRepository
import app.data.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Follows this device's battery level and shares each new percentage with the circles while the user allows it. */
class BatteryManager(
    context: Context,
    private val userRepository: UserRepository,
    private val repository: TrackerRepository
) {
    // Percent, -1 until the system has reported it
    var batteryLevel = -1
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(SystemBatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(SystemBatteryManager.EXTRA_SCALE, -1)
            if (level < 0 || scale <= 0) return
            val percent = level * 100 / scale
            if (percent == batteryLevel) return
            batteryLevel = percent
            if (userRepository.isBatterySharing()) {
                GlobalScope.launch(Dispatchers.IO) { repository.updateBattery(percent / 100.0) }
            }
        }
    }

    init {
        context.applicationContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }
}
