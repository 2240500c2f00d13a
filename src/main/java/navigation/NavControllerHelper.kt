package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.mivotor.location.tracker.R

object NavControllerHelper {

    // The activity's NavController (graph_base), for screens shown over the main screen
    fun navFindNavController(fragment: Fragment): NavController =
        Navigation.findNavController(fragment.requireActivity(), R.id.navFragmentBase)

    fun navigateToPaywall(fragment: Fragment, args: Bundle? = null) {
        navFindNavController(fragment).navigate(R.id.paywallFragment, args)
    }
}
