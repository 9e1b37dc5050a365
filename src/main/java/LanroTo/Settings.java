package LanroTo;

import java.util.Map;
import java.util.TreeMap;

/**
 * String settings under case-insensitive names.
 */
public class Settings {

    private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void set(String name, String value) {
        values.put(name, value);
    }

    public String get(String name) {
        return values.get(name);
    }

    /**
     * Copies every setting of other into this one.
     */
    public void setAll(Settings other) {
        values.putAll(other.values);
    }

    /**
     * A missing or empty setting gives defaultValue.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        return StringUtil.toBoolean(get(name), defaultValue);
    }

    /**
     * A missing setting, or one that is not a whole number, gives defaultValue.
     */
    public int getInt(String name, int defaultValue) {
        return NumberUtil.toInt(get(name), defaultValue);
    }

    /**
     * The settings as {name=value, ...}, by name.
     */
    @Override
    public String toString() {
        return values.toString();
    }
}
