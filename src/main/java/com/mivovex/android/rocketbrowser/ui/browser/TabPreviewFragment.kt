/*
 * Shows the tab-preview screen and connects its buttons to the hosting activity and to view models
 * shared with that activity. onAttach requires the activity to implement both
 * TabPreviewAdapter.PreviewTabItemCallback and TabController and keeps it under both types.
 * onViewCreated then wires the buttons, builds the adapter and recycler, and starts a collection
 * bound to the lifecycle. Tab actions go to tabController and privacy toggling goes to
 * browserViewModel, while updateUI restyles the controls and status bar for a given privacy state.
 * The list layout comes from an item style stored through MMKVUtil, except under isVBrowser, where
 * it is fixed to STYLE_FOLD.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeLinearLayout
import com.allen.library.shape.ShapeTextView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.TabController
import com.mivovex.android.rocketbrowser.databinding.LayoutTabPreviewBinding
import com.mivovex.android.rocketbrowser.dialog.DialogHelper
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.rocketbrowser.utils.toast
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.startover_lib.redpacket.clickDelay
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TabPreviewFragment : Fragment() {

    /**
     * Assigned in onAttach from the host activity, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabController: TabController

    /**
     * Same host activity as tabController, viewed through the adapter callback interface and
     * handed to TabPreviewAdapter.
     */
    lateinit var previewTabItemCallback: TabPreviewAdapter.PreviewTabItemCallback

    /**
     * activityViewModel scopes both models to the activity, so this fragment shares their state
     * with the activity and its other fragments.
     */
    val tabViewModel: BrowserTabViewModel by activityViewModel()
    val browserViewModel: BrowserViewModel by activityViewModel()
    lateinit var previewBinding: LayoutTabPreviewBinding
    /**
     * Storage key for the item style, read here in initRecycler and again when opening the style
     * dialog; STYLE_GRID is the fallback when nothing is stored.
     */
    val KEY_ITEM_STYLE = "ItemStyle"
    lateinit var tabPreviewAdapter: TabPreviewAdapter
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // check throws IllegalStateException during attach, so a host without these interfaces
        // fails as soon as the fragment is attached, not on the first click.
        check(context is TabPreviewAdapter.PreviewTabItemCallback) { "activity must implement TabPreviewAdapter.PreviewTabItemCallback" }
        previewTabItemCallback = context
        check(context is TabController) { "activity must implement TabController" }
        tabController = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        previewBinding = LayoutTabPreviewBinding.inflate(inflater, container, false)
        return previewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupTabPreview builds the adapter and recycler before subscribeFlow starts collecting.
        setupTabPreview()
        subscribeFlow()
    }

    fun setupTabPreview() {
        previewBinding.btnCloseAll.onThrottleClick {
            tabController.removeAllTab()
        }
        previewBinding.btnPrivacyBrowse.onThrottleClick {
            // The toast is chosen from the old value: if privacyMode was false, the mode is
            // switched to true and the first message is shown.
            val privacyMode = browserViewModel.currentPrivacyMode()
            browserViewModel.switchPrivacyMode(!privacyMode)
            if (!privacyMode){
                toast("已开启无痕浏览")
            }else{
                toast("已关闭无痕浏览")
            }

        }
        previewBinding.btnNewTab.onThrottleClick {
            // Opens a tab with an empty string argument, then leaves the preview.
            tabController.newTab("")
            tabController.exitPreview()
        }
        previewBinding.btnReturn.onThrottleClick {
            // updateUI may have forced a dark status bar for privacy mode, so the skin-based style
            // is restored before the preview closes.
            resumeActivityStatusBar()
            tabController.exitPreview()
        }
        previewBinding.btnSwitchStyle.onThrottleClick {
            // The dialog gets the current stored style, defaulting to STYLE_GRID, plus a callback
            // object that receives this fragment.
            DialogHelper.showChangeItemStyleDialog(
                requireActivity(),
                MMKVUtil.get(KEY_ITEM_STYLE, TabPreviewAdapter.STYLE_GRID) as Int,
                TabPreviewFragmentSetupTabPreviewClosure5x1(this@TabPreviewFragment)
            )
        }
        if (isBrowser()) {
            // Lookups use ?. so layouts without these two views skip the handlers. Each handler
            // switches only when the mode differs, so tapping the option that is already active
            // does nothing.
            previewBinding.root.findViewById<View>(R.id.privacy_mode_no_shape_any)?.clickDelay {
                val privacyMode = browserViewModel.currentPrivacyMode()
                if (privacyMode) {
                    browserViewModel.switchPrivacyMode(false)
                    toast("已关闭无痕浏览")

                }
            }
            previewBinding.root.findViewById<View>(R.id.privacy_mode_yes_shape_any)?.clickDelay {
                val privacyMode = browserViewModel.currentPrivacyMode()
                if (!privacyMode) {
                    browserViewModel.switchPrivacyMode(true)
                    toast("已开启无痕浏览")
                }
            }
        }

        // Created here so that initRecycler, which runs next, can attach it.
        tabPreviewAdapter = TabPreviewAdapter(previewTabItemCallback)
        initRecycler()
    }

    fun initRecycler() {
        // V browser always shows the carousel; others use the stored item style
        val itemType = if (isVBrowser()) TabPreviewAdapter.STYLE_FOLD else  MMKVUtil.get(KEY_ITEM_STYLE, TabPreviewAdapter.STYLE_GRID) as Int
        // Gives paired items asymmetric side margins: position 0 gets left 6dp and right 14dp,
        // position 1 gets left 14dp and right 6dp, and both get 12dp at the bottom. A NO_POSITION
        // of -1 gives -1 % 2 == -1 in Kotlin, so it takes the odd branch.
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position % 2 == 0) {
                    outRect.right = dip(14)
                    outRect.left = dip(6)
                } else {
                    outRect.left = dip(14)
                    outRect.right = dip(6)
                }
                outRect.bottom = dip(12)
            }
        }
        with(previewBinding.previewTabRecyclerView) {
            // Clears existing child views before the adapter, style and layout manager are set.
            removeAllViews()
            adapter = tabPreviewAdapter
            // The style is set on the adapter before the layout manager is chosen from the same
            // itemType.
            tabPreviewAdapter.setItemStyle(itemType)
            when (itemType) {
                TabPreviewAdapter.STYLE_FOLD -> layoutManager =
                    CarouselLayoutManager(CarouselLayoutManager.VERTICAL)
                TabPreviewAdapter.STYLE_LIST -> layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
                else -> {
                    // Under isYBrowser the grid runs in normal order; otherwise the two-column
                    // grid is reversed like the list style.
                    layoutManager = if (isYBrowser())
                        GridLayoutManager(requireContext(), 2)
                    else
                        GridLayoutManager(
                            requireContext(),
                            2,
                            GridLayoutManager.VERTICAL,
                            true
                        )
                    // The margin decoration applies only to the grid branch, and only when neither
                    // isBrowser nor isYBrowser is true.
                    if (!isBrowser()&&!isYBrowser()){
                        addItemDecoration(itemDecoration)
                    }
                }
            }
        }
    }

    fun subscribeFlow() {
        // The coroutine lives in the view lifecycle scope and is cancelled when the view is
        // destroyed. repeatOnLifecycle runs the given block each time the fragment reaches STARTED
        // and cancels it when the fragment drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            this@TabPreviewFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                TabPreviewFragmentSubscribeFlowClosure1x1(this@TabPreviewFragment)
            )
        }
    }

    fun resumeActivityStatusBar() {
        // The status bar style follows the current skin: dark skin calls setStatusBarDarkMode, any
        // other skin calls setStatusBarLightMode.
        if (SkinManager.isDarkSkin(requireContext())) {
            QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity())
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(requireActivity())
        }

    }

    fun updateUI(isPrivacyModeOn: Boolean) {
        // Under isBrowser, three shaped views are recolored: with privacy on, the yes option gets
        // a filled background and the no option a transparent one, and with privacy off this is
        // reversed.
        if (isBrowser()) {
            if (isPrivacyModeOn) {
                val shape = previewBinding.root.findViewById<ShapeLinearLayout>(R.id.privacy_mode_shape_any)
                shape?.shapeBuilder?.setShapeSolidColor("#503309".toColor())?.into(shape)
                val noShape = previewBinding.root.findViewById<ShapeTextView>(R.id.privacy_mode_no_shape_any)
                noShape?.run {
                    setTextColor("#99FFFFFF".toColor())
                    shapeBuilder?.setShapeSolidColor("#00000000".toColor())?.into(noShape)
                }
                val yesShape = previewBinding.root.findViewById<ShapeTextView>(R.id.privacy_mode_yes_shape_any)
                yesShape?.run {
                    setTextColor("#FFFFFF".toColor())
                    shapeBuilder?.setShapeSolidColor("#FF9600".toColor())?.into(yesShape)
                }

            } else {
                val shape = previewBinding.root.findViewById<ShapeLinearLayout>(R.id.privacy_mode_shape_any)
                shape?.shapeBuilder?.setShapeSolidColor("#CCCCCC".toColor())?.into(shape)
                val noShape = previewBinding.root.findViewById<ShapeTextView>(R.id.privacy_mode_no_shape_any)
                noShape?.run {
                    setTextColor("#1C1C1C".toColor())
                    shapeBuilder?.setShapeSolidColor("#FFFFFF".toColor())?.into(noShape)
                }
                val yesShape = previewBinding.root.findViewById<ShapeTextView>(R.id.privacy_mode_yes_shape_any)
                yesShape?.run {
                    setTextColor("#FFFFFF".toColor())
                    shapeBuilder?.setShapeSolidColor("#00000000".toColor())?.into(yesShape)
                }
            }
        } else if (isVBrowser()) {
            // Uses view?, so nothing happens when the fragment has no view.
            view?.findViewById<View>(R.id.title)?.isSelected = isPrivacyModeOn
        }
        // Every branch ends here, so the background and the selected or checked state of the
        // buttons follow isPrivacyModeOn whatever the variant.
        previewBinding.privacyBackground.show(isPrivacyModeOn)
        previewBinding.btnSwitchStyle.isSelected = isPrivacyModeOn
        previewBinding.btnCloseAll.isSelected = isPrivacyModeOn
        previewBinding.btnPrivacyBrowse.isChecked = isPrivacyModeOn
        previewBinding.btnNewTab.isSelected = isPrivacyModeOn
        previewBinding.btnReturn.isSelected = isPrivacyModeOn
        // With privacy on, the status bar is forced to dark mode whatever the skin; with privacy
        // off, the skin decides again.
        if (isPrivacyModeOn) {
            QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity())
        } else {
            resumeActivityStatusBar()
        }
    }
}
