package LanroTo;

/**
 * Listener for the values read from a result.
 */
public interface ResultListener {

    /**
     * A value delivered as bytes
     * @param value
     * @param columnName
     * @param max
     * @param index
     */
    public void onBytes(byte[] value, String columnName, long max, int index);

    /**
     * A row delivered as strings
     * @param row
     * @param is_null
     */
    public void onStringRow(String[] row, boolean[] is_null);

    /**
     * The status line of the result
     * @param output
     * @param insertCount
     * @param updateCount
     * @param errCode
     * @param is_null
     */
    public void onStatus(String output, int insertCount, int updateCount, String errCode, boolean[] is_null);

    /**
     * The null mask of a row
     * @param rowNumber
     * @param is_null
     */
    public void onRowFlags(int rowNumber, boolean[] is_null);

    /**
     * @param count
     */
    public void onCount(int count);
}
