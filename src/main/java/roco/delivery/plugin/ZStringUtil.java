/*
 * Null-tolerant toString helper: null becomes an empty string.
 */
package roco.delivery.plugin;

public class ZStringUtil {
    public static String resolverStr(Object o) {
        if (o != null) {
            return o.toString();
        }
        return "";
    }
}
