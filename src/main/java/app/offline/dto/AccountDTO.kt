package app.offline.dto

import account.model.Account
import account.model.AccountAttribute
import ge.r_2

data class AccountDTO(
    val key: String,
    val email: String,
    val displayName: String,
    val tenantKey: String,
    val profileImage: String,
    val isMain: Boolean,
    val attribute: r_2,
) {

    /**
     * Only the hasAdminAccess and hasMasterAccess entries of attribute are read; any other entries
     * in attribute are not carried into the Account.
     */
    fun toAccountModel(): Account {
        return Account(
            key = key,
            tenantKey = tenantKey,
            email = email,
            displayName = displayName,
            profileImage = profileImage,
            isMain = isMain,
            attribute = AccountAttribute(
                hasAdminAccess = attribute.s("hasAdminAccess").a(),
                hasMasterAccess = attribute.s("hasMasterAccess").a()
            )
        )
    }

}
