package LanroTo;

/**
 * A row read: its number, values and null flags.
 */
public class RowRecord {
    public int row;
    public Object[] values;
    public boolean[] nullFlags;
}
