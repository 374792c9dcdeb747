/*
 * Names a Flow of events without adding any members to Flow.
 */
package app.events

import kotlinx.coroutines.flow.Flow

interface EventFlow<T> : Flow<T>
