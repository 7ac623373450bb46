/*
 * Failed variant of ConnectionStatus that carries a message. toString renders it as
 * Failed(message=...).
 */
package app.vehicle2

data class FailedResult(val message: String) : ConnectionStatus {
    override fun toString(): String = "Failed(message=$message)"
}
