package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.RandomSource

/** Uses [ThreadLocalRandom] of the calling thread. */
public class ThreadLocalRandomSource : RandomSource() {
  /**
   * Fetched on every call, so each caller gets its own thread's instance.
   */
  override fun createRandom(): Random = ThreadLocalRandom.current()
}
