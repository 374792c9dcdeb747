package com.google.android.gms.internal.measurement

/**
 * Holds the account repository ([b]) and the tenant repository ([c]) that the current-tenant flow
 * reads.
 */
class b0_2(@JvmField val b: Any, @JvmField val c: Any)
