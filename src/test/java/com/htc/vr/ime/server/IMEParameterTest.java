/*
 * Checks that IMEParameter keeps its fields through writeToParcel and CREATOR.createFromParcel: a
 * fully set value is compared by its toString, and one built with the one-argument constructor
 * must get its unset arrays and strings back as null.
 */
package com.htc.vr.ime.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMEParameterTest {
    private static IMEParameter roundTrip(IMEParameter in) {
        Parcel parcel = Parcel.obtain();
        try {
            in.writeToParcel(parcel, 0);
            // Rewinds the parcel so the creator reads from the first written byte. Without it,
            // reading would start at the end of the data.
            parcel.setDataPosition(0);
            return IMEParameter.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void everyFieldSurvivesAParcel() {
        IMEParameter out = roundTrip(new IMEParameter(7, 1, 3, "abc", 2, 1, 2,
                new double[] {1, 2, 3}, new double[] {4, 5, 6}, 800, 400, 128, "en_US", "Name",
                9, "extra", IMEServiceSetting.CONTROLLER_BUTTON_DEFAULT));
        // toString prints buttonId ahead of extraInt and extraString, which is not the
        // constructor's argument order, so a change to either order has to be matched in this
        // string.
        assertEquals("id = 7 type = 1 mode = 3 exist = abc cursor = 2 selectStart = 1 selectEnd = 2"
                + " pos = [1.0, 2.0, 3.0] rot = [4.0, 5.0, 6.0] width = 800 height = 400"
                + " shadow = 128 locale = en_US title = Name buttonId = 112 extraInt = 9"
                + " extraString = extra", out.toString());
    }

    @Test
    public void nullArraysAndStringsStayNull() {
        IMEParameter out = roundTrip(new IMEParameter(5));
        assertNull(out.pos);
        assertNull(out.rot);
        assertNull(out.locale);
        // The one-argument constructor is expected to take its argument as buttonId and to set
        // mode to MODE_FLAG_FIX_MOTION.
        assertEquals(IMEServiceSetting.MODE_FLAG_FIX_MOTION, out.mode);
        assertEquals(5, out.buttonId);
    }
}
