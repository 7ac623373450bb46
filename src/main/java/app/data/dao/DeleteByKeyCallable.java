/*
 * Runs one update or delete statement with a single string argument inside a database transaction.
 * The owner supplies the database and both statement pools, and the variant picks the pool. Both
 * branches take the same steps: acquire a statement, bind the key, run it in a transaction, then
 * return the statement to the pool it came from.
 */
package app.data.dao;

import app.result.StatementPool;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one parameterised statement in its own transaction. Variant 0 takes the statement from
 * owner.primaryProvider, and any other variant takes it from owner.secondaryProvider. Both return Unit.
 */
public final class DeleteByKeyCallable implements Callable {
    public final int variant;
    public final VehicleLocalDataSource_Impl owner;
    /**
     * Bound as the statement's only parameter, at index 1, and may be null.
     */
    public final String key;

    public DeleteByKeyCallable(VehicleLocalDataSource_Impl vehicleLocalDataSource, String str, int i) {
        this.variant = i;
        this.owner = vehicleLocalDataSource;
        this.key = str;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                StatementPool statementPool = (StatementPool) this.owner.primaryProvider;
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.owner.database;
                // The acquired statement must go back to this same pool, which the outer finally
                // does.
                SupportSQLiteStatement sharedSQLiteStatementAcquire = statementPool.acquire();
                // A null key is bound as SQL NULL instead of being passed to bindString.
                if (this.key == null) {
                    sharedSQLiteStatementAcquire.bindNull(1);
                } else {
                    sharedSQLiteStatementAcquire.bindString(1, this.key);
                }
                try {
                    nordeDexLocalDatabase_Impl.beginTransaction();
                    try {
                        // The affected-row count that executeUpdateDelete returns is discarded,
                        // and callers only get Unit.
                        sharedSQLiteStatementAcquire.executeUpdateDelete();
                        // Reached only when the statement did not throw, so endTransaction then
                        // commits. If executeUpdateDelete throws, this line is skipped and
                        // endTransaction rolls the work back.
                        nordeDexLocalDatabase_Impl.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Runs on success and on failure, so the transaction is never left open.
                        nordeDexLocalDatabase_Impl.endTransaction();
                    }
                } finally {
                    // Sits outside the transaction block, so the statement is released after
                    // endTransaction whether the update succeeded or threw.
                    statementPool.release(sharedSQLiteStatementAcquire);
                }
            // Same steps as variant 0 but against secondaryProvider. Every variant other than 0,
            // negative values included, lands here.
            default:
                StatementPool statementPool2 = (StatementPool) this.owner.secondaryProvider;
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl2 = (NordeDexLocalDatabase_Impl) this.owner.database;
                SupportSQLiteStatement sharedSQLiteStatementAcquire2 = statementPool2.acquire();
                if (this.key == null) {
                    sharedSQLiteStatementAcquire2.bindNull(1);
                } else {
                    sharedSQLiteStatementAcquire2.bindString(1, this.key);
                }
                try {
                    nordeDexLocalDatabase_Impl2.beginTransaction();
                    try {
                        sharedSQLiteStatementAcquire2.executeUpdateDelete();
                        nordeDexLocalDatabase_Impl2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        nordeDexLocalDatabase_Impl2.endTransaction();
                    }
                } finally {
                    statementPool2.release(sharedSQLiteStatementAcquire2);
                }
        }
    }
}
