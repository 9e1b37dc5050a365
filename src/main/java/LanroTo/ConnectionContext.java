package LanroTo;

import java.util.Map;
import java.util.TreeMap;

/**
 * What a caller hands to a reader: the connection under "CONNECTION", and entries such as the
 * TableName, under case-insensitive names.
 */
public class ConnectionContext {

    final Map<String, Object> entries = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final DisplaySizeCalculator displaySizeCalculator = new DisplaySizeCalculator();

    public void put(String name, Object value) {
        entries.put(name, value);
    }

    public Object get(String name) {
        return entries.get(name);
    }

    public DisplaySizeCalculator getDisplaySizeCalculator() {
        return displaySizeCalculator;
    }
}
