// Shim: shrunk, merged class e0.d_2; N is Room's DBUtil.query(db, query, false, null), P(id, changed, composer)
// and Q(id, args, composer) are stringResource, D() is Icons.AutoMirrored.Filled.ArrowBack, E() is Icons.Filled.DirectionsCar, u(task, cont)
// is Task.await() called with its continuation; the field n caches the Filled.PhotoCamera icon.
package e0

import android.database.Cursor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.android.gms.tasks.Task
import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.tasks.await
import u1.runComposable

object d_2 {
    @JvmField var n: ImageVector? = null

    @JvmStatic fun D(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    @JvmStatic fun E(): ImageVector = Icons.Filled.DirectionsCar

    @JvmStatic fun N(db: RoomDatabase, statement: SupportSQLiteQuery): Cursor = query(db, statement, false, null)

    @JvmStatic fun u(task: Task<*>, completion: Continuation<*>): Any? = callSuspend(completion) { task.await() }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun P(id: Int, changed: Int, composer: Composer): String {
        var text = ""
        runComposable(composer) { text = stringResource(id) }
        return text
    }

    @JvmStatic fun Q(id: Int, args: Array<out Any?>, composer: Composer): String {
        var text = ""
        runComposable(composer) { @Suppress("UNCHECKED_CAST") text = stringResource(id, *(args as Array<out Any>)) }
        return text
    }
}
