package app.help

import androidx.lifecycle.ViewModel
import app.repository.HelpResourceRepository
import com.google.firebase.auth.FirebaseAuth

/** Écran d'aide : ressources et sujets. Seul le constructeur appelé par app.di est écrit. */
class HelpViewModel(
    private val helpResourceRepository: HelpResourceRepository,
    private val auth: FirebaseAuth,
) : ViewModel()
