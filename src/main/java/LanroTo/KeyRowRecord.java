package LanroTo;

/**
 * The key that the status of a written row carried.
 */
public class KeyRowRecord {
    public int row;
    public String key;
}
