/*
 * Runs a search screen: the text field, the search button and the keyboard's search action collect
 * a query and send it to BrowserActivity in an intent. A RecyclerView built from a ConcatAdapter
 * lists history and recommendations, and, when the screen was opened from home, clipboard content.
 * The fragment is the callback target for its adapters and the engine sheet, and it passes history
 * deletions, engine switches and history saves to SearchViewModel. initView must create the
 * adapters before ensureClipboard in onResume can use them. Each search also asks the
 * activity-scoped interstitial ad view model to load an ad.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.repository.db.entity.SearchHistoryEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.BrowserDelegate
import com.mivovex.android.rocketbrowser.databinding.FragmentSearchBinding
import com.mivovex.android.rocketbrowser.dialog.BottomSheetDialogHelper
import com.mivovex.android.rocketbrowser.dialog.DialogHelper
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.search.adapter.CurrentUrlAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchClipboardAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchRecommendAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchRecommendSectionAdapter
import com.mivovex.android.rocketbrowser.utils.clearClipboard
import com.mivovex.android.rocketbrowser.utils.copyToClipboard
import com.mivovex.android.rocketbrowser.utils.getClipboardText
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.utils.LOG
import com.jallenia.startover_lib.redpacket.clickDelay
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import splitties.fragmentargs.arg
import splitties.resources.color

/**
 * In initView, the fragment passes itself as the callback to CurrentUrlAdapter,
 * SearchHistorySectionAdapter and SearchRecommendSectionAdapter, so all taps from those rows come
 * back to the overrides below.
 */
class SearchFragment : Fragment(),
        QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener,
        SearchHistorySectionAdapter.SearchHistorySectionAdapterCallback,
        SearchRecommendAdapter.SearchRecommendItemAdapterCallback,
        CurrentUrlAdapter.CurrentUrlCallback {

    lateinit var binding: FragmentSearchBinding
    lateinit var browserDelegate: BrowserDelegate
    /**
     * Both values are stored in the fragment's arguments Bundle, so they survive recreation by the
     * system; newInstance must set both before the fragment is shown.
     */
    var searchKeyword: String by arg()
    var fromHome: Boolean by arg()
    lateinit var searchClipboardAdapter: SearchClipboardAdapter
    lateinit var concatAdapter: ConcatAdapter
    lateinit var searchRecommendSectionAdapter: SearchRecommendSectionAdapter
    lateinit var searchHistorySectionAdapter: SearchHistorySectionAdapter
    lateinit var currentUrlAdapter: CurrentUrlAdapter
    /**
     * This is assigned only in onEnterEditMode, and only when isYBrowser() is false, so every use
     * outside that method must check isInitialized first.
     */
    lateinit var editSnackbar: Snackbar


    /**
     * Scoped to this fragment; the three below are shared with the host activity and outlive this
     * screen.
     */
    val viewModel: SearchViewModel by viewModel()
    val adViewModel: InterstitialAdViewModel by activityViewModel()
    val browserViewModel: BrowserViewModel by activityViewModel()
    val browserTabViewModel: BrowserTabViewModel by activityViewModel()

    companion object {
        fun newInstance(keyword: String, fromHome: Boolean): SearchFragment {
            return SearchFragment().apply {
                this.searchKeyword = keyword
                this.fromHome = fromHome
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalStateException at attach time when the host context does not implement
        // BrowserDelegate.
        browserDelegate = context as? BrowserDelegate
                ?: throw IllegalStateException("activity must implement BrowserDelegate")
    }

    /**
     * A clipboard search goes straight to searchWithKeywords, so it never saves history, unlike
     * search(). The clipboard is cleared even when clipContent is null.
     */
    private val searchClipboardCallback = object : SearchClipboardAdapter.SearchClipboardCallback {
        override fun onClipItemClicked(clipContent: CharSequence?) {
            clipContent?.let {
                searchWithKeywords(it.toString())
            }
            clearClipboard()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeFlow()
    }

    fun subscribeFlow() {
        // Collection is bound to the view lifecycle: it starts each time the view reaches STARTED,
        // is cancelled on stop and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, SearchFragmentSubscribeFlowClosure1x1(this@SearchFragment))
        }
    }

    /**
     * An empty argument falls back to the field's text. For example, search("") with the field
     * holding "  " finds it blank, clears the field and navigates nowhere.
     */
    fun search(keyword: String = "") {
        val keywords: String? = when {
            keyword.isNotEmpty() -> keyword
            else -> binding.editSearch.text?.toString()
        }

        when {
            keywords.isNullOrBlank() -> {
                binding.editSearch.text?.clear()
            }

            else -> {
                // In privacy mode the query is searched but never written to history.
                if (!browserViewModel.currentPrivacyMode()) {
                    viewModel.saveSearchHistory(keywords)
                }
                searchWithKeywords(keywords)
            }
        }
    }

    /**
     * The opening of BrowserActivity is paired with an ad load request on each call, whichever
     * path triggered the search.
     */
    fun searchWithKeywords(query: String) {
        val intent = Intent(activity, BrowserActivity::class.java).apply {
            action = "RBSearch"
            putExtra(SearchManager.QUERY, query)
            putExtra("RBOpenUrlInNewTab", false)
            putExtra("RBClearHistory", fromHome)      // 首页启动时清除历史记录
        }
        startActivity(intent)
        adViewModel.requestLoadAd()
    }

    /**
     * Example: with "abc" typed (length 3), the refresh button is shown with the cancel icon and
     * the main button reads text_search; with the field empty, the refresh button is hidden and
     * the main button reads cancel.
     */
    fun updateSearchState() {
        val textLength: Int = binding.editSearch.text?.length ?: 0
        val res = when {
            textLength > 0 -> R.drawable.icon_search_cancel
            else -> R.drawable.icon_refresh_small
        }

        if (!isBrowser()) {
            binding.btnRefresh.show(textLength > 0)
            binding.btnRefresh.setImageResource(res)
            binding.btnSearch.setText(if (textLength > 0) R.string.text_search else R.string.cancel)

            // Each call registers a click handler that captures the textLength of that moment.
            binding.btnRefresh.onThrottleClick {
                SearchFragmentUpdateSearchStateClosure(textLength, this).invoke(it)
            }
        }
    }

    /**
     * Hides the keyboard and switches the history adapter into edit mode. Unless isYBrowser() is
     * true, it also shows an indefinite snackbar whose action turns edit mode off again.
     */
    override fun onEnterEditMode() {
        QMUIKeyboardHelper.hideKeyboard(binding.editSearch)
        searchHistorySectionAdapter.toggleEditMode(true)

        if (!isYBrowser()) {
            editSnackbar = Snackbar.make(binding.recyclerView, "已进入编辑模式，可点击图标右上角的图标进行删除", Snackbar.LENGTH_INDEFINITE)
                    .setAction("退出编辑") {
                        searchHistorySectionAdapter.toggleEditMode(false)
                    }
                    .setTextColor(color(R.color.white))
                    .setActionTextColor(color(R.color.transparentWhite60))
            editSnackbar.show()
        }
    }

    override fun onHistoryItemClicked(searchKeywords: String) {
        // While editing, taps on history rows do not start a search.
        if (!searchHistorySectionAdapter.isEditMode) search(searchKeywords)
    }

    override fun onHistoryItemRemoved(item: SearchHistoryEntity, adapterPosition: Int) {
        viewModel.deleteSearchHistory(item)
    }

    override fun onAllHistoryRemoved() {
        viewModel.deleteAllSearchHistory()
    }

    /**
     * The recommendation's url is passed as the query text.
     */
    override fun onSearchRecommendItemClicked(data: HotSearchEntity) {
        searchWithKeywords(data.url)
    }

    override fun onCompleteClick() {
        searchHistorySectionAdapter.toggleEditMode(false)
    }

    fun dismissSnackbar() {
        if (::editSnackbar.isInitialized) {
            editSnackbar.dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        // The initial keyword is set before the watcher is attached, so this setText does not fire
        // updateSearchState; the explicit call after the watcher sets the initial button state.
        binding.editSearch.setText(searchKeyword)
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                updateSearchState()
            }
        })
        updateSearchState()

        binding.editSearch.requestFocus()
        // The keyboard is requested with a delay of 300 after focus is requested, rather than
        // immediately.
        QMUIKeyboardHelper.showKeyboard(binding.editSearch, 300)

        // With text, the button searches. With an empty field it acts as cancel and pops the back
        // stack, except under isBrowser(), where the tap does nothing.
        binding.btnSearch.onThrottleClick {
            val textLength: Int = binding.editSearch.text?.length ?: 0
            if (textLength > 0) {
                search()
            } else {
                if (!isBrowser()) {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
        }

        // This view may not exist in every layout, so it is looked up by id and the click handler
        // is set only if it is found.
        binding.root.findViewById<View>(R.id.back_any)?.let {
            it.clickDelay {
                parentFragmentManager.popBackStackImmediate()
            }
        }

        // Returns true only for the search action; other IME actions return false and get default
        // handling.
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }

        // Three engine-picker variants are chosen by the isVBrowser() and isYBrowser() checks;
        // only the last is shown by calling show() here.
        binding.imageSearchEngine.onThrottleClick {
            if (isVBrowser()) {
                BottomSheetDialogHelper.createSearchEnginePopupsDialog(
                        requireContext(),
                        binding.imageSearchEngine,
                        viewModel.searchEngines,
                        SearchFragmentInitViewClosure5x1(this),
                        SearchFragmentInitViewClosure5x2
                )
            } else if (isYBrowser()) {
                DialogHelper.showSearchEngineDialog(
                        requireActivity(),
                        viewModel.searchEngines,
                        SearchFragmentInitViewClosure5x3(this)
                )
            } else {
                BottomSheetDialogHelper.createSearchEngineDialog(
                        requireContext(),
                        viewModel.searchEngines,
                        SearchFragmentInitViewClosure5x4(this),
                        SearchFragmentInitViewClosure5x5
                ).show()
            }
        }

        currentUrlAdapter = CurrentUrlAdapter(this)
        searchClipboardAdapter = SearchClipboardAdapter(searchClipboardCallback)
        searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
        searchRecommendSectionAdapter = SearchRecommendSectionAdapter(this)
        // Under isVBrowser() recommendations come above history; otherwise history comes first.
        concatAdapter = if (isVBrowser()) {
            ConcatAdapter(searchRecommendSectionAdapter, searchHistorySectionAdapter)
        } else {
            ConcatAdapter(searchHistorySectionAdapter, searchRecommendSectionAdapter)
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
    }


    /**
     * Called from the engine bottom sheet. The dialog is dismissed for every tap, but only numeric
     * tags switch engine: tag "3" calls switchEngine(3), while null or non-numeric tags do
     * nothing.
     */
    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        dialog.dismiss()
        if (tag != "CustomEngine" && tag?.toIntOrNull() != null) {
            val id = tag.toInt()
            viewModel.switchEngine(id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on each resume, so text copied while the user was in another app shows up on
        // return.
        ensureClipboard()
    }

    fun ensureClipboard() {
        // Returns early if the view was never built or if the screen was not opened from home.
        if (!::searchClipboardAdapter.isInitialized) return
        if (!fromHome) return
        LOG.d("SearchFragment", "onPrimaryClipChanged")
        val content = getClipboardText()
        // Blank clipboard text removes the clipboard row. Otherwise the row is inserted at
        // position 0, above every other section, and refreshed with the current text.
        if (content.isBlank()) {
            concatAdapter.removeAdapter(searchClipboardAdapter)
        } else {
            concatAdapter.addAdapter(0, searchClipboardAdapter)
            searchClipboardAdapter.updateContent(content)
        }
    }

    /**
     * Copies the url given by the current-URL row and confirms with a toast.
     */
    override fun onCopyClicked(url: String) {
        copyToClipboard(url)
        toast("已复制到粘贴板")
    }

    /**
     * The snackbar is anchored to this view's RecyclerView, so it is dismissed when the view is
     * torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissSnackbar()
    }
}
