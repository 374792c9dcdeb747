/*
 * Registers the device for push by reading the stored label, then getting a token from upload,
 * then saving both. If upload throws, saveEntry is never called.
 */
package app.domain.device

import app.sync.SyncRepository
import app.sync.SyncStateStore

class AppPushTokenRegisterLogic(
    private val deviceRepository: SyncStateStore,
    private val notificationRepository: SyncRepository,
) {

    suspend operator fun invoke() {
        val label = deviceRepository.getLabel()
        val token = notificationRepository.upload()

        notificationRepository.saveEntry(token, label)
    }
}
