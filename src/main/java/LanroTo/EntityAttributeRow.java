package LanroTo;

import org.json.JSONObject;

/**
 * One attribute definition of the service's answer.
 */
public class EntityAttributeRow {

    private final JSONObject attribute;

    public EntityAttributeRow(JSONObject attribute) {
        this.attribute = attribute;
    }

    /**
     * The value at a dotted, case-insensitive path such as displayname.userlocalizedlabel.label;
     * null when it is missing or null.
     */
    public String get(String name) {
        Object value = attribute;
        for (String step : name.split("\\.")) {
            value = value instanceof JSONObject ? find((JSONObject) value, step) : null;
        }
        return value == null || JSONObject.NULL.equals(value) ? null : value.toString();
    }

    /**
     * The member of object whose name equals name ignoring case, or null.
     */
    static Object find(JSONObject object, String name) {
        for (String key : object.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return object.get(key);
            }
        }
        return null;
    }
}
