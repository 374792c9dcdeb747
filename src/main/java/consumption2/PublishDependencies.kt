/*
 * Bundles the token service, publisher, sync repository and account repository that
 * consumeMissingConsumptions reads to republish stored consumptions.
 */
package consumption2

import account.data.AccountRepository
import app.consumption2.PlayConsumptionLogic
import app.network.api.TokenService
import app.sync.gateway.SyncRepository

class PublishDependencies(
    val klassTicketTokenRepository: TokenService,
    val publisher: PlayConsumptionLogic,
    val consumptionRepository: SyncRepository,
    val accountRepository: AccountRepository
)
