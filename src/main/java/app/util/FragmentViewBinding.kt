/*
 * Lets a Fragment build a FragmentViewBindingDelegate from itself and a factory that maps a View
 * to the binding type.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mivotor.location.tracker.utils.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBindingDelegate(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}
