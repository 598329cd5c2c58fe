package util.provision;

/**
 * The integer values an authentication reports (permission, return code, device and library
 * versions, scan times, ...), each under its key.
 */
public abstract class ValueStore {

    public enum Key {
        AUTH_PERMISSION,
        AUTH_RETURN,
        AUTH_LIB_CALL_SCHEME,
        AUTH_RET,
        AUTH_TID,
        AUTH_DEV_SN,
        AUTH_LIB_VER,
        AUTH_CKEY_ID,
        SER_TYPE,
        AUTH_RESULT_CODE,
        AUTH_HW_VER,
        AUTH_PID,
        AUTH_SW_VER,
        AUTH_ERR_NO,
        AUTH_BLE_ACTIVE_STATE,
        AUTH_SCAN_TIME,
        AUTH_SCAN_TIME_EX
    }

    public abstract void setValue(Key key, int value);

    public abstract int getValue(Key key);
}
