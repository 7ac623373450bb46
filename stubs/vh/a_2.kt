// Shim: shrunk name of the stdlib's ReflectThrowable: a is Throwable.addSuppressed(Throwable) looked up reflectively.
package vh

import java.lang.reflect.Method

object a_2 {
    @JvmField
    val a: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
