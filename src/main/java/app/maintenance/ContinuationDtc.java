/*
 * Resume state for the static ObdConnection.readSensorData. It keeps the connection, a
 * LivePollConfig, a Set and several counters across suspensions: count, offset, limit, step, index
 * and retry, plus startMillis, ratio and timestamp. invokeSuspend stores the resumed result, sets
 * the sign bit of label and calls readSensorData with the connection, null and this object.
 */
package app.maintenance;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readSensorData]. */
public final class ContinuationDtc extends ContinuationImpl {
    public long startMillis;
    public double ratio;
    public Object result;
    public int label;
    public ObdConnection savedConnection;
    public LivePollConfig savedConfig;
    public Set savedSet;
    public Object savedValue;
    public int count;
    public int offset;
    public int limit;
    public int step;
    public int index;
    public int retry;
    public long timestamp;
    public final ObdConnection connection;

    public ContinuationDtc(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ObdConnection.readSensorData(this.connection, null, this);
    }
}
