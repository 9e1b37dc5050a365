/*
 * Row collector whose three row lists are plain Vectors, created on declaration and recreated on
 * demand if they become null. Row-flag and row-status callbacks are passed to the reader only when
 * the reader given to the constructor implements RowListener; otherwise they are ignored.
 */
package LanroTo;

import java.util.Vector;

/**
 * Row collector that forwards row flags and row status to the reader when it
 * is a RowListener.
 */
public class DelegatingCollector extends AbstractRowCollector<RowRecord, PendingRowRecord, KeyRowRecord> {

    private Vector rowsBuffer = new Vector();
    private Vector pendingRows = new Vector();
    private Vector keyRows = new Vector();

    private RowListener listener = null;

    public DelegatingCollector(Object reader, Object type) {
        // The third constructor argument is passed to the base class as 0.
        super(reader, type, 0);
        // Checked once; a reader that is not a RowListener leaves listener null for the lifetime
        // of the collector.
        if (reader instanceof RowListener) {
            listener = (RowListener) reader;
        }
    }

    @Override
    protected RowRecord createRowRecord() {
        return new RowRecord();
    }

    @Override
    protected PendingRowRecord createPendingRowRecord() {
        return new PendingRowRecord();
    }

    @Override
    protected KeyRowRecord createKeyRowRecord() {
        return new KeyRowRecord();
    }

    @Override
    protected Vector getRowsBuffer() {
        // The list is recreated if it has become null, so callers never receive null.
        if (rowsBuffer == null) {
            rowsBuffer = new Vector();
        }
        return rowsBuffer;
    }

    @Override
    protected Vector getPendingRows() {
        if (pendingRows == null) {
            pendingRows = new Vector();
        }
        return pendingRows;
    }

    @Override
    protected Vector getKeyRows() {
        if (keyRows == null) {
            keyRows = new Vector();
        }
        return keyRows;
    }

    @Override
    public void onRowFlags(int row, int fieldCount, boolean[] columnNullFlags) {
        if (listener != null) {
            // The row flags are forwarded as a progress notification, with the same arguments.
            listener.onProgress(row, fieldCount, columnNullFlags);
        }
    }

    @Override
    public void onRowStatus(int row, String rowStatus, String keyString, long rowIndex, String statusCode,
            String statusMsg, String exceptionClass) {
        if (listener != null) {
            listener.onRowStatus(row, rowStatus, keyString, rowIndex, statusCode, statusMsg, exceptionClass);
        }
    }

}
