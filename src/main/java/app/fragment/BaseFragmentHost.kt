/*
 * Routes Fragment's view callbacks to shorter overloads that drop the saved state, and adds the
 * navigation and result helpers the screens share. The helpers need the fragment attached:
 * hostActivity, findNavController and parentFragmentManager all throw otherwise.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/**
 * The Fragment every screen extends. Screens written against the decompiled Fragment may override
 * the two-argument [onCreateView] and the one-argument [onViewCreated].
 */
abstract class BaseFragmentHost : Fragment() {

    /**
     * The saved state is dropped here, so a screen that overrides the short overload never sees
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    /**
     * By default this calls Fragment's own version with null state. That version inflates the
     * layout given to the Fragment constructor, and the no-argument constructor gives none, so a
     * screen that doesn't override this has no view.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? =
        super.onCreateView(inflater, container, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreated(view)
    }

    /** onViewCreated as the decompiled screens override it, without the saved state. */
    open fun onViewCreated(view: View) {
        super.onViewCreated(view, null)
    }

    /** The activity the screen is attached to; throws when it is not attached. */
    val hostActivity: FragmentActivity
        get() = requireActivity()

    /**
     * Throws if no NavController can be found for this fragment.
     */
    fun findNavController(): NavController = NavHostFragment.findNavController(this)

    /** Navigates only when the current destination knows the action, so a second tap does nothing. */
    fun NavController.safeNavigate(directions: NavDirections) {
        // On a double tap, the first navigate moves the current destination to the target, which
        // lacks this action. The second call then finds null and does nothing.
        if (currentDestination?.getAction(directions.actionId) != null) {
            navigate(directions)
        }
    }

    fun NavController.safeNavigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        // resId must be an action id of the current destination. A plain destination id finds no
        // action, and nothing happens.
        if (currentDestination?.getAction(resId) != null) {
            navigate(resId, args, navOptions)
        }
    }

    /** Fills a bundle and leaves it as the result under [key] until a listener takes it. */
    fun setFragmentResultPermanent(key: String, fill: (Bundle) -> Unit) {
        val bundle = Bundle()
        fill(bundle)
        // A started listener for key gets the bundle at once. Otherwise the bundle is kept,
        // replacing any earlier result under key, until a listener is set.
        parentFragmentManager.setFragmentResult(key, bundle)
    }
}
