package app.repository.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

/** A page of a forward-only cursor list: nothing before it, [nextKey] after it (null at the end). */
internal fun <V : Any> pageOf(data: List<V>, nextKey: String?): PagingSource.LoadResult<String, V> =
    PagingSource.LoadResult.Page(data, null, nextKey)

/** Forward-only pages carry no count of the items before them, so a list of them has no leading placeholders. */
internal val PagingState<*, *>.d: Int get() = 0
internal val <K : Any, V : Any> PagingState<K, V>.b: Int? get() = anchorPosition
internal val <K : Any, V : Any> PagingState<K, V>.a: List<PagingSource.LoadResult.Page<K, V>> get() = pages
internal val <K : Any, V : Any> PagingSource.LoadResult.Page<K, V>.a: List<V> get() = data
internal val <K : Any, V : Any> PagingSource.LoadResult.Page<K, V>.c: K? get() = nextKey
