/*
 * Checks the Utils formatters for Persian digits and the Persian calendar. It also checks
 * parseError on 422 responses whose body is a valid error, HTML or an empty object.
 */
package com.obrotec.android.app;

import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Wraps a body in a 422 Retrofit error response with a JSON media type, the form in which
     * parseError receives it.
     */
    private static Error parse(String body) {
        return Utils.parseError(Response.error(422, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void numbersAreWrittenInPersianDigits() {
        // A negative number keeps its minus sign, and null gives an empty string.
        assertEquals("-۱۲۰", Utils.integerToFarsiDigits(-120));
        assertEquals("", Utils.integerToFarsiDigits(null));
        assertEquals("۳۳٫۳", Utils.doubleToFarsiDigits(33.333));
        assertEquals("۰ لینک", Utils.linkCountFormatter(0));
    }

    @Test
    public void datesAreWrittenInThePersianCalendar() {
        // Noon of 21 March 2014 (UTC) is the first day of Farvardin 1393 in every time zone.
        String text = Utils.createdAtFormatter(new Date(1395403200000L));
        // Only the start is checked, since the text may continue after the date.
        assertTrue(text, text.startsWith("۱ فروردین ۱۳۹۳"));
        assertEquals("", Utils.createdAtFormatter(null));
    }

    @Test
    public void errorRepliesAreReadAndUnreadableOnesGiveAPlainError() {
        Error error = parse("{\"Error\": {\"code\": 1004, \"message\": \"Already voted\"}}");
        assertEquals(Integer.valueOf(1004), error.getCode());
        assertEquals("Already voted", error.getMessage());
        // Both bodies must still yield an Error object whose code is null; if parse returned null,
        // getCode would throw.
        assertNull(parse("<html>").getCode());
        assertNull(parse("{}").getCode());
    }
}
