package app.format

import java.text.NumberFormat

/** [number] with grouping separators, e.g. 10000 as "10,000". */
fun formatNumber(number: Int): String = NumberFormat.getIntegerInstance().format(number)
