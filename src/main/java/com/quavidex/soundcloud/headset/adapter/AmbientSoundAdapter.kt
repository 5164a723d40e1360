/*
 * Shows one row per entry of modes with the icon at the same index of modePics, a divider under
 * every row but the last, and a check mark on the selected row. A tap passes the row's position to
 * itemClickListener, then stores it as the selection and redraws every row. setSelect only stores
 * the value and does not redraw.
 */
package com.quavidex.soundcloud.headset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quavidex.soundcloud.databinding.ItemAmbientSoundBinding

class AmbientSoundAdapter(
    val modes: Array<String>,
    val modePics: IntArray
) : RecyclerView.Adapter<AmbientSoundAdapter.ViewHolder>() {
    /**
     * Starts at -1, which matches no position, so no row is marked.
     */
    private var select = -1
    /**
     * Must be assigned before the first tap, or reading this lateinit property throws.
     */
    lateinit var itemClickListener: (position: Int) -> Unit

    class ViewHolder(var binding: ItemAmbientSoundBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemAmbientSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.vLine.visibility = if (position == modes.size - 1) View.GONE else View.VISIBLE
        holder.binding.tvMode.text = modes[position]
        holder.binding.ivMode.setImageResource(modePics[position])
        holder.binding.ivChoose.visibility = if (position == select) View.VISIBLE else View.GONE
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
