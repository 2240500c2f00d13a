/*
 * Shows the user's circles as pages of a ViewPager2 with a dash indicator, or an empty-state
 * prompt when there are none. The activity-scoped CirclesViewModel list drives the adapter, the
 * indicator, the circle selected on the map and the SOS enable count, and page swipes also report
 * the selected circle to MapViewModel. The add-circle sheet answers through the "event" key of
 * this destination's saved state, which is read on resume and then cleared. A leave confirmation
 * arrives through the nav-graph-scoped LeaveCircleViewModel, and the adapter's callbacks open the
 * matching dialogs and screens.
 */
package com.mivotor.location.tracker.ui.main.circles

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.IndicatorView
import app.util.setSafeClickListener
import billing.BillingManager
import analytics2.AmplitudeHelper
import app.binding.FragmentCirclesBinding
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.CircleWithMembers
import com.mivotor.location.tracker.data.responses.UserProfile
import com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel
import com.mivotor.location.tracker.ui.main.MainTab
import com.mivotor.location.tracker.ui.main.MapViewModel
import com.mivotor.location.tracker.ui.main.SOSViewModel
import com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel
import app.util.UiEvents
import app.util.UiUtils
import app.util.viewBindingDelegate
import logging.Logger
import navigation.NavControllerHelper
import javax.inject.Inject

class CirclesFragment : HiltCirclesFragmentBase(R.layout.fragment_circles), CircleActionListener {

    @Inject lateinit var billing: BillingManager

    /**
     * These view models are scoped to the activity, so this fragment shares their state with the
     * map and SOS parts of the same screen.
     */
    private val circlesViewModel: CirclesViewModel by viewModels({ requireActivity() })
    private val mapViewModel: MapViewModel by viewModels({ requireActivity() })
    private val sosViewModel: SOSViewModel by viewModels({ requireActivity() })
    private val bottomBehaviorViewModel: BottomBehaviorViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to graph_inner_xml so the leave dialog in that graph and this fragment see the same
     * instance.
     */
    private val leaveCircleViewModel by navGraphViewModels<LeaveCircleViewModel>(R.id.graph_inner_xml) {
        defaultViewModelProviderFactory
    }
    private val binding by viewBindingDelegate(FragmentCirclesBinding::bind)

    /**
     * The adapter and syncer belong to the fragment instance, so setupViewPager reattaches them
     * each time a new view is created.
     */
    private val circlesAdapter = CirclesAdapter(this)
    private val heightSyncer = ViewPagerHeightSyncer()

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject lateinit var uiEvents: UiEvents

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amplitudeHelper.logEvent("navigation_circles_clicked")
        setupViewPager()

        // Each emission toggles the pager against the three empty-state views, so exactly one
        // group is visible.
        circlesViewModel.getCircles().observe(viewLifecycleOwner) { circles ->
            Logger.log("circles $circles")
            binding.viewpager.isVisible = circles.isNotEmpty()
            binding.ivEmpty.isVisible = circles.isEmpty()
            binding.tvEmpty.isVisible = circles.isEmpty()
            binding.tvAddCircle.isVisible = circles.isEmpty()
            circlesAdapter.setCircles(circles)
            binding.indicatorView.notifyDataChanged()
            // getOrNull skips the map update when the current page index is past the end, for
            // example page 2 after the list shrinks to two circles.
            circles.getOrNull(binding.viewpager.currentItem)?.let {
                mapViewModel.onCircleSelected(it)
            }

            // The SOS feature's enabled state depends only on how many circles exist.
            sosViewModel.updateEnabled(circles.size)
        }

        leaveCircleViewModel.selectedCircle.observe(viewLifecycleOwner) {
            // A null selection throws here because of the non-null assertion.
            circlesViewModel.removeMeFromCircle(it!!)
        }

        bottomBehaviorViewModel.stateLiveData.observe(viewLifecycleOwner) {
            // Whenever the bottom sheet changes state, the pager height is re-measured against the
            // page currently shown.
            heightSyncer.syncHeights(binding.viewpager.currentItem)
        }
        bottomBehaviorViewModel.offsetLiveData.observe(viewLifecycleOwner, SlideOffsetLogger::invoke)

        // The reload runs after the observer above is attached, so its result reaches the adapter.
        circlesViewModel.reloadCircles()

        registerNavResultObserver()

        mapViewModel.setDestination(MainTab.CIRCLES)

        uiEvents.updateEvent.observe(viewLifecycleOwner) {
            circlesViewModel.reloadCircles()
        }
    }

    // Reacts to the choice made in the add-circle sheet, delivered through the back stack entry's saved state.
    private fun registerNavResultObserver() {
        val entry = findNavController().getBackStackEntry(R.id.circlesFragment)
        // ON_RESUME fires when the add sheet closes and this entry returns to the foreground,
        // which is when the sheet's answer is available.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains("event")) {
                val result = entry.savedStateHandle.get<String>("event") ?: return@LifecycleEventObserver
                Logger.log("result $result")
                when (result) {
                    "create" -> {
                        amplitudeHelper.logEvent("circles_add_menu_create_new_circle_clicked")
                        // Only the cached subscription state is checked, so users without it are
                        // sent to the paywall instead of the create dialog.
                        val hasSubscription = billing.hasCachedSubscription()
                        if (!hasSubscription) {
                            NavControllerHelper.navigateToPaywall(this)
                        } else {
                            UiUtils.navigate(
                                activityNavController = NavControllerHelper.navFindNavController(this),
                                id = R.id.createCircleDialog,
                            )
                        }
                    }

                    "join" -> {
                        amplitudeHelper.logEvent("circles_add_menu_join_circle_clicked")
                        UiUtils.navigate(
                            activityNavController = NavControllerHelper.navFindNavController(this),
                            id = R.id.enterInviteCodeDialog,
                        )
                    }

                    "cancel" -> {
                        amplitudeHelper.logEvent("circles_add_menu_cancel_clicked")
                    }
                }
                // Clearing the key stops a later resume from replaying the same navigation.
                entry.savedStateHandle["event"] = null
            }
        }
        // The observer is attached to the back stack entry, which outlives this fragment's view.
        entry.lifecycle.addObserver(observer)

        // Removing it when the view is destroyed keeps a recreated view from stacking a second
        // observer on the same entry.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    entry.lifecycle.removeObserver(observer)
                }
            },
        )
    }

    private fun setupViewPager() {
        binding.viewpager.adapter = circlesAdapter
        heightSyncer.setViewPager(binding.viewpager)
        Logger.log("before callback")
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Logger.log("onPageSelected $position")
                super.onPageSelected(position)
                // Before the first list arrives the value is null and the page change is ignored.
                circlesViewModel.getCircles().value?.let {
                    mapViewModel.onCircleSelected(it[position])
                }
            }
        }
        // The callback is kept in a field after being registered on the pager.
        pageChangeCallback!!.also {
            binding.viewpager.registerOnPageChangeCallback(it)
        }
        with(binding.indicatorView) {
            setMode(IndicatorView.MODE_NORMAL)
            // The first colour is for inactive dashes and the second for the dash of the current
            // page.
            setColors(
                ContextCompat.getColor(requireContext(), R.color.day_white_disabled),
                ContextCompat.getColor(requireContext(), R.color.primary),
            )
            setIndicatorStyle(IndicatorView.STYLE_DASH)
            // The indicator follows the pager's pages from here on, and each list update in
            // onViewCreated refreshes its count.
            setupWithViewPager(binding.viewpager)
            notifyDataChanged()
        }

        // The toolbar button and the empty-state text both open the same add sheet.
        binding.btnAddCircle.setSafeClickListener {
            openAddCircleSheet()
        }
        binding.tvAddCircle.setSafeClickListener {
            openAddCircleSheet()
        }
    }

    private fun openAddCircleSheet() {
        amplitudeHelper.logEvent("circles_add_button_clicked")
        findNavController().navigate(R.id.addCircleModalBottomSheet)
    }

    /**
     * Invite sharing goes through the activity-level nav controller and passes the circle's code
     * with the source "invite_member".
     */
    override fun onAddUserClick(item: CircleWithMembers) {
        amplitudeHelper.logEvent("circles_add_member_clicked", CircleIdEventSetter(item))
        UiUtils.navigate(
            activityNavController = NavControllerHelper.navFindNavController(this),
            id = R.id.shareInviteCodeDialog,
            argsBundle = bundleOf("code" to item.code, "source" to "invite_member"),
        )
    }

    override fun onUserClick(item: UserProfile) {
        amplitudeHelper.logEvent("circles_history_open", UserIdEventSetter(item))
        // The member's last location goes to the map before the history screen opens, which uses
        // this fragment's own nav controller.
        mapViewModel.onMemberLocation(item.lastLocation)
        UiUtils.navigate(
            activityNavController = findNavController(),
            id = R.id.historyFragment,
            argsBundle = bundleOf("user" to item),
        )
    }

    /**
     * The leave dialog takes the whole circle; its decision comes back through
     * leaveCircleViewModel.selectedCircle.
     */
    override fun onLeaveCircle(item: CircleWithMembers) {
        UiUtils.navigate(
            activityNavController = findNavController(),
            id = R.id.leaveCircleDialog,
            argsBundle = bundleOf("circle" to item),
        )
    }

    override fun onEditCircle(item: CircleWithMembers) {
        UiUtils.navigate(
            activityNavController = findNavController(),
            id = R.id.circleSettingsFragment,
            argsBundle = bundleOf("circle" to item),
        )
    }
}

/**
 * Lets the fragment write binding.viewpager for the binding's viewPager view.
 */
private val FragmentCirclesBinding.viewpager get() = viewPager
