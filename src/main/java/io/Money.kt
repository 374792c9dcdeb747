package io

import java.util.Currency
import java.util.Locale

/** An amount in the smallest unit of its currency, shown in the given locale. */
data class Money(val value: Long, val locale: Locale, val currency: Currency)
