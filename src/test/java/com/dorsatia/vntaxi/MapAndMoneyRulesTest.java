/*
 * Checks the pure helpers that map and fare screens rely on, each test calling one helper with
 * fixed input and comparing against literal expected values: decoding an encoded route into
 * points, the distance between two coordinates, the compass bearing from one point to another, and
 * grouping money amounts with a currency label.
 */
package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;

import com.dorsatia.vntaxi.utils.MapUtils;
import com.dorsatia.vntaxi.utils.Utils;
import com.dorsatia.vntaxi.utils.maps.PolyUtil;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules under the estimate and the taxis on the map: routes, distances, bearings, money. */
@RunWith(RobolectricTestRunner.class)
public class MapAndMoneyRulesTest {
    @Test
    public void aKnownPolylineDecodesToItsPoints() {
        // The expected points below are compared within 1e-9 degrees, so decoding must give these
        // exact values and not just nearby ones.
        List<LatLng> path = PolyUtil.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, path.size());
        assertEquals(38.5, path.get(0).latitude, 1e-9);
        assertEquals(-120.2, path.get(0).longitude, 1e-9);
        assertEquals(40.7, path.get(1).latitude, 1e-9);
        assertEquals(-120.95, path.get(1).longitude, 1e-9);
        assertEquals(43.252, path.get(2).latitude, 1e-9);
        assertEquals(-126.453, path.get(2).longitude, 1e-9);
    }

    @Test
    public void distanceIsInMetresAndBearingsRunClockwiseFromNorth() {
        // One degree of latitude along a meridian should come back as about 111,195 m, which is
        // 6,371,000 × π / 180, allowing a 1 m tolerance.
        assertEquals(111195, MapUtils.DistanceInMeter(10, 106, 11, 106), 1);
        LatLng here = new LatLng(0, 0);
        assertEquals(0, MapUtils.bearingBetweenLatLngs(here, new LatLng(1, 0)), 1e-3);
        assertEquals(90, MapUtils.bearingBetweenLatLngs(here, new LatLng(0, 1)), 1e-3);
        assertEquals(180, MapUtils.bearingBetweenLatLngs(here, new LatLng(-1, 0)), 1e-3);
        assertEquals(270, MapUtils.bearingBetweenLatLngs(here, new LatLng(0, -1)), 1e-3);
    }

    @Test
    public void moneyIsGroupedByThousandsWithItsCurrency() {
        // The int form appends the suffix exactly as given, space included, while the String form
        // on the next line adds its own space before "VND".
        assertEquals("120,000 VND", Utils.formatMoney(120000, " VND"));
        assertEquals("1,250,000 VND", Utils.formatMoney("1250000", "VND"));
        // Text that is not a number is passed through unchanged with the currency added, and the
        // one-argument form on the next line adds no currency at all.
        assertEquals("free VND", Utils.formatMoney("free", "VND"));
        assertEquals("0", Utils.formatMoney(0));
    }
}
