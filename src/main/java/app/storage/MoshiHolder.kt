package app.storage

import com.google.gson.GsonBuilder
import java.util.Date

object MoshiHolder {
    /**
     * One shared instance built by GsonBuilder, with IsoDateAdapter registered for Date values.
     */
    @JvmField
    val moshi =
    GsonBuilder()
        .apply { registerTypeAdapter(Date::class.java, IsoDateAdapter()) }
        .create()
}
