package cn.evbetro.app.modules.main.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The platform geocoding service for tests: addresses resolve to the places a test puts in
 * {@link #PLACES}; other addresses and every point have no match.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {

    public static final Map<String, double[]> PLACES = new ConcurrentHashMap<>();
    /** Addresses looked up so far. */
    public static final AtomicInteger LOOKUPS = new AtomicInteger();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        double[] place = PLACES.get(name);
        if (place != null) {
            Address a = new Address(Locale.CHINA);
            a.setLatitude(place[0]);
            a.setLongitude(place[1]);
            found.add(a);
        }
        LOOKUPS.incrementAndGet();
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>();
    }
}
