package device

import app.data.UserRepository
import app.util.BatteryManager

/** This device's user and battery, registered at app start, for screens that show the user's own values. */
object DeviceRegistrar {

    class DeviceInfo(val userId: Long)

    class DeviceStatus(val batteryLevel: Int)

    private lateinit var userRepository: UserRepository
    private lateinit var batteryManager: BatteryManager

    fun register(userRepository: UserRepository, batteryManager: BatteryManager) {
        this.userRepository = userRepository
        this.batteryManager = batteryManager
    }

    fun deviceInfo() = DeviceInfo(userRepository.getMyUserIdCached())

    fun deviceStatus() = DeviceStatus(batteryManager.batteryLevel)
}
