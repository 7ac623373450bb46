/*
 * Runs one unit of work as a Callable chosen by an integer code. Codes 5, 1, 3 and any unmatched
 * code insert a single entity through a DAO's adapter. Codes 4 and 2 delete maintenance or
 * intervention rows by id, and code 0 runs a detector call on a resource inside a trace section.
 * Each database branch calls the database's c() before writing, o() only after the write returns,
 * and j() in a finally block, so j() runs even when the write throws. Database branches return
 * Unit, and code 0 returns the detector's result.
 */
package app.database

import app.data.dao.CatalogLocalStore
import app.data.dao.InterventionDaoHolder
import app.data.dao.InterventionReportEntity
import app.data.dao.MaintenanceEntity
import app.data.dao.ScanEntity
import app.data.dao.TaskHolder
import app.data.dao.VehicleEntity
import app.data.dao.VehicleLocalDataSource_Impl
import app.background.BaseDatabase
import support.EntityAdapter
import com.google.android.gms.internal.mlkit_vision_common.zzlx
import com.google.mlkit.common.MlKitException
import ld.a_2
import app.database.c_2
import java.util.concurrent.Callable

/** Runs one database write or one detector call, chosen by [operation]. */
class DaoTask(@JvmField val operation: Int, @JvmField val dao: Any, @JvmField val argument: Any?) : Callable<Any?> {

    /**
     * Stores the resource in dao and the detector task in argument, the reverse of the parameter
     * order, and branch 0 casts them back the same way.
     */
    constructor(detectorTask: c_2, fr: a_2) : this(0, fr, detectorTask)

    /**
     * The annotation only exposes the checked MlKitException to Java callers, because Kotlin does
     * not enforce checked exceptions.
     */
    @Throws(MlKitException::class)
    override fun call(): Any? = when (operation) {
        // Inserts a scan; if l throws, o() is skipped but j() still runs from the finally block.
        5 -> {
            val catalogDao = dao as CatalogLocalStore
            val database = catalogDao.database
            database.c()
            try {
                catalogDao.inserter.l(argument as ScanEntity)
                database.o()
            } finally {
                database.j()
            }
            Unit
        }
        1 -> {
            val interventionDao = dao as InterventionDaoHolder
            val database = interventionDao.database
            database.c()
            try {
                interventionDao.inserter.l(argument as InterventionReportEntity)
                database.o()
            } finally {
                database.j()
            }
            Unit
        }
        3 -> {
            val maintenanceDao = dao as TaskHolder
            // The database and adapter come from the holder's untyped primary and secondary
            // fields, so a holder carrying other types fails here with ClassCastException.
            val database = maintenanceDao.primary as BaseDatabase
            database.c()
            try {
                (maintenanceDao.secondary as EntityAdapter).l(argument as MaintenanceEntity)
                database.o()
            } finally {
                database.j()
            }
            Unit
        }
        0 -> run {
            val detectorTask = argument as c_2
            val fr = dao as a_2
            // The section is closed on both paths; on failure, a close error is attached to the
            // detector's exception as suppressed, so the original exception is the one that
            // propagates.
            val traceSection = zzlx.zze("detectorTaskWithResource#run")
            traceSection.zzb()
            val result = try {
                detectorTask.b.i(fr)
            } catch (e: Throwable) {
                try {
                    traceSection.close()
                } catch (e2: Throwable) {
                    e.addSuppressed(e2)
                }
                throw e
            }
            traceSection.close()
            result
        }
        4 -> {

            val maintenanceDao = dao as TaskHolder
            val builder = StringBuilder()
            // For a list of three ids the text becomes DELETE FROM local_maintenance WHERE id IN
            // (?,?,?), with one placeholder per element and commas only between them.
            builder.append("DELETE FROM local_maintenance WHERE id IN (")
            val list = argument as ArrayList<String?>
            val size = list.size
            for (i in 0 until size) {
                builder.append("?")
                if (i < size - 1) builder.append(",")
            }
            builder.append(")")
            val sql = builder.toString()
            val database = maintenanceDao.primary as BaseDatabase
            database.a()
            database.b()
            val _connection = database.g()
            val _stmt = _connection.writableDatabase.compileStatement(sql)
            
            // Parameters are 1-based, and null ids are bound with bindNull instead of bindString.
            var argIndex = 1
            for (item in list) {
                if (item == null) {
                    _stmt.bindNull(argIndex)
                } else {
                    _stmt.bindString(argIndex, item)
                }
                argIndex++
            }
            // The outer finally closes the compiled statement even if c(), the update or j()
            // throws.
            try {
                database.c()
                try {
                    _stmt.executeUpdateDelete()
                    database.o()
                } finally {
                    database.j()
                }
            } finally {
                _stmt.close()
            }
            Unit
        }

        2 -> {
            val dao_holder = dao as InterventionDaoHolder
            val deleter = dao_holder.deleter
            val re_entity = dao_holder.database
            // The statement from deleter.a() takes the id as its only parameter and is handed back
            // to deleter.h in the finally block after use.
            val stmt = deleter.a()
            if (argument == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, argument as String)
            }
            try {
                re_entity.c()
                try {
                    stmt.executeUpdateDelete()
                    re_entity.o()
                } finally {
                    re_entity.j()
                }
            } finally {
                deleter.h(stmt)
            }
            Unit
        }
        else -> {
            // Any code not matched above, such as 6 or a negative value, lands here and inserts a
            // VehicleEntity.
            val vehicleDao = dao as VehicleLocalDataSource_Impl
            val database = vehicleDao.database
            database.c()
            try {
                vehicleDao.supplierFactory.l(argument as VehicleEntity)
                database.o()
            } finally {
                database.j()
            }
            Unit
        }
    }
}
