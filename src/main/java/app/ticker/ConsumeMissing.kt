package app.ticker

import consumption2.PublishDependencies
import consumption2.consumeMissingConsumptions

/** Sends the consumptions stored while they could not be sent. */
internal suspend fun PublishDependencies.consumeToMissingContinuation() = consumeMissingConsumptions(this)
