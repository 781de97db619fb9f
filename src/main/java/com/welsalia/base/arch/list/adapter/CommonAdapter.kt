package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds each item layout through data binding (item -> itemBrId, listener -> listenerBrId). A tap
 * on the item's root reports onItemClick(itemView, itemView, item, position); child views reach
 * the listener through their own bindings.
 */
class CommonAdapter<T>(
    private val layoutId: Int,
    private val itemBrId: Int,
    private val listenerBrId: Int,
    private val listener: OnItemClickListener<T>
) : RecyclerView.Adapter<CommonAdapter.BindingHolder>() {

    private val items = ArrayList<T>()

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(itemBrId, item)
        holder.binding.setVariable(listenerBrId, listener)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            listener.onItemClick(holder.itemView, it, item, holder.bindingAdapterPosition)
        }
    }
}
