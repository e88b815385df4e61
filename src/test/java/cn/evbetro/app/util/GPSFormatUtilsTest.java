/*
 * Checks that decimal degrees become degree-minute-second text with seconds to two decimals, for
 * whole minutes, a fractional remainder and a negative value.
 */
package cn.evbetro.app.util;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class GPSFormatUtilsTest {

    @Test
    public void degreesRoundToHundredthsOfASecondBeforeTheyAreSplit() {
        Locale.setDefault(Locale.US);
        assertEquals("23°9'0.00\"", GPSFormatUtils.DDtoDMS(23.15));
        assertEquals("113°18'0.00\"", GPSFormatUtils.DDtoDMS(113.30));
        // 0.3914° is 23.484', and 0.484' is 29.04".
        assertEquals("116°23'29.04\"", GPSFormatUtils.DDtoDMS(116.3914));
        assertEquals("-33°51'54.00\"", GPSFormatUtils.DDtoDMS(-33.865));
    }
}
