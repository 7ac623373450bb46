package app.repository;

import com.nordedex.congo.data.model.ScanModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every Object-returning method ends with a Continuation argument. observeScans takes none and returns
 * Flow.
 */
public interface ScanService {

   Object saveScan(ScanModel scan, Continuation completion);

   Object updateMileage(String id, int count, Continuation completion);

   Object getScanById(String id, Continuation completion);

   Object getLatestScanByUserId(String id, Continuation completion);

   Object getLatestScanByVehicleAndUser(String id, String value, Continuation completion);

   Flow observeScans(String first, String second);
}
