package app.store

import e.Item

/**
 * 数据容器类，用于封装数据源
 */
class ItemHolder {

    /** 存储数据模型集合 */
    val items = arrayListOf<Item>()

}
