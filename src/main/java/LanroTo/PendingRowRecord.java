package LanroTo;

/**
 * A row to be written, waiting for its status: its number and values.
 */
public class PendingRowRecord {
    public int row;
    public Object[] values;
}
