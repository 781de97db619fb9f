package com.welsalia.base.arch.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads a whole list with loadList(): loading state while it runs, then the items with the
 * EMPTY or NORMAL state, or the ERROR state when loading throws.
 */
abstract class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {

    val oItems = MutableLiveData<List<T>>()

    abstract suspend fun loadList(): List<*>

    fun onFetchData() {
        setStateLoading(null)
        launch {
            val items = try {
                loadList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setStateError(e)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            handleLoadTypeFetch(items.toMutableList() as MutableList<Any>, items.isEmpty())
        }
    }

    open fun handleLoadTypeFetch(items: MutableList<Any>, emptyList: Boolean) {
        showItems(items, emptyList)
    }

    open fun handleLoadTypeRefresh(items: MutableList<Any>, emptyList: Boolean) {
        showItems(items, emptyList)
    }

    @Suppress("UNCHECKED_CAST")
    private fun showItems(items: MutableList<Any>, emptyList: Boolean) {
        oItems.value = items as List<T>
        if (emptyList) setStateEmpty() else setStateNormal()
    }
}
