/*
 * Stand-in for the host's resource manager: it holds no translations, so every text comes back as
 * given.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String module, Object[] args) {
        return text;
    }
}
