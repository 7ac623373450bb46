package app.function

/** Transforme une valeur en une autre. */
interface Mapper {
    fun apply(value: Any?): Any?
}
