/*
 * Shows history and favorites entries as one RecyclerView list of CommentShortCut items, each with
 * an add button whose clicks go to CommonShortCutAdapterCallback. The diff callback matches items
 * by subclass and entity id, and it reports payload 1 when only the added flag changes. The
 * payload-aware onBindViewHolder then refreshes just the button through onAddedPayload instead of
 * rebinding the whole row. The add button has three forms, chosen by isVBrowser and isYBrowser,
 * and bind and onAddedPayload test those flags in the same order so they reach the same view.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemCommonShortCutBinding
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.utils.BitmapUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

import splitties.resources.colorSL

class CommonShortCutAdapter(
    val adapterCallback: CommonShortCutAdapterCallback
) : ListAdapter<CommentShortCut, CommonShortCutAdapter.CommonShortCutViewHolder>(diffCallback) {
    class CommonShortCutViewHolder(
        val binding: ItemCommonShortCutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Full bind: fills the icon and texts for the subclass, applies the added state, then
         * attaches a click listener that captures this data object; a payload-only update does not
         * replace that listener.
         */
        fun bind(
            data: CommentShortCut,
            adapterCallback: CommonShortCutAdapterCallback
        ) {
            when (data) {
                is CommentShortCut.HistoryShortCut -> bindHistory(data.item)
                is CommentShortCut.FavoriteShortCut -> bindFavorites(data.item)
            }
            onAddedPayload(data)
            // The V layout must contain btn_iv_add because its lookup result is used without a
            // null check, while in the Y layout the add view may be absent and is then skipped.
            if (isVBrowser()) {
                binding.root.findViewById<View>(R.id.btn_iv_add).onThrottleClick {
                    adapterCallback.addCommentShortCut(data)
                }
            } else if (isYBrowser()) {
                binding.root.findViewById<View?>(R.id.add)?.onThrottleClick {
                    adapterCallback.addCommentShortCut(data)
                }
            } else {
                binding.btnAdd.onThrottleClick {
                    adapterCallback.addCommentShortCut(data)
                }
            }
        }

        fun bindHistory(data: BrowseHistoryEntity) {
            // Root entries show a fixed drawable; other entries decode the stored base64 icon, and
            // a null icon sets a null bitmap, which clears any image left from a recycled row.
            if (data.isRootItem()) {
                binding.icon.setImageResource(R.drawable.icon_history_root)
            } else {
                binding.icon.setImageBitmap(data.icon?.let { BitmapUtils.base64ToBitmap(it) })
            }
            binding.title.text = data.title
            binding.content.text = data.url
        }

        fun bindFavorites(data: FavoritesEntity) {
            if (data.type == FavoritesEntity.TYPE_ROOT) {
                binding.icon.setImageResource(R.drawable.icon_favorites_root)
            } else {
                binding.icon.setImageBitmap(data.icon?.let { BitmapUtils.base64ToBitmap(it) })
            }
            binding.title.text = data.title
            binding.content.text = data.url
        }

        /**
         * Applies only the added flag, so it serves both the full bind and payload 1.
         */
        fun onAddedPayload(data: CommentShortCut) {
            val added = when (data) {
                is CommentShortCut.HistoryShortCut -> data.added
                is CommentShortCut.FavoriteShortCut -> data.added
                else -> false
            }
            when {
                isVBrowser() -> {
                    val addButton =
                        binding.root.findViewById<QMUIAlphaImageButton>(R.id.btn_iv_add)
                    // In this layout added only changes the selected state; the button stays
                    // enabled and its clicks still reach the callback.
                    addButton.isSelected = added
                }

                isYBrowser() -> {
                    binding.root.findViewById<View?>(R.id.add)?.let {
                        it.isEnabled = !added
                        it.isSelected = added
                    }
                }

                else -> {
                    // Once added, the button is disabled, so its click listener cannot fire for
                    // that row until added turns false.
                    binding.btnAdd.isEnabled = !added
                    val ctx = itemView.context
                    binding.btnAdd.setText(
                        if (added) {
                            R.string.text_added
                        } else {
                            R.string.text_add
                        }
                    )
                    // The stroke is removed when added; otherwise it is one dp truncated to
                    // pixels, so density 2.75 gives 1 * 2.75 = 2.75, stored as 2.
                    binding.btnAdd.setStrokeData(
                        (if (added) 0 else 1 * ctx.resources.displayMetrics.density).toInt(),
                        ctx.colorSL(R.color.state_blue_border_color)
                    )
                }
            }
        }
    }

    interface CommonShortCutAdapterCallback {
        fun addCommentShortCut(shortCut: CommentShortCut)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CommentShortCut>() {
            override fun areItemsTheSame(
                oldItem: CommentShortCut,
                newItem: CommentShortCut
            ): Boolean {
                // Identity needs the same subclass and the same entity id, so a history entry and
                // a favorite that share an id count as different items.
                return ((oldItem is CommentShortCut.FavoriteShortCut && newItem is CommentShortCut.FavoriteShortCut && (oldItem.item.id == newItem.item.id)) || (oldItem is CommentShortCut.HistoryShortCut && newItem is CommentShortCut.HistoryShortCut && (oldItem.item.id == newItem.item.id)))
            }

            override fun areContentsTheSame(
                oldItem: CommentShortCut,
                newItem: CommentShortCut
            ): Boolean {
                // Contents compare the entity with == plus the added flag, so toggling added alone
                // is a content change that reaches getChangePayload.
                return ((oldItem is CommentShortCut.FavoriteShortCut && newItem is CommentShortCut.FavoriteShortCut && (oldItem.item == newItem.item) && (oldItem.added == newItem.added)) || (oldItem is CommentShortCut.HistoryShortCut && newItem is CommentShortCut.HistoryShortCut && (oldItem.item == newItem.item) && (oldItem.added == newItem.added)))
            }

            // Payload 1 marks a change of the "added" state only
            override fun getChangePayload(oldItem: CommentShortCut, newItem: CommentShortCut): Any? {
                return if ((oldItem is CommentShortCut.FavoriteShortCut && newItem is CommentShortCut.FavoriteShortCut && (oldItem.added != newItem.added)) || (oldItem is CommentShortCut.HistoryShortCut && newItem is CommentShortCut.HistoryShortCut && (oldItem.added != newItem.added))) {
                    1
                } else {
                    // Any other change falls to the library default, which returns null, so the
                    // row gets no payload and is fully rebound.
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonShortCutViewHolder {
        val binding =
            ItemCommonShortCutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CommonShortCutViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommonShortCutViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, adapterCallback)
    }

    override fun onBindViewHolder(
        holder: CommonShortCutViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full bind; the base implementation forwards to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                if (it == 1) {
                    val data = getItem(position)
                    holder.onAddedPayload(data)
                } else {
                    // An unrecognised payload triggers a full bind of the row, once for each such
                    // payload in the list.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }
}
