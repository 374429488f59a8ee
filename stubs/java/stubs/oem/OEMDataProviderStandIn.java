/*
 * Stand-in for the OEM data content provider (authority oem_data), another app that these machines
 * do not have. It keeps rows of (type, name, value) in SQLite. The Uri's last segment names the
 * group, whose number is the type column (virtual_wall 1, system 2, notification 3); "all" is the
 * whole table. Register it under Robolectric with Robolectric.setupContentProvider.
 */
package stubs.oem;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OEMDataProviderStandIn extends ContentProvider {
    private static final String TABLE = "oem_data";
    private static final int ALL = 0;
    private static final UriMatcher GROUPS = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        GROUPS.addURI("oem_data", "all", ALL);
        GROUPS.addURI("oem_data", "virtual_wall", 1);
        GROUPS.addURI("oem_data", "system", 2);
        GROUPS.addURI("oem_data", "notification", 3);
    }

    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY, type INTEGER, name TEXT, value TEXT)");
        return true;
    }

    private static int group(Uri uri) {
        int group = GROUPS.match(uri);
        if (group == UriMatcher.NO_MATCH) throw new IllegalArgumentException("unknown uri " + uri);
        return group;
    }

    /** The caller's selection, narrowed to the Uri's group. */
    private static String where(int group, String selection) {
        if (group == ALL) return selection;
        return selection == null ? "type = ?" : "(" + selection + ") AND type = ?";
    }

    private static String[] whereArgs(int group, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        if (group != ALL) args.add(String.valueOf(group));
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int group = group(uri);
        return mDb.query(TABLE, projection, where(group, selection),
                whereArgs(group, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int group = group(uri);
        return mDb.update(TABLE, values, where(group, selection), whereArgs(group, selectionArgs));
    }

    /** Adds a row; its type is the Uri's group unless the values give one. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int group = group(uri);
        if (group != ALL && !row.containsKey("type")) row.put("type", group);
        return Uri.withAppendedPath(uri, String.valueOf(mDb.insert(TABLE, null, row)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the library deletes no rows");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
