/*
 * Base binding view model for paged lists: loadData passes the current page to loadPage, and
 * reload rewinds page to firstPage and clears both loading flags before delegating to the parent
 * reload.
 */
package com.hh.hhlib.base

import androidx.databinding.ObservableBoolean

abstract class LoadMoreBindingViewModelK<B>: BaseBindingViewModel<B>() {



    var isRefreshing = ObservableBoolean()//是否正在刷新
    var isLoadingMore = ObservableBoolean()//是否正在加载更多
    var isEmpty = ObservableBoolean()//是否空列表 默认false

    var page = 1
    var pageSize = 10
    var firstPage = 1


    override fun loadData() {
        loadPage(page)
    }

    override fun reload() {
        page = firstPage
        isRefreshing.set(false)
        isLoadingMore.set(false)
        super.reload()
    }

    abstract fun loadPage(pageIndex : Int)


}
