/*
 * Lists ShortCutEntity links with a cover image, a name and an add button that reports through
 * LinkItemCallback. Items match by id and compare by equality. When only added changes, the diff
 * yields payload 1, and onPayload then updates just the button's selected state instead of
 * reloading the image and title.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.rocketbrowser.databinding.ItemLinkBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick

class LinkItemAdapter(
    val linkItemCallback: LinkItemCallback
) :
    ListAdapter<ShortCutEntity, LinkItemAdapter.LinkItemViewHolder>(diffCallback) {
    class LinkItemViewHolder(
        val binding: ItemLinkBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Selected mirrors added, and the click handler reads the view's current selected state,
         * so a payload update that marks the item added also blocks further callbacks without
         * rebinding the listener.
         */
        fun bind(data: ShortCutEntity, linkItemCallback: LinkItemCallback) {
            binding.cover.load(data.icon)
            binding.title.text = data.name
            binding.btnAdd.isSelected = data.added
            binding.btnAdd.onThrottleClick {
                if (!it.isSelected) {
                    linkItemCallback.onLinkItemAdd(data)
                }
            }
        }

        /**
         * Payloads other than 1 are ignored here, which leaves the row unchanged.
         */
        fun onPayload(data: ShortCutEntity, payload: Any) {
            when (payload) {
                1 -> {
                    binding.btnAdd.isSelected = data.added
                }
            }
        }
    }

    interface LinkItemCallback {
        fun onLinkItemAdd(entity: ShortCutEntity)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ShortCutEntity>() {
            override fun areItemsTheSame(
                oldItem: ShortCutEntity,
                newItem: ShortCutEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ShortCutEntity,
                newItem: ShortCutEntity
            ): Boolean {
                // Uses the entity's equals, so which fields trigger a rebind depends on how
                // ShortCutEntity defines equality.
                return oldItem == newItem
            }

            // Payload 1 marks a change of the "added" state only
            override fun getChangePayload(oldItem: ShortCutEntity, newItem: ShortCutEntity): Any? {
                return when {
                    oldItem.added != newItem.added -> {
                        1
                    }

                    else -> {
                        // The default returns null, so changes beyond added arrive with an empty
                        // payload list and get a full bind.
                        super.getChangePayload(oldItem, newItem)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LinkItemViewHolder {
        val binding = ItemLinkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LinkItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LinkItemViewHolder, position: Int) {
        holder.bind(getItem(position), linkItemCallback)
    }

    override fun onBindViewHolder(
        holder: LinkItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is applied with the item now at this position, not the one captured at
            // the earlier bind.
            payloads.forEach {
                holder.onPayload(getItem(position), it)
            }
        }
    }
}
