/*
 * Reads and writes named configuration values held by a content provider, one row per name with a
 * value column and a numeric type column. Every read goes through getString, which queries the
 * rows matching the name and returns the first non-null value. The typed getters parse that text
 * and fall back to fixed defaults, and every write goes through putString, which updates the row
 * whose name matches. Arrays are stored as one bracketed, quoted text that putStringArray builds
 * and getStringArray parses back. The instance methods take the provider URI for a name from
 * URIResolvingMap and delegate to the static ones, so that map has to be filled first.
 */
package vive.wave.vr.oem.lib;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class OEMData {
    /**
     * Read once during class initialization; holds the empty string when the property cannot be
     * read through reflection.
     */
    static final public String EXE_DEVICE_NAME_FROMSYSPROP = OEMData.getSystemProp("ro.product.device", "");
    private static final String TAG = "OEMData";
    /**
     * AUTHORITY is a compile-time constant, so its text is inlined here even though it is declared
     * on the next line, and the URI is built from its text.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"+OEMData.AUTHORITY);
    public static final String AUTHORITY = "oem_data";

    /**
     * Column names shared by the queries and updates below; TYPE is used only as a filter in
     * getAllKeysOfType.
     */
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String VALUE = "value";


    /**
     * Maps each value name to the provider URI that holds it, plus an "all" entry queried by
     * getAllKeysOfType and getAllData. Nothing in this class assigns it, so it must be filled
     * before any instance method runs; a name without an entry hands a null URI to the static
     * methods.
     */
    protected HashMap<String, Uri> URIResolvingMap;


    /**
     * Returns the first row matching name whose value is non-null. Rows with a null value are
     * logged and skipped, and null comes back when the URI is null, its path is empty, or no row
     * has a value.
     */
    public static String getString(ContentResolver resolver, Uri uri, String name){
        
        if(null == uri || uri.getPath().isEmpty()) {
            Log.w(TAG, "getString: Seems lost some parameter, Please check version of OEM Service match requirement of APP ");
            return null;
        }
        
        // The query runs under this process's own identity instead of the binder caller's. The
        // finally block closes the cursor and restores the caller identity on every exit,
        // including the early return inside the loop.
        long callingId = Binder.clearCallingIdentity();

        String[] projection = new String[]{NAME, VALUE};
        String selection = NAME + " = ?";
        String[] selectionArgs = new String[]{name};

        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, null);
        
        try {
            while (cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex(VALUE));
                if(value != null){
                    // the fingerprint list is masked in the log
                    if("oemc_camera_config_key_fingerprintlist".equals(name)) {
                        Log.d(TAG, "getString: (name , value) = (" + name + " , ******** )");
                    }else
                    Log.d(TAG, "getString: (name , value) = (" + name + " , " + value + ")");
                    return value;
                }
                else {
                    Log.e(TAG, "null value at name : " + name);
                }

            }
            return null;
        } finally {
            cursor.close();
            Binder.restoreCallingIdentity(callingId);
        }
    }


    /**
     * Cuts the stored text down to the part between the brackets, drops the outer quotes and a
     * trailing comma, and splits it on quote-comma-quote, allowing whitespace around the comma. A
     * missing value, or one with nothing between brackets, gives an empty array, not null.
     */
    public static  String[] getStringArray(ContentResolver resolver, Uri uri, String name){
        String value = getString( resolver,  uri,  name);
        if(value != null){
            // Example: the text {["a","b",]} written by putStringArray loses everything up to the
            // first bracket, giving "a","b",]}. Cutting at the first closing bracket leaves
            // "a","b",, and dropping the leading quote and the trailing quote-comma leaves a","b.
            // Splitting that gives [a, b].
            value = value.replaceFirst("^[^\\[]*\\[?", "").trim();
            value = value.split("\\]", 2)[0].trim();
            value = value.replaceAll("^\"|\"\\s*,?$", "");
            String[] result = value.split("\\\"\\s*,\\s*\\\"");
            // Splitting an empty string yields one empty element, not zero, so it is the isEmpty
            // check that turns {[]} into an empty array.
            if(value.isEmpty() || result.length == 0) return new String[0];
            Log.d(TAG, "getStringArr: (name , value) = (" + name + " , " + result.toString() + ")");
            return result;
        }
        else{
            Log.e(TAG, " Null value get from name : " + name + " return -1");
            return new String[0];
        }
    }


    /**
     * Returns -1 when no value is found but 0 when the text is not a decimal int, so 0 can mean a
     * stored zero or unparsable text. For example, "12" gives 12 and "1.5" gives 0.
     */
    public static int getInt(ContentResolver resolver, Uri uri, String name){
        String value = getString( resolver,  uri,  name);
         if(value != null){
            Log.d(TAG, "getInt: (name , value) = (" + name + " , " + value + ")");
            try{
                return Integer.parseInt(value);
            }catch(NumberFormatException e){
                Log.d(TAG, "getInt: Number format not correct for casting [" + value + "] to int");
            }
            return 0;

         }
         else{
             Log.e(TAG, " Null value get from name : " + name + " return -1");
             return -1;
         }

    }
    
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; every other text, and a
     * missing value, gives false.
     */
    public static boolean getBoolean(ContentResolver resolver, Uri uri, String name){
        String value = getString( resolver,  uri,  name);
         if(value != null){
            Log.d(TAG, "getBoolean: (name , value) = (" + name + " , " + value + ")");
            return Boolean.parseBoolean(value);
         }
         else{
             Log.e(TAG, " Null value get from name : " + name + " return false");
             return false;
         }
    }
   
    /**
     * A missing value and unparsable text both give 0, so a stored zero cannot be told apart from
     * either.
     */
    public static float getFloat(ContentResolver resolver, Uri uri, String name){
        String value = getString( resolver,  uri,  name);
         if(value != null){
            Log.d(TAG, "getFloat: (name , value) = (" + name + " , " + value + ")");
            float num =  0;
            try{
                 num =  Float.parseFloat(value);
            }catch(NumberFormatException e){
                Log.d(TAG, "getFloat: Number format not correct for casting [" + value + "] to float");
            }
            return num;
         }
         else{
             Log.e(TAG, " Null value get from name : " + name + " return 0.0f");
             return 0;
         }
    }

    /**
     * Same fallbacks as getFloat: 0 for missing or unparsable text.
     */
    public static double getDouble(ContentResolver resolver, Uri uri, String name){
        String value = getString( resolver,  uri,  name);
        if(value != null){
            Log.d(TAG, "getDouble: (name , value) = (" + name + " , " + value + ")");
            double num = 0.0;
            try{
                num = Double.parseDouble(value);
            }catch(NumberFormatException e){
                Log.d(TAG, "getDouble: Number format not correct for casting [" + value + "] to double");
            }
            return num;

        }
        else{
            Log.e(TAG, " Null value get from name : " + name + " return 0.0");
            return 0;
        }
    }


    /**
     * Stores "true" or "false", which getBoolean reads back.
     */
    public static int putBoolean(ContentResolver resolver, Uri uri, String name, boolean value) {
        Log.d(TAG, "SetBoolean :: " + name + " => " + value +" || Uri "+uri);
        return putString(resolver,uri,name,Boolean.toString(value));
    }


    public static int putInt(ContentResolver resolver, Uri uri, String name, int value) {
        Log.d(TAG, "SetInteger :: " + name + " => " + value +" || Uri "+uri);
        return putString(resolver,uri,name,Integer.toString(value));
    }


    /**
     * Because the method is static synchronized, writes through it are serialized on the OEMData
     * class object within this process. It updates the rows whose name matches and returns the
     * provider's row count. It returns -1 without contacting the provider when the URI is null or
     * its path is empty; a count of 0 means no row matched and is still logged as success.
     */
    public static synchronized int putString(ContentResolver resolver, Uri uri, String name, String value) {
        if(null==uri||uri.getPath().isEmpty()) {
            Log.w(TAG, "Some parameter lost, please check version of OEM Service match requirement of APP.");
            return -1;
        }
        // the fingerprint list is masked in the log
        String logValue = "oemc_camera_config_key_fingerprintlist".equals(name) ? "********" : value;
        Log.d(TAG, "SetString :: " + name + " => " + logValue +" || Uri "+uri.getPath());
        String selection = NAME + " = ?";
        String[] selectionArgs = new String[]{name};
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(VALUE, value);
        int res = resolver.update(uri, values, selection, selectionArgs);
        if (res < 0) Log.e(TAG, "update data failed");
        else Log.i(TAG, "update " + res +" data success");
        return res;
    }


    /**
     * String.valueOf gives the float's shortest round-trip text, e.g. 0.1f becomes "0.1", which
     * getFloat parses back to the same value.
     */
    public static int putFloat(ContentResolver resolver, Uri uri, String name, float value) {
        Log.d(TAG, "SetFloat :: " + name + " => " + value +" || Uri "+uri);
        return putString(resolver,uri,name,String.valueOf(value));
    }


    public static int putDouble(ContentResolver resolver, Uri uri, String name, double value){
        Log.d(TAG, "putDouble :: " + name + " => " + value +" || Uri "+uri);
        return putString(resolver,uri,name, String.valueOf(value));
    }


    /**
     * Builds the text that getStringArray parses: each element is quoted and followed by a comma
     * inside {[ ]}. For example, {"a","b"} becomes {["a","b",]} and an empty array becomes {[]}.
     */
    public static int putStringArray(ContentResolver resolver, Uri uri, String name, String[] values){
        String resultStr = "{[";
        for (int i = 0; i < values.length; i++){
            resultStr += "\"" + values[i] + "\",";
        }
        resultStr = resultStr + "]}";
        Log.d(TAG, "SetStringArray :: " + name + " => " + resultStr +" || Uri "+uri);
        return putString(resolver,uri,name,resultStr);
    }
    
    /**
     * These instance overloads resolve the URI for name from URIResolvingMap and delegate to the
     * static method of the same name, so defaults and return codes match those.
     */
    public int putString(ContentResolver resolver, String name, String value){
        return putString(resolver,URIResolvingMap.get(name),name,value);
    }

    public int putInt(ContentResolver resolver, String name, int value){
        return putInt(resolver,URIResolvingMap.get(name),name,value);
    }
    
    public int putBoolean(ContentResolver resolver, String name, boolean value){
        return putBoolean(resolver,URIResolvingMap.get(name),name,value);
    }

    public int putDouble(ContentResolver resolver, String name, double value){
        return putDouble(resolver,URIResolvingMap.get(name),name,value);
    }

    public int putFloat(ContentResolver resolver, String name, float value){
        return putFloat(resolver,URIResolvingMap.get(name),name,value);
    }
    
    public int putStringArray(ContentResolver resolver, String name, String[] value){
        return putStringArray(resolver,URIResolvingMap.get(name),name,value);
    }

    public String getString(ContentResolver resolver, String name){
        return getString(resolver,URIResolvingMap.get(name),name);
    }

    public int getInt(ContentResolver resolver, String name){
        return getInt(resolver,URIResolvingMap.get(name),name);
    }

    public boolean getBoolean(ContentResolver resolver, String name){
        return getBoolean(resolver,URIResolvingMap.get(name),name);
    }
    
    public double getDouble(ContentResolver resolver, String name){
        return getDouble(resolver,URIResolvingMap.get(name),name);
    }
    
    public float getFloat(ContentResolver resolver, String name){
        return getFloat(resolver,URIResolvingMap.get(name),name);
    }
    
    public String[] getStringArray(ContentResolver resolver, String name){
        return getStringArray(resolver,URIResolvingMap.get(name),name);
    }

    /**
     * Row i of the table holds the names whose type column equals i + 1, for types 1 to 3.
     */
    public String[][] getAllKeys(ContentResolver resolver) {
        String[][] keyTable = new String[3][];
        keyTable[0] = this.getAllKeysOfType(resolver,1);
        keyTable[1] = this.getAllKeysOfType(resolver,2);
        keyTable[2] = this.getAllKeysOfType(resolver,3);
        return keyTable;
    }

    /**
     * The result is sized from the cursor's row count. Because i starts at -1 and is incremented
     * before each store, rows fill indexes 0 to count-1 in cursor order. Like getString, it
     * queries under this process's identity and restores the caller's identity in finally.
     */
    public String[] getAllKeysOfType(ContentResolver resolver,int type) {
        long callingId = Binder.clearCallingIdentity();
        String[] projection = new String[]{NAME};
        String selection = TYPE + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(type)};
        Cursor cursor = resolver.query(URIResolvingMap.get("all"), projection, selection, selectionArgs, null);
        String[] res = new String[cursor.getCount()];
        int i = -1;
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                ++i;
                res[i] = name;
            }
            return res;
        } finally {
            cursor.close();
            Binder.restoreCallingIdentity(callingId);
        }
    }
    
    /**
     * Collects every name-value pair from the "all" URI. Rows with a null or empty name are
     * dropped, a null value is kept, and a repeated name keeps the value of the last row read.
     */
    public HashMap<String, String> getAllData(ContentResolver resolver){
        long callingId = Binder.clearCallingIdentity();
        
        HashMap<String, String> results = new HashMap<String, String>();
        String[] projection = new String[]{NAME, VALUE};
        Cursor cursor = resolver.query(URIResolvingMap.get("all"), projection, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                String value = cursor.getString(cursor.getColumnIndex(VALUE));
                if(name != null && !name.isEmpty()){
                    results.put(name, value);
                }
            }
        } finally {

            cursor.close();
            Binder.restoreCallingIdentity(callingId);
        }
        return results;
    }

    /**
     * Calls android.os.SystemProperties.get(key, defaultValue) by reflection. An
     * IllegalArgumentException is logged and rethrown; any other failure, such as the class or
     * method not being found, is logged and defaultValue is returned.
     */
    private static String getSystemProp(String key, String defaultValue) throws IllegalArgumentException{
        String ret = defaultValue;

        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, String.class };

            //Parameters
            Object[] params = { key, defaultValue};


            Method get = systemProperties.getMethod("get", paramTypes);

            // get is a static method, so the receiver passed to invoke is ignored.
            ret = (String) get.invoke(systemProperties, params);
        }
        catch (IllegalArgumentException iAE){
            Log.d(TAG, "get: IllegalArgumentException");
            throw iAE;
        }
        catch (Exception e) {
            Log.d(TAG, "get: exception");
        }

        return ret;

    }
    /**
     * Key names for use as the name argument of the getters and putters above.
     */
    public static class VirtualWall {
        public static final String SCALED_CAMERA = "scaledCamera";
        public static final String SCALED_TILE = "scaledTile";
        public static final String CAMERA_NAME = "cameraName";
        public static final String TILE_NAME = "tileName";
        public static final String IS_SUPPORT_CAMERA = "isSupportCamera";
        public static final String EXTEND_HEIGHT = "extendHeight";
    }
    
    /**
     * Inside OEMData this nested class shadows java.lang.System, so code here must write
     * java.lang.System to reach the platform class.
     */
    public static class System {
        public static final String WATCHDOG_CONFIG = "watchdog_config";
        public static final String CONTROLLER_PROPERTY = "controller_property";
        public static final String COMBO_KEY = "combo_key";
        public static final String RECENTER_DURATION = "recenter_duration";
        public static final String DEVICE_SERVICE_PKG = "device_service_pkg";
        public static final String CUSTOMIZED_BRAND_LOGO = "customized_brand_logo";
        public static final String CUSTOMIZED_BRAND_LOGO_DURATION = "customized_brand_logo_duration";
        public static final String PERFORMANCE_PROPERTY = "performance_property";
        public static final String RESET_VIEW_ENABLE = "reset_view_enable";
        public static final String OVERLAY_PROPERTY = "overlay_property";
        public static final String OVERLAY_CONTROLLER_POSITION = "overlayControllerPosition";
        public static final String ADAPTIVEQUALITY_PROPERTY = "adaptiveQuality_property";
        public static final String IME_PACKAGENAME = "ime_packageName";
        public static final String IME_SERVICEENAME = "ime_serviceName";
        public static final String NECKMODEL_PROPERTY = "neckmodel_property";
        public static final String INTERACTION_MODE = "interactionMode";
        public static final String WAVE_SERVICE = "wavevr_service";
        public static final String DEVICE_MANAGER = "device_manager";
        public static final String FADEOUT_DURATION_OEM = "fadeout_duration_OEM";
	    public static final String PERMISSION_MANAGER_PROPERTY = "PermissionMgr_property";

        public static final String DASHBOARD_PACKAGENAME = "dashboard_packageName";
        public static final String DASHBOARD_SERVICEENAME = "dashboard_serviceName";
        public static final String  VRHOME_PACKAGENAME = "vrhome_packageName";
        public static final String  VRHOME_SERVICEENAME = "vrhome_serviceName";
        public static final String GAZETRIGGER_TYPE = "gazeTriggerType";
        public static final String  PASSTHROUGH_OVERLAY_PROPERTY = "passthrough_overlay_property";

        public static final String DOUBLE_POWERKEY_UNPAIR_ENABLED = "double_powerkey_unpair_enabled";

        public static final String PROJECT_NAME = "projectName";
        public static final String LAUNCH_MODE = "launchMode";

        public static final String PSENSOR_DURATION = "psensor_duration";
        
        public static final String KIOSK_ACTIVITY_NAME = "kiosk_activity_name";
        public static final String KIOSK_PACKAGE_NAME = "kiosk_package_name";
        public static final String KIOSK_LAUNCHER_ACTIVITY_NAME = "kiosk_launcher_activity_name";
        public static final String KIOSK_LAUNCHER_PACKAGE_NAME = "kiosk_launcher_package_name";
        public static final String KIOSK_MODE = "kiosk_mode";
        
        public static final String SCREEN_RECORDING_ENABLE_VOICE = "screen_recording_enable_voice";
        public static final String SCREEN_RECORDING_BIT_RATE = "screen_recording_bit_rate";
        public static final String SCREEN_RECORDING_FRAME_RATE = "screen_recording_frame_rate";
        public static final String SCREEN_RECORDING_SCREEN_WIDTH = "screen_recording_screen_width";
        public static final String SCREEN_RECORDING_SCREEN_HEIGHT = "screen_recording_screen_height";
        public static final String SCREEN_RECORDING_ROTATION = "screen_recording_rotation";
        public static final String SCREEN_RECORDING_STATUS = "screen_recording_status";

        public static final String MIRROR_SCREEN_SETTING="mirror_screen_setting";
    }

    public static class Notification {
        public static final String TOAST_INTERVAL_TIME = "toast_interval_time";
        public static final String BATTERY_LEVEL1 = "battery_level1";
        public static final String TMP_THRESHOLD_MIN = "tmp_threshold_min";
        public static final String TMP_THRESHOLD_LEVEL1 = "tmp_threshold_level1";
        public static final String TMP_THRESHOLD_LEVEL2 = "tmp_threshold_level2";
        public static final String PACKAGE_NAME_LIST = "package_name_list";
        public static final String DEVICE_EVENT_LIST = "device_event_list";
    }

}
