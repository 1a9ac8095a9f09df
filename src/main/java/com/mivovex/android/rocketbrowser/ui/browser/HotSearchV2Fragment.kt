/*
 * Shows hot search entries in a two-column grid and swaps in a new random pick from a larger pool
 * every thirty seconds. mAllData is the pool, filled outside the refresh loop, and mData is the
 * list the adapter shows. loadContent rebuilds mData from the pool in place. Item taps and the
 * more button go to the two callbacks that newInstance sets, so these must be in place before any
 * click arrives. The block passed to repeatOnLifecycle and the refresh loop both run in the view
 * lifecycle scope, so they end when the view is destroyed.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchV2Binding
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchV2Adapter
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import com.jallenia.startover_lib.redpacket.clickDelay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * 描述:热门搜索列表fragment，定时从搜索推荐词中随机选取展示
 */
class HotSearchV2Fragment : Fragment() {
    lateinit var mBinding : FragmentHotSearchV2Binding
    val mSearchViewModel : SearchViewModel by activityViewModel()
    val mData = arrayListOf<HotSearchEntity>()
    /**
     * The adapter is built over mData, so loadContent clears and refills that same list and then
     * notifies the adapter rather than handing it a new list.
     */
    val mAdapter = HotSearchV2Adapter(mData)

    //点击某一项
    lateinit var mOnItemClick :  (it: HotSearchEntity) -> Unit
    //点击更多热门文章
    lateinit var mOnMoreClick :  () -> Unit

    /**
     * Pool the refresh loop draws from; no list is drawn until it holds at least 30 entries.
     */
    val mAllData = arrayListOf<HotSearchEntity>()

    companion object{
        // Use this rather than the bare constructor: both callbacks are lateinit, and a click with
        // no callback set throws UninitializedPropertyAccessException.
        fun newInstance(onMoreClick : () -> Unit, onItemClick :  (it: HotSearchEntity) -> Unit): HotSearchV2Fragment {
            val fragment = HotSearchV2Fragment()
            fragment.setOnMoreClickListener(onMoreClick)
            fragment.setOnItemClickListener(onItemClick)
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentHotSearchV2Binding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            mOnItemClick.invoke(mAdapter.data[position])
        }

        mBinding.more.clickDelay(){
            mOnMoreClick.invoke()
        }

        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it when
        // the view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, HotSearchV2FragmentOnViewCreatedClosure4x1(this@HotSearchV2Fragment))
        }


        // Must run after the view exists, since loadContent launches in viewLifecycleOwner's
        // scope.
        loadContent()
    }


    /**
     * 定时更新列表数据
     */
    fun loadContent(){
        viewLifecycleOwner.lifecycleScope.launch {
            // the recommendations are collected on the main thread, so the lists are rebuilt there too
            withContext(Dispatchers.Main){
                while (isActive){
                    // 有足够数据时再更新列表，否则跳过本次循环
                    if (mAllData.size < 30) {
                        // Polls every half second until the pool is large enough, leaving the
                        // shown list untouched.
                        delay(500)
                        continue
                    }
                    mData.clear()
                    val indexList = arrayListOf<Int>()
                    // Makes 101 tries (0 through 100) to collect up to 11 distinct random pool
                    // indices; repeated indices are skipped, so fewer than 11 may result.
                    var safeCount = 0
                    val allCount = 100
                    while (safeCount <= allCount){
                        try {
                            val random = (0 until mAllData.size).random()
                            if (!indexList.contains(random) && indexList.size < 11) {
                                indexList.add(random)
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                        safeCount++
                    }

                    // An even index count drops its last entry, so the list always shows an odd
                    // count: 10 picks show 9 items, while 11 picks show all 11.
                    val newSize = if (indexList.size % 2 == 0) indexList.size - 1 else indexList.size
                    indexList.forEachIndexed{ index, pos ->
                        if (index <= newSize - 1) {
                            mData.add(mAllData.get(pos))
                        }

                    }
                    withContext(Dispatchers.Main){
                        mAdapter.notifyDataSetChanged()
                    }
                    // Thirty-second wait between refreshes; cancelling the scope ends this delay
                    // and the loop.
                    delay(30000)
                }
            }
        }

    }


    /**
     * 设置更多点击事件
     */
    fun setOnMoreClickListener(onMoreClick : ()->Unit){
        mOnMoreClick = onMoreClick
    }


    fun setOnItemClickListener(onItemClick :  (it: HotSearchEntity) -> Unit){
        mOnItemClick = onItemClick
    }

}
