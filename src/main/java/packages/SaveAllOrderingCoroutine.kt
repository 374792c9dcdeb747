/*
 * Saves a ticket's package keys as one upserted record under the main account.
 */
package packages

import app.offline.dto.LocalPackageKlassTicketOrderDTO

class SaveAllOrderingCoroutine(
    private val repository: PackageKeyOrderingRepositoryImpl,
    private val ticketKey: String,
    private val packageKeys: List<String>
) {
    /**
     * Throws a plain Exception before writing anything if no account is found at position 1.
     */
    suspend operator fun invoke() {
        // position 1 holds the main account
        val accountDTO = repository.accountDB.findByPosition(1)
            ?: throw Exception("main account not found")
        repository.packageDetailDao.upsert(
            LocalPackageKlassTicketOrderDTO(accountDTO.key, ticketKey, packageKeys)
        )
    }
}
