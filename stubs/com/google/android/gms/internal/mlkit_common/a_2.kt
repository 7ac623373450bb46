// Shim: R8 merged Compose-side outlines into this ML Kit class name; i(a, b) is a + b.
package com.google.android.gms.internal.mlkit_common

object a_2 {
    @JvmStatic fun i(a: String?, b: String?): String = a + b
}
