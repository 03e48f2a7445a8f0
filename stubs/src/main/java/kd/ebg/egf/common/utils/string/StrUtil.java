/*
 * Stand-in for the host's string helper: encoded bytes and right padding.
 */
package kd.ebg.egf.common.utils.string;

import java.nio.charset.Charset;

import com.google.common.base.Strings;

public class StrUtil {

    public static byte[] bytes(String text, String charset) {
        return text.getBytes(Charset.forName(charset));
    }

    public static String padEnd(String text, int minLength, char padChar) {
        return Strings.padEnd(text, minLength, padChar);
    }
}
