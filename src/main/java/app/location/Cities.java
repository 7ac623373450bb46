/*
 * Built once at class load: a list of (id, label) pairs for every City in CityRegistry.cities, in
 * iteration order, plus the fixed default city id brazzaville.
 */
package app.location;

import java.util.ArrayList;
import java.util.Iterator;

import oh.s_2;

public abstract class Cities {
    public static final ArrayList<kotlin.Pair<String, String>> cityPairs;
    public static final String defaultCity;

    static {
        Iterable cities = (Iterable) CityRegistry.cities;
        ArrayList result = new ArrayList(s_2.Z(cities));
        for( Iterator i = cities.iterator(); i.hasNext(); ){
            Object city = i.next();
            result.add( new kotlin.Pair( ((City)city).id, ((City)city).label ) );
        }
        cityPairs = result;
        defaultCity = "brazzaville";
    }
}
