// Stand-in for androidx.hilt:hilt-work's @HiltWorker (not served here): a marker only, since no
// annotation processor runs and the app's object graph is written out as code.
package androidx.hilt.work

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
