/*
 * Gives a fresh builder that takes the Application and wraps it in an ApplicationContextModule for
 * a new AppComponentImpl.
 */
package app.di

import android.app.Application
import app.ui5.DiagnosticUiHelpers
import dagger.hilt.android.internal.modules.ApplicationContextModule

/** Construit le composant de l'application à partir de l'application elle-même. */
object DaggerApplicationComponent {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        private var application: Application? = null

        fun application(application: Application): Builder {
            // Calling this again replaces the stored application; the last one wins.
            this.application = application
            return this
        }

        fun build(): AppComponentImpl {
            // The application is checked here and not in application(), so build() is the call
            // that meets an unset value.
            DiagnosticUiHelpers.requireSet(application, Application::class.java)
            return AppComponentImpl(ApplicationContextModule(application))
        }
    }
}
