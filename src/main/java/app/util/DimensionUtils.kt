package app.util

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.navOptions

object DimensionUtils {

    // A second tap while the destination is already shown does not open it again
    fun navigate(activityNavController: NavController, id: Int, argsBundle: Bundle? = null) {
        if (activityNavController.currentDestination?.id == id) return
        activityNavController.navigate(id, argsBundle)
    }
}

// Opens the destination in place of popUpTo, which leaves the back stack
fun NavController.navigateWithPopUp(id: Int, args: Bundle?, popUpTo: Int) {
    navigate(id, args, navOptions { popUpTo(popUpTo) { inclusive = true } })
}
