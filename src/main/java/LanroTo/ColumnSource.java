package LanroTo;

/**
 * A named source of column rows, opened on a connection context.
 */
public interface ColumnSource {

    void open(ConnectionContext context) throws SqlException;

    String getName();
}
