package LanroTo;

/**
 * Resolves a table name to its TableInfo. No table catalog is held, so the schema name is the
 * name that the caller gives, for a table and a view alike.
 */
class TableInfoFactory {

    static TableInfo resolve(ConnectionContext context, String tableName, boolean isView) {
        return new TableInfo(tableName);
    }
}
