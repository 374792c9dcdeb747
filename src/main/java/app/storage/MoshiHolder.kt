package app.storage

import ge.j_2

object MoshiHolder {
    /**
     * One shared instance built by j_2, with IsoDateAdapter registered for Date values.
     */
    val moshi =
    j_2()
        .apply { b(IsoDateAdapter()) }
        .a()
}
