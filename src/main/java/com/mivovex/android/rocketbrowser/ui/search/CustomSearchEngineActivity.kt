/*
 * Builds a screen with a top bar for custom search engines. onCreate inflates the view binding,
 * sets it as content, then calls initView. initView wires a back button that finishes the activity
 * and a right text button that shows a toast.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.os.Bundle
import android.view.View
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityCustomSearchEngineBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomSearchEngineActivity : BaseActivity(), KoinComponent {

    lateinit var binding : ActivityCustomSearchEngineBinding

    private val viewModel : CustomSearchEngineViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView runs, because initView reads it through
        // with(binding), and reading an unassigned lateinit throws.
        binding = ActivityCustomSearchEngineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    fun initView() = with(binding){
        topBar.setTitle(R.string.text_custom_search_engine)
        topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }

        topBar.addRightTextButton(R.string.text_add, View.generateViewId()).onThrottleClick {
            toast("添加")
        }
    }
}
