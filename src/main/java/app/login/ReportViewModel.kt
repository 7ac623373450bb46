package app.login

import androidx.lifecycle.ViewModel

/** Seul le constructeur appelé par app.di est écrit. */
class ReportViewModel : ViewModel()
