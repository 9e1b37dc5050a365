package LanroTo;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Collects the rows that a reader reads and writes. Its records and buffers come from the
 * subclass.
 */
public abstract class AbstractRowCollector<R extends RowRecord, P extends PendingRowRecord, K extends KeyRowRecord> {

    private int nextRow;

    /**
     * The reader and the type of rows are the subclass's to use.
     * @param firstRow the number of the first row handed in
     */
    protected AbstractRowCollector(Object reader, Object type, int firstRow) {
        this.nextRow = firstRow;
    }

    protected abstract R createRowRecord();

    protected abstract P createPendingRowRecord();

    protected abstract K createKeyRowRecord();

    protected abstract Vector getRowsBuffer();

    protected abstract Vector getPendingRows();

    protected abstract Vector getKeyRows();

    public abstract void onRowFlags(int row, int fieldCount, boolean[] nullFlags);

    public abstract void onRowStatus(int row, String rowStatus, String keyString, long rowIndex, String statusCode,
            String statusMsg, String exceptionClass);

    /**
     * Collects a row read and reports its null flags.
     * @return the row's number
     */
    public int addRow(Object[] values, boolean[] nullFlags) {
        R record = createRowRecord();
        record.row = nextRow++;
        record.values = values;
        record.nullFlags = nullFlags;
        getRowsBuffer().add(record);
        onRowFlags(record.row, values.length, nullFlags);
        return record.row;
    }

    /**
     * Holds a row to be written until its status comes back.
     * @return the row's number, which its status names
     */
    public int addPendingRow(Object[] values) {
        P record = createPendingRowRecord();
        record.row = nextRow++;
        record.values = values;
        getPendingRows().add(record);
        return record.row;
    }

    /**
     * Takes the status of a written row: the row no longer waits, the status is reported, and the
     * key that it carries is kept.
     */
    public void setRowStatus(int row, String rowStatus, String keyString, long rowIndex, String statusCode,
            String statusMsg, String exceptionClass) {
        getPendingRows().removeIf(pending -> ((PendingRowRecord) pending).row == row);
        onRowStatus(row, rowStatus, keyString, rowIndex, statusCode, statusMsg, exceptionClass);
        if (keyString != null) {
            K record = createKeyRowRecord();
            record.row = row;
            record.key = keyString;
            getKeyRows().add(record);
        }
    }

    public List<R> getRows() {
        return Collections.unmodifiableList(getRowsBuffer());
    }

    public List<P> getPending() {
        return Collections.unmodifiableList(getPendingRows());
    }

    public List<K> getKeys() {
        return Collections.unmodifiableList(getKeyRows());
    }
}
