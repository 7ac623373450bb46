package app.common

/** Fournit une valeur à la demande. */
interface ValueSupplier {
    fun get(): Any?
}
