package app.repository;

import com.nordedex.congo.data.model.ScanModel;
import th.c_2;

/**
 * Every Object-returning method ends with a c_2 argument. observeScans takes none and returns
 * pi.i_2.
 */
public interface ScanService {

   Object saveScan(ScanModel scan, c_2 completion);

   Object fetchReadings(String id, int count, c_2 completion);

   Object deleteScan(String id, c_2 completion);

   Object fetchScanStatus(String id, c_2 completion);

   Object updateScan(String id, String value, c_2 completion);

   pi.i_2 observeScans(String first, String second);
}
