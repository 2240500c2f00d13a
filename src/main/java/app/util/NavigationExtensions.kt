package app.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.mivotor.location.tracker.R

// Navigates unless the destination is already shown (a second tap on the same button)
fun NavController.navigateSafe(@IdRes destinationId: Int, args: Bundle? = null) {
    if (currentDestination?.id != destinationId) {
        navigate(destinationId, args)
    }
}

// The activity's NavController (graph_base), for screens outside the bottom sheet's graph
fun Fragment.findNavControllerSafeSettings(): NavController =
    (requireActivity().supportFragmentManager.findFragmentById(R.id.navFragmentBase) as NavHostFragment).navController

fun Fragment.openPaywall(args: Bundle? = null) {
    findNavControllerSafeSettings().navigateSafe(R.id.paywallFragment, args)
}

fun Fragment.openPremiumScreen() {
    openPaywall(bundleOf("source" to "settings"))
}

fun Fragment.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
    )
}
