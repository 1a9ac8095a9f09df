/*
 * Shows a short hot-search list whose title and colour depend on a source type passed in the
 * arguments. newInstance stores that type in the arguments and installs the more and item
 * callbacks. onViewCreated reads the type, styles the title, wires the list and clicks, and starts
 * lifecycle-bound work. loadContent refills the list the adapter shares, capped by browser
 * variant. Both callbacks must be set before any click reaches them.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchBinding
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.startover_lib.redpacket.clickDelay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * @description 热搜Fragment
 */
class HotSearchFragment : Fragment() {
    /**
     * Invoked when the title is clicked; it is lateinit, so a click before setOnMoreClickListener
     * throws.
     */
    lateinit var mOnMoreClick: () -> Unit
    /**
     * Receives the entry tapped in the list; it is set through setOnItemClickListener or
     * newInstance.
     */
    lateinit var mOnItemClick: (HotSearchEntity) -> Unit
    val mBrowserViewModel by activityViewModel<BrowserViewModel>()
    /**
     * Backing list handed to the adapter, so loadContent edits it in place and then only has to
     * notify the adapter.
     */
    val mData = ArrayList<HotSearchEntity>()
    val mAdapter = HotSearchAdapter(mData)
    /**
     * Source type; 4 is both the default and the value any unrecognised type falls back to.
     */
    var mSourceType = 4
    lateinit var mBinding: FragmentHotSearchBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentHotSearchBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the field keeps 4, and if the arguments lack the key, getInt also
        // yields 4.
        arguments?.let { bundle ->
            mSourceType = bundle.getInt("SourceType", 4)
        }
        when (mSourceType) {
            1 -> {
                // Types 1 and 5 set their own title text, tint the title's shape fill, then
                // reapply the shape to the view.
                mBinding.titleStv.text = "微博热搜"
                mBinding.titleStv.shapeBuilder?.apply {
                    setShapeSolidColor("#FF8200".toColor())
                    into(mBinding.titleStv)
                }
            }

            // Types 2 and 10 leave the title as laid out and keep their type value.
            2 -> {

            }

            5 -> {
                mBinding.titleStv.text = "头条热搜"
                mBinding.titleStv.shapeBuilder?.apply {
                    setShapeSolidColor("#F04142".toColor())
                    into(mBinding.titleStv)
                }
            }

            10 -> {
            }

            else -> {
                // Any other type, for example 7, is rewritten to 4 and gets the default title.
                mSourceType = 4
                mBinding.titleStv.text = "百度热搜"
                mBinding.titleStv.shapeBuilder?.apply {
                    setShapeSolidColor("#2932E1".toColor())
                    into(mBinding.titleStv)
                }
            }
        }

        mBinding.recyclerView.apply {
            // Uses one column on the V browser variant and a two-column grid otherwise.
            layoutManager = when (isVBrowser()) {
                true -> LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                false -> GridLayoutManager(requireContext(), 2)
            }
            adapter = mAdapter
        }
        // 设置一个item的点击事件
        mAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                // 点击后就获取当前的数据对象
                val item = mAdapter.data[position]
                mOnItemClick.invoke(item)
            }
        }
        // 查看所有
        mBinding.title.clickDelay {
            mOnMoreClick.invoke()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs the given block each time the view reaches STARTED and cancels it when the view
            // drops below that state, until the view is destroyed.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                HotSearchFragmentOnViewCreatedClosure8x1(this@HotSearchFragment)
            )
        }

    }

    // 填充热搜数据
    fun loadContent(data: List<HotSearchEntity>) {
        // Clearing first makes each call replace the entries rather than append; an empty input
        // leaves the list empty.
        mData.clear()
        data.forEachIndexed { index, hotSearchEntity ->

            if (index < (if (isVBrowser()) {
                    10
                } else {
                    6
                })
            ) {
                mData.add(hotSearchEntity)
            }

        }
        // Uses a full refresh because the whole backing list may have changed.
        mAdapter.notifyDataSetChanged()
    }

    fun setOnMoreClickListener(onMoreClick: () -> Unit) {
        mOnMoreClick = onMoreClick
    }

    fun setOnItemClickListener(onItemClick: (HotSearchEntity) -> Unit) {
        mOnItemClick = onItemClick
    }


    companion object {

        fun newInstance(
            sourceType: Int,
            onMoreClick: () -> Unit,
            onItemClick: (HotSearchEntity) -> Unit,
        ): HotSearchFragment {
            // The type goes into the arguments so onViewCreated can read it; the callbacks are
            // plain fields set directly.
            val hotSearchFragment = HotSearchFragment()
            val args = Bundle().apply {
                putInt("SourceType", sourceType)
            }
            hotSearchFragment.arguments = args
            hotSearchFragment.setOnMoreClickListener(onMoreClick)
            hotSearchFragment.setOnItemClickListener(onItemClick)
            return hotSearchFragment
        }
    }


}
