package app.fallback

/**
 * A no-argument function that always returns null.
 */
object NullAction : () -> Any? {
    /**
     * Being an object, every use shares this one instance.
     */
    override fun invoke(): Any? = null
}
