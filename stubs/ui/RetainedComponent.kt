// Stand-in until app.di builds: the retained component that TaskHolder's Hilt builder kind makes.
// It is app.di.ActivityRetainedComponentImpl under another name; point TaskHolder at that class and
// delete this file when app.di comes into the build.
package ui

import app.di.AppComponentImpl
import dagger.hilt.android.components.ActivityRetainedComponent

class RetainedComponent(@JvmField val singletonImpl: AppComponentImpl?) : ActivityRetainedComponent
