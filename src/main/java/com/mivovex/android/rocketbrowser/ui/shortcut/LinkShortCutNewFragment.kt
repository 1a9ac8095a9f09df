/*
 * Shows link shortcuts grouped by category, keeps a tab strip in step with the grouped list,
 * filters shortcuts by typed text, and adds a shortcut through the activity-scoped view model.
 * After the binding is inflated, initView wires the three lists and the search box, and
 * collectFlow starts collection. initData then reads the groups in mData, flattens them into tab
 * and shortcut lists, prepends a recent group built from stored names, and rebuilds the tabs and
 * the grouped list. The scroll listener and the tab listener share mIsScroll, so that selecting a
 * tab because the list scrolled does not scroll the list again.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.db.entity.ShortCutCategoryEntity
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.FragmentLinkShortCutNewBinding
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.LinkItemAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutSearchAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.RecentlyAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.utils.LOG
import com.jallenia.ad.util.MMKVUtil
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.qmuiteam.qmui.kotlin.skin
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LinkShortCutNewFragment : Fragment(),
    LinkItemAdapter.LinkItemCallback {

    /**
     * Assigned in onCreateView; every method that touches views needs that call to have run first.
     */
    lateinit var binding: FragmentLinkShortCutNewBinding

    // Set when a tab is selected by list scrolling, so the tab listener does not scroll the list back
    private var mIsScroll: Boolean = false

    private val mRecentlyAdapter: RecentlyAdapter = RecentlyAdapter()

    private val mLinkShortCutSearchAdapter: LinkShortCutSearchAdapter = LinkShortCutSearchAdapter()

    /**
     * Only entries not yet added start an add; the row's callback is passed on and runs after a
     * successful add.
     */
    private val mNewLinkShortCutAdapter: NewLinkShortCutAdapter =
        NewLinkShortCutAdapter { shortCutEntity, callback ->
            if (!shortCutEntity.added) {
                onLinkItemAdd(shortCutEntity) {
                    callback()
                }
            }
        }

    val viewModel: ShortCutViewModel by activityViewModel()
    /**
     * Each element is one category group and one row of rvShortCut, so row index i matches tab
     * index i.
     */
    val mData = arrayListOf<ShortCutUIData>()
    private val mTabData = arrayListOf<ShortCutCategoryEntity>()
    /**
     * Every shortcut from all groups in one flat list; search and recent-name matching run against
     * it.
     */
    private val mShortCutData = arrayListOf<ShortCutEntity>()
    private val mRecentlyData = arrayListOf<ShortCutEntity>()

    fun initView() {
        binding.apply {
            rvSearch.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mLinkShortCutSearchAdapter
                // The empty layout shows when the filtered list has no items.
                mLinkShortCutSearchAdapter.setEmptyView(R.layout.layout_empty)
                mLinkShortCutSearchAdapter.addChildClickViewIds(R.id.add)
                mLinkShortCutSearchAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.add -> {
                            // Position indexes the search adapter's current data, which is the
                            // last filtered list.
                            val item = mLinkShortCutSearchAdapter.data[position]
                            if (!item.added) {
                                onLinkItemAdd(item)
                            }
                        }
                    }
                }
            }
            val shortCutLayoutManager = LinearLayoutManager(requireContext())
            rvShortCut.apply {
                layoutManager = shortCutLayoutManager
                adapter = mNewLinkShortCutAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Syncing the tab only when scrolling settles avoids changing tabs on
                        // every frame.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE)
                            return
                        val layoutManager = recyclerView.layoutManager?:return
                        if (layoutManager is LinearLayoutManager) {
                            // Because each row is a whole category, the first visible row is also
                            // the tab to select: if row 2 is at the top, tab 2 is selected.
                            val start = layoutManager.findFirstVisibleItemPosition()
                            binding.tabLayout.post {
                                binding.tabLayout.getTabAt(start)?.select()
                            }
                            // This runs before the posted select, so the flag is true only when
                            // the tab will actually change; onTabSelected then clears it and skips
                            // scrolling back.
                            mIsScroll = binding.tabLayout.selectedTabPosition != start
                        }
                    }
                })
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit filters the list again, including clearing the box, which hides
                    // the results.
                    searchResult(s.toString())
                }
            })

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentLinkShortCutNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        collectFlow()
    }

    fun searchResult(searchText: String) {
        val searchData = arrayListOf<ShortCutEntity>()
        // Empty text hides the results and removes the cancel click, so the icon goes back to a
        // plain search icon.
        if (searchText.isEmpty()) {
            binding.ivSearch.apply {
                setImageResource(R.drawable.icon_search_black)
                setOnClickListener(null)
            }
            binding.rvSearch.visibility = View.GONE
        } else {
            mShortCutData.forEach {
                // Case-sensitive substring match on link or name, and a null field never matches;
                // "news" matches a name such as "daily news" but not "News".
                if (it.link?.contains(searchText) == true || it.name?.contains(searchText) == true) {
                    searchData.add(it)
                }
            }
            binding.ivSearch.apply {
                setImageResource(R.drawable.icon_search_cancel)
                setOnClickListener {
                    // Clearing the text fires afterTextChanged, which calls back here with an
                    // empty string.
                    binding.etSearch.setText(null)
                }
            }
            binding.rvSearch.visibility = View.VISIBLE
        }
        // Runs in both branches, so empty text also resets the adapter to an empty list.
        mLinkShortCutSearchAdapter.setList(searchData)
    }

    fun initData(){
        // The derived lists are cleared so that calling this again does not duplicate tabs or
        // shortcuts.
        mTabData.clear()
        mShortCutData.clear()
        mRecentlyData.clear()
        mData.forEach {
            mTabData.add(it.category)
            it.shortCutList.forEach { shortCut ->
                mShortCutData.add(shortCut)
            }
        }

        // The stored JSON of recent names; an empty string means none are stored.
        val recentlyJson =
            MMKVUtil.get("RecentlyNames", "") as String
        val recentlyData = if (recentlyJson.isEmpty()) {
            BrowserFragment.RecentlyBean(arrayListOf())
        }else{
            Gson().fromJson(
                recentlyJson,
                BrowserFragment.RecentlyBean::class.java
            )
        }
        if (recentlyData.names.isNotEmpty()) {
            // Recent entries follow the stored name order, and a name shared by shortcuts in two
            // groups adds both of them.
            recentlyData.names.forEach { name ->
                mShortCutData.forEach {
                    if (name == it.name) {
                        mRecentlyData.add(it)
                    }
                }
            }
        }
        // The recent group is prepended to both mData and mTabData, so row and tab indices stay
        // aligned; it is only added when at least one name matched.
        if (mRecentlyData.size > 0) {
            val category = ShortCutCategoryEntity(-1,"最近使用")
            mData.add(0, ShortCutUIData(category, mRecentlyData))
            mTabData.add(0, category)
        }
        initTab()
        initShortCut()
        // The search is run again so that open results reflect the rebuilt data.
        if (binding.etSearch.text.toString().isNotEmpty()) {
            searchResult(binding.etSearch.text.toString())
        }
    }
    fun initTab() {
        binding.apply {
            // Tabs are rebuilt from mTabData in the same order as mData's rows.
            tabLayout.removeAllTabs()
            mTabData.forEach {
                val tab = tabLayout.newTab()
                tab.text = it.name
                tabLayout.addTab(tab)
            }
            if(isYBrowser()){
                tabLayout.skin {
                }
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) {
                        return
                    }
                    // The selection came from list scrolling, so the list is already in place.
                    if (mIsScroll) {
                        mIsScroll = false
                        return
                    }
                    // The tab position is used as the row index of the matching category group.
                    rvShortCut.scrollToPosition(tabLayout.selectedTabPosition)

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    fun initShortCut() {
        mNewLinkShortCutAdapter.setList(mData)
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the given block each time the view lifecycle reaches STARTED
            // and cancels it when the lifecycle drops below that state.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                LinkShortCutNewFragmentCollectFlowClosure1x1(this@LinkShortCutNewFragment)
            )
        }
    }

    fun onLinkItemAdd(shortCut: ShortCutEntity, callback: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the view model reports the add for this shortcut id; results other
            // than Success and Error are ignored.
            when (val result = viewModel.addLinkShortCut(shortCut.id)) {
                is Result.Success -> {
                    successToast("添加成功")
                    if(isYBrowser()){
                        // Under isYBrowser, the entry in the flat list is marked as added, the
                        // open search is refreshed, and the row callback runs; otherwise only the
                        // toast appears.
                        mShortCutData[mShortCutData.indexOf(shortCut)].added = true
                        if (binding.etSearch.text.toString().isNotEmpty()) {
                            searchResult(binding.etSearch.text.toString())
                        }
                        callback()
                    }
                }
                is Result.Error -> {
                    failToast("添加失败")
                    LOG.d("error , " + result.error.errorMessage)
                }
                else -> {}
            }
        }
    }

    /**
     * The item callback from LinkItemAdapter, which has no row callback to run afterwards.
     */
    override fun onLinkItemAdd(shortCut: ShortCutEntity) {
        onLinkItemAdd(shortCut){}
    }
}
