/*
 * Holds one account as plain fields plus a JSON attribute object, and converts it into the Account
 * model; tenantKey becomes the model's tenantId.
 */
package app.offline.dto

import account.model.Account
import account.model.AccountAttribute
import com.google.gson.JsonObject

data class AccountDTO(
    @JvmField val key: String,
    @JvmField val email: String,
    @JvmField val displayName: String,
    @JvmField val tenantKey: String,
    @JvmField val profileImage: String,
    @JvmField val isMain: Boolean,
    @JvmField val attribute: JsonObject,
) {

    /**
     * Reads only the hasAdminAccess and hasMasterAccess entries of attribute. If either entry is
     * missing or not boolean-convertible, the Gson get/asBoolean chain throws instead of returning
     * a default.
     */
    fun toAccountModel(): Account {
        return Account(
            key = key,
            tenantId = tenantKey,
            email = email,
            displayName = displayName,
            profileImage = profileImage,
            isMain = isMain,
            attribute = AccountAttribute(
                hasAdminAccess = attribute.get("hasAdminAccess").asBoolean,
                hasMasterAccess = attribute.get("hasMasterAccess").asBoolean
            )
        )
    }

}
