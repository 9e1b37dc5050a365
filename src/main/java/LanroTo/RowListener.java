package LanroTo;

/**
 * A reader that listens to the rows its collector takes.
 */
public interface RowListener {

    /**
     * The null flags of a row read.
     */
    void onProgress(int row, int fieldCount, boolean[] nullFlags);

    /**
     * The status of a row written.
     */
    void onRowStatus(int row, String rowStatus, String keyString, long rowIndex, String statusCode,
            String statusMsg, String exceptionClass);
}
