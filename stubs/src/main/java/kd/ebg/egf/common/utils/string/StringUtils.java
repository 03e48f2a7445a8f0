/*
 * Stand-in for the host's string helper. split cuts on the whole separator and keeps empty pieces,
 * so fields read by position stay in place.
 */
package kd.ebg.egf.common.utils.string;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return Strings.isNullOrEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String[] split(String text, String separator) {
        return Splitter.on(separator).splitToList(text).toArray(new String[0]);
    }
}
