/*
 * Serializable account record with tenant, contact and display data, access attributes and a main
 * flag that can be changed in place or through a copy.
 */
package account.model

import java.io.Serializable

data class Account(
    val key: String,
    val tenantId: String,
    val email: String,
    val displayName: String,
    val profileImage: String,
    var isMain: Boolean,
    val attribute: AccountAttribute,
) : Serializable {
    /**
     * Builds a new instance with every other field copied and only isMain replaced; the receiver
     * itself is not changed.
     */
    fun withMain(isMain: Boolean): Account {
        return Account(
            key = key,
            tenantId = tenantId,
            email = email,
            displayName = displayName,
            profileImage = profileImage,
            isMain = isMain,
            attribute = attribute
        )
    }
}
