package app.imaging2

/** Fournit l'heure courante via System.currentTimeMillis. */
object CurrentTimeMillisRef : () -> Long {
  /**
   * Wall-clock time, which is not monotonic and can jump when the system clock changes.
   */
  override fun invoke(): Long = System.currentTimeMillis()
}
