package app.result

import app.context.AppContextHolder
import app.repository.AuthRepository
import app.repository.ScanService
import app.repository.UserRepository

/** Aide Bluetooth passée au view model du scan OBD, qui n'en appelle rien. */
class ReminderDialogState(
    @JvmField val scanService: ScanService,
    @JvmField val authRepository: AuthRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val appContext: AppContextHolder,
)
