/*
 * Runs OEMDataImpl and the static OEMData helpers against OEMDataProviderStandIn, registered under
 * OEMData.AUTHORITY, so reads and writes pass through a ContentResolver. setUp seeds name and
 * value rows into the virtual-wall, system and notification group URIs. The tests check the typed
 * getters and their defaults for missing or unparsable values, the -1 returned for unknown keys or
 * URIs, updates of existing rows, and how string arrays are written and parsed. The instance
 * methods take only a key and find its group, while the static ones take the group URI as an
 * argument.
 */
package vive.wave.vr.oem.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.oem.OEMDataProviderStandIn;

@RunWith(RobolectricTestRunner.class)
public class OEMDataTest {
    private final OEMData mData = new OEMDataImpl();
    private ContentResolver mResolver;

    @Before
    public void setUp() {
        // The provider is registered before the seeding, so each test starts from only the rows
        // seeded here plus its own.
        Robolectric.setupContentProvider(OEMDataProviderStandIn.class, OEMData.AUTHORITY);
        mResolver = RuntimeEnvironment.getApplication().getContentResolver();
        seed(OEMDataImpl.VIRTUAL_WALL_URI, OEMData.VirtualWall.CAMERA_NAME, "front");
        seed(OEMDataImpl.VIRTUAL_WALL_URI, OEMData.VirtualWall.IS_SUPPORT_CAMERA, "true");
        seed(OEMDataImpl.SYSTEM_URI, OEMData.System.RECENTER_DURATION, "1500");
        seed(OEMDataImpl.SYSTEM_URI, OEMData.System.FADEOUT_DURATION_OEM, "0.25");
        // The stored list form is wrapped in braces and has a trailing comma, and it must parse to
        // {"a", "b"}.
        seed(OEMDataImpl.NOTIFICATION_URI, OEMData.Notification.PACKAGE_NAME_LIST, "{[\"a\",\"b\",]}");
    }

    private void seed(Uri group, String name, String value) {
        ContentValues values = new ContentValues();
        values.put(OEMData.NAME, name);
        // A row is one name and value pair under a group URI; the group comes from the URI passed
        // to insert.
        values.put(OEMData.VALUE, value);
        mResolver.insert(group, values);
    }

    @Test
    public void readsValuesByKeyAndByUri() {
        assertEquals("front", mData.getString(mResolver, OEMData.VirtualWall.CAMERA_NAME));
        assertTrue(mData.getBoolean(mResolver, OEMData.VirtualWall.IS_SUPPORT_CAMERA));
        assertEquals(1500, mData.getInt(mResolver, OEMData.System.RECENTER_DURATION));
        assertEquals(0.25f, mData.getFloat(mResolver, OEMData.System.FADEOUT_DURATION_OEM), 0);
        assertEquals(0.25, OEMData.getDouble(mResolver, OEMDataImpl.SYSTEM_URI,
                OEMData.System.FADEOUT_DURATION_OEM), 0);
        assertArrayEquals(new String[] {"a", "b"},
                mData.getStringArray(mResolver, OEMData.Notification.PACKAGE_NAME_LIST));
    }

    @Test
    public void aMissingKeyGivesTheDefaults() {
        String name = OEMData.System.KIOSK_MODE;
        assertNull(mData.getString(mResolver, name));
        // The defaults differ by type: -1 for int, 0 for float and double, false, null, and an
        // empty array.
        assertEquals(-1, mData.getInt(mResolver, name));
        assertFalse(mData.getBoolean(mResolver, name));
        assertEquals(0, mData.getFloat(mResolver, name), 0);
        assertEquals(0, mData.getDouble(mResolver, name), 0);
        assertArrayEquals(new String[0], mData.getStringArray(mResolver, name));
    }

    @Test
    public void aKeyIsLookedUpInItsOwnGroupOnly() {
        // CAMERA_NAME is seeded only under the virtual-wall group, so looking it up under the
        // system URI finds nothing.
        assertNull(OEMData.getString(mResolver, OEMDataImpl.SYSTEM_URI, OEMData.VirtualWall.CAMERA_NAME));
    }

    @Test
    public void anUnparsableIntGivesZero() {
        // A value that exists but is not a number, here "front", gives 0. That differs from the -1
        // given for a missing key.
        assertEquals(0, mData.getInt(mResolver, OEMData.VirtualWall.CAMERA_NAME));
    }

    @Test
    public void aMissingUriGivesNullOrMinusOne() {
        assertNull(OEMData.getString(mResolver, null, OEMData.VirtualWall.CAMERA_NAME));
        // A URI that names no group gives null, the same as a null URI.
        assertNull(OEMData.getString(mResolver, Uri.parse("content://oem_data"), "x"));
        assertEquals(-1, OEMData.putString(mResolver, null, "x", "y"));
        // Every typed put returns -1 for a key that belongs to no known group.
        assertEquals(-1, mData.putString(mResolver, "not_a_key", "y"));
        assertEquals(-1, mData.putInt(mResolver, "not_a_key", 1));
        assertEquals(-1, mData.putBoolean(mResolver, "not_a_key", true));
        assertEquals(-1, mData.putFloat(mResolver, "not_a_key", 1f));
        assertEquals(-1, mData.putDouble(mResolver, "not_a_key", 1.0));
        assertEquals(-1, mData.putStringArray(mResolver, "not_a_key", new String[] {"y"}));
    }

    @Test
    public void rowsWithANullValueAreSkipped() {
        // The row with a null value comes first. getString must pass over it and return the later
        // row's value.
        seed(OEMDataImpl.SYSTEM_URI, OEMData.System.LAUNCH_MODE, null);
        seed(OEMDataImpl.SYSTEM_URI, OEMData.System.LAUNCH_MODE, "kiosk");
        assertEquals("kiosk", mData.getString(mResolver, OEMData.System.LAUNCH_MODE));
    }

    @Test
    public void writesValuesAndReadsThemBack() {
        // A put on a seeded key returns 1. PSENSOR_DURATION below has no row and returns 0, so put
        // updates existing rows and does not insert new ones.
        assertEquals(1, mData.putString(mResolver, OEMData.VirtualWall.CAMERA_NAME, "rear"));
        assertEquals(1, mData.putInt(mResolver, OEMData.System.RECENTER_DURATION, 900));
        assertEquals(1, mData.putBoolean(mResolver, OEMData.VirtualWall.IS_SUPPORT_CAMERA, false));
        assertEquals(1, mData.putFloat(mResolver, OEMData.System.FADEOUT_DURATION_OEM, 0.5f));
        assertEquals(0, mData.putDouble(mResolver, OEMData.System.PSENSOR_DURATION, 2.0));
        String[] packages = {"com.example.one", "com.example.two", "three"};
        // Entries with and without dots must come back unchanged and in order.
        assertEquals(1, mData.putStringArray(mResolver, OEMData.Notification.PACKAGE_NAME_LIST, packages));

        assertEquals("rear", mData.getString(mResolver, OEMData.VirtualWall.CAMERA_NAME));
        assertEquals(900, mData.getInt(mResolver, OEMData.System.RECENTER_DURATION));
        assertFalse(mData.getBoolean(mResolver, OEMData.VirtualWall.IS_SUPPORT_CAMERA));
        assertEquals(0.5f, mData.getFloat(mResolver, OEMData.System.FADEOUT_DURATION_OEM), 0);
        assertArrayEquals(packages,
                mData.getStringArray(mResolver, OEMData.Notification.PACKAGE_NAME_LIST));
    }

    @Test
    public void readsListsWithOrWithoutATrailingCommaAndEmptyOnes() {
        Uri uri = OEMDataImpl.NOTIFICATION_URI;
        // A list without braces and without a trailing comma parses as well.
        seed(uri, "plain", "[\"x\", \"yz\"]");
        seed(uri, "one", "[\"abc\"]");
        // This value has no opening bracket, so it gives an empty array.
        seed(uri, "unbracketed", "{]}");
        assertArrayEquals(new String[] {"x", "yz"}, OEMData.getStringArray(mResolver, uri, "plain"));
        assertArrayEquals(new String[] {"abc"}, OEMData.getStringArray(mResolver, uri, "one"));
        assertArrayEquals(new String[0], OEMData.getStringArray(mResolver, uri, "unbracketed"));
        // An empty array is written as something that reads back as an empty array.
        assertEquals(1, OEMData.putStringArray(mResolver, uri, "one", new String[0]));
        assertArrayEquals(new String[0], OEMData.getStringArray(mResolver, uri, "one"));
    }

    @Test
    public void listsKeysByGroupAndAllData() {
        // A row inserted under ALL_URI with an empty name is not counted: getAllData still holds
        // only the five rows seeded in setUp.
        seed(OEMDataImpl.ALL_URI, "", "dropped");
        String[][] keys = mData.getAllKeys(mResolver);
        // Groups are indexed 0 for virtual wall, 1 for system and 2 for notification, and the keys
        // in each group keep their seeding order.
        assertEquals(Arrays.asList(OEMData.VirtualWall.CAMERA_NAME, OEMData.VirtualWall.IS_SUPPORT_CAMERA),
                Arrays.asList(keys[0]));
        assertEquals(Arrays.asList(OEMData.System.RECENTER_DURATION, OEMData.System.FADEOUT_DURATION_OEM),
                Arrays.asList(keys[1]));
        assertArrayEquals(new String[] {OEMData.Notification.PACKAGE_NAME_LIST}, keys[2]);
        HashMap<String, String> all = mData.getAllData(mResolver);
        assertEquals(5, all.size());
        assertEquals("1500", all.get(OEMData.System.RECENTER_DURATION));
    }
}
