/*
 * Adds no behavior of its own; all of it comes from BaseFileItemAdapter, which receives the
 * callback unchanged.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter

class RecentItemAdapter(
    adapterCallback: BaseFileItemAdapter.FileItemAdapterCallback
) : BaseFileItemAdapter(adapterCallback)
