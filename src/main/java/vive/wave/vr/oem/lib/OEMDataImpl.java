package vive.wave.vr.oem.lib;

import android.net.Uri;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Resolves each key of VirtualWall, System and Notification to the Uri of its group under
 * CONTENT_URI, and "all" to the whole table. A group's rows carry its number in the type column:
 * 1 for VirtualWall, 2 for System, 3 for Notification.
 */
public class OEMDataImpl extends OEMData {
    public static final Uri VIRTUAL_WALL_URI = Uri.withAppendedPath(CONTENT_URI, "virtual_wall");
    public static final Uri SYSTEM_URI = Uri.withAppendedPath(CONTENT_URI, "system");
    public static final Uri NOTIFICATION_URI = Uri.withAppendedPath(CONTENT_URI, "notification");
    public static final Uri ALL_URI = Uri.withAppendedPath(CONTENT_URI, "all");

    public OEMDataImpl() {
        URIResolvingMap = new HashMap<>();
        putKeys(VirtualWall.class, VIRTUAL_WALL_URI);
        putKeys(System.class, SYSTEM_URI);
        putKeys(Notification.class, NOTIFICATION_URI);
        URIResolvingMap.put("all", ALL_URI);
    }

    /** Maps the value of every key constant of the group to the group's Uri. */
    private void putKeys(Class<?> group, Uri uri) {
        for (Field field : group.getFields()) {
            try {
                URIResolvingMap.put((String) field.get(null), uri);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
