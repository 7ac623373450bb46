// Stand-in for androidx.hilt:hilt-work's marker annotation (the artifact is not served here); the
// app's worker factory (app.workers) builds the workers itself, so the annotation carries nothing.
package androidx.hilt.work

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
