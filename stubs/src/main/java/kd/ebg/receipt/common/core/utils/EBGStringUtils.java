/*
 * Stand-in for the host's string checks.
 */
package kd.ebg.receipt.common.core.utils;

import com.google.common.base.Strings;

public class EBGStringUtils {

    public static boolean isEmpty(String text) {
        return Strings.isNullOrEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
