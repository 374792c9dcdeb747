/*
 * Plain value pairing a numeric master id with its name.
 */
package master.model

data class Master(
    val masterId: Int,
    val name: String
)
