package account.repository

import account.model.Account
import app.offline.dto.AccountDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each DTO to an Account as it arrives (null while there is none), keeping upstream order
 * and completion.
 */
class MappedAccountFlow(private val upstream: Flow<AccountDTO?>) : Flow<Account?> {
    override suspend fun collect(collector: FlowCollector<Account?>) {
        upstream.collect(MappedAccountFlowCollector(collector))
    }

    private class MappedAccountFlowCollector(private val collector: FlowCollector<Account?>) :
        FlowCollector<AccountDTO?> {
        /**
         * An exception from toAccountModel ends the upstream collect.
         */
        override suspend fun emit(value: AccountDTO?) {
            collector.emit(value?.toAccountModel())
        }
    }
}
