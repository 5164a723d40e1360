/*
 * Lists text-only rows from modes, hides the divider on the last row and shows a check mark on the
 * selected one. Tapping a row passes its position to itemClickListener, then stores it as the
 * selection and redraws every row. setSelect only stores the value, so the caller has to refresh
 * the list.
 */
package com.quavidex.soundcloud.headset.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.quavidex.soundcloud.databinding.ItemEarSettingsFunctionBinding

class BaseFunctionAdapter(private val modes: Array<String>) :
    RecyclerView.Adapter<BaseFunctionAdapter.ViewHolder>() {
    /**
     * -1 matches no position, so no row starts marked.
     */
    private var select = -1
    /**
     * Must be set before any tap, or reading this lateinit property throws.
     */
    lateinit var itemClickListener: (position: Int) -> Unit

    class ViewHolder(var binding: ItemEarSettingsFunctionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemEarSettingsFunctionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.vLine.isVisible =  position != modes.size - 1
        holder.binding.tvMode.text = modes[position]
        holder.binding.ivChoose.isVisible =position == select
        holder.binding.root.setOnClickListener {
            itemClickListener.invoke(holder.adapterPosition)
            select = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = modes.size

    fun setSelect(position: Int) {
        select = position
    }
}
