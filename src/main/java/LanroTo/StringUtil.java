package LanroTo;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
class StringUtil {

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String defaultIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * "true" in any case gives true; null or empty gives defaultValue.
     */
    static boolean toBoolean(String s, boolean defaultValue) {
        return isEmpty(s) ? defaultValue : Boolean.parseBoolean(s.trim());
    }

    static String toLowerCase(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    /**
     * Whether the whole of s matches the regular expression; false for null.
     */
    static boolean matches(String s, String regex, boolean ignoreCase) {
        return s != null && Pattern.compile(regex, ignoreCase ? Pattern.CASE_INSENSITIVE : 0).matcher(s).matches();
    }

    /**
     * The SQL name of a function object: DatePartFunction gives DATEPART.
     */
    static String nameOf(Object function) {
        return function.getClass().getSimpleName().replaceFirst("Function$", "").toUpperCase(Locale.ROOT);
    }
}
