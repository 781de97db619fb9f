// Stand-in for the BRV library's BindingAdapter: a RecyclerView adapter whose item layout is chosen by
// the model's class (addType), with onCreate / onBind / onClick hooks run on a BindingViewHolder.
package com.drake.brv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    @PublishedApi
    internal val types = LinkedHashMap<Class<*>, Int>()
    private var models: List<Any?> = emptyList()
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clicks = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        types[M::class.java] = layout
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /**
     * Unlike BRV's onClick, which takes several ids and ignores clicks that come too soon after
     * the last one, this stub runs the block on every click.
     */
    fun onClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clicks[id] = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setModels(models: List<Any?>?) {
        this.models = models?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    override fun getItemViewType(position: Int): Int {
        val model = models[position]
        return types.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("no type added for ${model?.javaClass?.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clicks.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    /**
     * BRV also puts the model into a data-binding item's BRV.modelId variable here; this stub runs
     * only onBind.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding: ViewDataBinding? = null

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> getBinding(): B =
            (binding ?: DataBindingUtil.bind<ViewDataBinding>(itemView)!!.also { binding = it }) as B

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = models[bindingAdapterPosition] as M
    }
}
