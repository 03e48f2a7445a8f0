/*
 * Stand-in for the host's text constants: the bank's reply texts the plug-in compares against.
 */
package kd.ebg.receipt.common.utils;

import java.util.HashMap;
import java.util.Map;

public class PropertiesConstantsUtils {

    private static final Map<String, String> VALUES = new HashMap<>();

    static {
        VALUES.put("TRANS_SUCCESS", "交易成功");
        VALUES.put("END_MASTER_CONNECT", "主站连接已结束");
    }

    public static String getValue(String key) {
        return VALUES.get(key);
    }
}
