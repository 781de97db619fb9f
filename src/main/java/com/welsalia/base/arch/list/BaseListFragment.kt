package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.OnItemClickListener
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.util.findFirst

/**
 * Shows the view model's items through mAdapter in the first RecyclerView of the page (a linear
 * list unless the layout sets a layout manager); retry in the error state fetches again.
 */
abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    BaseVMFragment<VB, VM>(), OnItemClickListener<T> {

    abstract val mAdapter: CommonAdapter<T>

    open fun getLoadMoreType(): LoadMoreType = LoadMoreType.NONE

    override fun getStateViewBuilder(): StateView.Builder =
        StateView.Builder(this, onRetryClickListener = View.OnClickListener { mViewModel.onFetchData() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findFirst<RecyclerView>() ?: throw IllegalStateException("No RecyclerView in the layout")
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        recyclerView.adapter = mAdapter
        mViewModel.oItems.observe(viewLifecycleOwner) { mAdapter.setItems(it) }
        super.onViewCreated(view, savedInstanceState)
    }
}
