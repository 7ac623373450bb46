package app.result

/** Aide Bluetooth passée au view model du scan OBD, qui n'en appelle rien. */
class ReminderDialogState
