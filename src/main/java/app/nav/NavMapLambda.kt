/*
 * Combines two separate jobs behind one function selected by `kind`. Kinds 0–13 configure
 * navigation options on their argument and return Unit. Kinds 0, 4 and 6 attach nested blocks of
 * kinds 1, 5 and 7 to the "login", "admin/dashboard" and "register" routes. Kinds 14–19 map a
 * model object to a String, Boolean or Int for display.
 */
package app.nav

import app.dtc.EcuDtc
import app.dtc.Mode06TestResult
import app.dtc.ObdDtcHit
import app.repository.MaintenanceCatalog
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.nordedex.congo.data.model.RepairItemPayload
import r5.a
import r5.b

/** Options de navigation et conversions pour l'affichage ; `kind` choisit l'opération. */
class NavMapLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as r5.f0_2).b("login", NavMapLambda(1))
                kotlin.Unit
            }
            1 -> {
                (p1 as r5.q0_2).a = true
                kotlin.Unit
            }
            2 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            3 -> {
                (p1 as r5.q0_2).a = true
                kotlin.Unit
            }
            // Kind 4 combines the nested route block with the b flag that kinds 2 and 8 to 13 set
            // on their own.
            4 -> {
                (p1 as r5.f0_2).b("admin/dashboard", NavMapLambda(5))
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            5 -> {
                (p1 as r5.q0_2).a = true
                kotlin.Unit
            }
            6 -> {
                (p1 as r5.f0_2).b("register", NavMapLambda(7))
                kotlin.Unit
            }
            7 -> {
                (p1 as r5.q0_2).a = true
                kotlin.Unit
            }
            8 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            9 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            10 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            11 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            12 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            13 -> {
                (p1 as r5.f0_2).b = true
                kotlin.Unit
            }
            14 -> {
                // Joins the three fields with hyphens; for example, tid 1, cid 2 and rawHex "41"
                // give "1-2-41".
                var it: Mode06TestResult = (p1 as Mode06TestResult)
                "${it.tid}-${it.cid}-${it.rawHex}"
            }
            15 -> {
                // The code comes first, then the status label in parentheses; for example, code
                // P0300 with label L gives "P0300 (L)".
                var it: ObdDtcHit = (p1 as ObdDtcHit)
                "${it.code} (${it.status.label})"
            }
            16 -> {
                var it: EcuDtc = (p1 as EcuDtc)
                it.code
            }
            17 -> {
                var it: RepairItemPayload = (p1 as RepairItemPayload)
                // isBlank also counts a whitespace-only label as missing, so a label of "  " still
                // shows op.
                if (it.label.isBlank()) { it.op } else { it.label }
            }
            18 -> {
                var it: MaintenanceCatalogEntry = (p1 as MaintenanceCatalogEntry)
                it.editedByAdmin
            }
            19 -> {
                var it: MaintenanceCatalogEntry = (p1 as MaintenanceCatalogEntry)
                // A confidence level missing from CONFIDENCE_LEVELS gives -1, which ranks below
                // every listed level.
                MaintenanceCatalog.CONFIDENCE_LEVELS.indexOf(it.confidence)
            }
            else -> {
                // The cast is the only effect: a non-Boolean argument throws ClassCastException,
                // and otherwise the result is Unit.
                p1 as Boolean
                kotlin.Unit
            }
        }
}
