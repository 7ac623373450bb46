/*
 * Holds the small configuration blocks handed to navigation builders, one per `kind`. Each block
 * mutates its single argument and returns Unit. Most kinds call b() on an r5.g_2, and some also
 * call a(""). Kinds 19–21 and 25–26 attach a nested block to a route, using kinds 22–24 and 27–28
 * as those nested blocks.
 */
package app.nav

import r5.a
import r5.b

/** Blocs de configuration des arguments et des options de navigation ; `kind` choisit le bloc. */
class NavBuilderLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { (p1 as r5.g_2).b() }
            1 -> { (p1 as r5.g_2).b() }
            2 -> { (p1 as r5.g_2).b() }
            3 -> { (p1 as r5.g_2).b() }
            // Kinds 4, 5, 6, 8 and 9 follow b() with a(""). The other r5.g_2 kinds stop after b().
            4 -> {
                (p1 as r5.g_2).b()
                (p1 as r5.g_2).a("")
            }
            5 -> {
                (p1 as r5.g_2).b()
                (p1 as r5.g_2).a("")
            }
            6 -> {
                (p1 as r5.g_2).b()
                (p1 as r5.g_2).a("")
            }
            7 -> { (p1 as r5.g_2).b() }
            8 -> {
                (p1 as r5.g_2).b()
                (p1 as r5.g_2).a("")
            }
            9 -> {
                (p1 as r5.g_2).b()
                (p1 as r5.g_2).a("")
            }
            10 -> { (p1 as r5.g_2).b() }
            11 -> { (p1 as r5.g_2).b() }
            // Kind 12 and every kind outside 0–28 set b on an r5.f0_2. A mismatched argument type
            // throws ClassCastException.
            12 -> { (p1 as r5.f0_2).b = true }
            13 -> { (p1 as r5.g_2).b() }
            // Kind 14 is the only block that sets a.a to true and then passes null to a instead of
            // an empty string.
            14 -> {
                (p1 as r5.g_2).b()
                (p1 as r5.g_2).a.a = true
                (p1 as r5.g_2).a(null)
            }
            15 -> { (p1 as r5.g_2).b() }
            16 -> { (p1 as r5.g_2).b() }
            17 -> { (p1 as r5.g_2).b() }
            18 -> { (p1 as r5.g_2).b() }
            // Each route call pairs with a different nested kind (19 with 24, 20 with 22, 21 with
            // 23), although all three nested bodies set the same flag.
            19 -> {
                (p1 as r5.f0_2).b("splash", NavBuilderLambda(24))
            }
            20 -> {
                (p1 as r5.f0_2).b("splash", NavBuilderLambda(22))
            }
            21 -> {
                (p1 as r5.f0_2).b("splash", NavBuilderLambda(23))
            }
            22 -> { (p1 as r5.q0_2).a = true }
            23 -> { (p1 as r5.q0_2).a = true }
            24 -> { (p1 as r5.q0_2).a = true }
            25 -> {
                (p1 as r5.f0_2).b("first_run", NavBuilderLambda(27))
            }
            26 -> {
                (p1 as r5.f0_2).b("first_run", NavBuilderLambda(28))
            }
            27 -> { (p1 as r5.q0_2).a = true }
            28 -> { (p1 as r5.q0_2).a = true }
            else -> { (p1 as r5.f0_2).b = true }
        }
        return kotlin.Unit
    }
}
