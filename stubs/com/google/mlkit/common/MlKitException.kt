// Stand-in: ML Kit's MlKitException (ML Kit is not served).
package com.google.mlkit.common

open class MlKitException(message: String, @JvmField val errorCode: Int) : Exception(message)
