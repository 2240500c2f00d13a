package permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

// The system settings screen of this app, where the user can grant a denied permission
fun Fragment.openAppSettings() {
    // The package URI opens this app's details page, not the general app list.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
    startActivity(intent)
}
