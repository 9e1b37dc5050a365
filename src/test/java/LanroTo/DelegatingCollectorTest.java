/*
 * A DelegatingCollector is built around a reader object and a table name. The tests check that a
 * reader implementing RowListener hears addRow as onProgress and setRowStatus as onRowStatus, and
 * that a reader that does not implement it still has its rows collected. Pending rows wait for a
 * status; a status for one of them removes it from the pending list, and a key, if given, is
 * recorded against its row.
 */
package LanroTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class DelegatingCollectorTest {

    /** A reader that notes what it hears. */
    static class ListeningReader implements RowListener {
        /**
         * Calls are recorded as text in arrival order so the test can compare the whole sequence
         * at once.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onProgress(int row, int fieldCount, boolean[] nullFlags) {
            heard.add("progress " + row + " " + fieldCount + " " + Arrays.toString(nullFlags));
        }

        @Override
        public void onRowStatus(int row, String rowStatus, String keyString, long rowIndex, String statusCode,
                String statusMsg, String exceptionClass) {
            heard.add("status " + row + " " + rowStatus + " " + keyString + " " + rowIndex + " " + statusCode + " "
                    + statusMsg + " " + exceptionClass);
        }
    }

    @Test
    public void forwardsFlagsAndStatusToAListeningReader() {
        ListeningReader reader = new ListeningReader();
        DelegatingCollector collector = new DelegatingCollector(reader, "account");
        boolean[] flags = {false, true};

        // addRow is heard as progress for row 0 with a field count of 2, and the flags array is
        // kept by reference, as assertSame checks.
        collector.addRow(new Object[] {"a", null}, flags);
        // addPendingRow returns a row number; after one added row the first pending row is 1,
        // which the status line reports.
        int written = collector.addPendingRow(new Object[] {"b"});
        int failed = collector.addPendingRow(new Object[] {"c"});
        assertEquals(2, collector.getPending().size());
        // The status for the written row removes it from pending, leaving only the failed row, and
        // records "id-1" as a key for that row.
        collector.setRowStatus(written, "inserted", "id-1", 7L, "201", "Created", null);

        assertEquals(List.of("progress 0 2 [false, true]", "status 1 inserted id-1 7 201 Created null"), reader.heard);
        assertSame(flags, collector.getRows().get(0).nullFlags);
        assertEquals(1, collector.getPending().size());
        assertEquals(failed, collector.getPending().get(0).row);
        assertEquals("id-1", collector.getKeys().get(0).key);
        assertEquals(written, collector.getKeys().get(0).row);
    }

    @Test
    public void collectsForAReaderThatDoesNotListen() {
        // A plain Object gets no listener calls. A "failed" status with a null key still removes
        // the row from pending but adds no key.
        DelegatingCollector collector = new DelegatingCollector(new Object(), "account");
        collector.addRow(new Object[] {"a"}, new boolean[] {false});
        int row = collector.addPendingRow(new Object[] {"b"});
        collector.setRowStatus(row, "failed", null, -1L, "400", "Bad", "java.lang.IllegalStateException");

        assertArrayEquals(new Object[] {"a"}, collector.getRows().get(0).values);
        assertEquals(0, collector.getPending().size());
        assertEquals(0, collector.getKeys().size());
    }
}
