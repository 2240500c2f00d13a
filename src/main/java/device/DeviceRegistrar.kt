package device

import app.data.UserRepository
import app.util.BatteryManager

// This device's user and battery, registered once by the application
object DeviceRegistrar {

    data class DeviceInfo(val userId: Long)

    data class DeviceStatus(val batteryLevel: Int)

    /**
     * These are set by register. Calling deviceInfo or deviceStatus before register throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userRepository: UserRepository
    private lateinit var batteryManager: BatteryManager

    // Sends the battery level now, on each change and each time the user turns battery sharing on
    fun register(userRepository: UserRepository, batteryManager: BatteryManager) {
        this.userRepository = userRepository
        this.batteryManager = batteryManager
        batteryManager.startMonitoring()
        // This observer stays for the app's lifetime. A LiveData that already holds a value calls
        // it at once.
        userRepository.getBatterySharingEnabledLive().observeForever { enabled ->
            if (enabled) batteryManager.sendBatteryLevel()
        }
    }

    fun deviceInfo() = DeviceInfo(userRepository.getMyUserIdCached())

    fun deviceStatus() = DeviceStatus(batteryManager.getBatteryLevel())
}
