/*
 * Describes indexed slots for composable rendering: their count, the key and content type for each
 * index, and how each slot's content is drawn.
 */
package compose.support

import androidx.compose.runtime.Composable

interface ContentSlot {
    // 默认以索引创建标识
    fun createKey(index: Int): Any? = IndexKey(index)

    // 默认返回 -1
    fun getContentType(key: Any?): Int = -1

    fun getSlotKey(index: Int): Any? = null

    fun getSlotCount(): Int

    @Composable
    fun renderContent(index: Int, content: Any?)
}
