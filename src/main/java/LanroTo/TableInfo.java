package LanroTo;

/**
 * What the reader needs to know of a table: its schema name.
 */
class TableInfo {

    private final String schemaName;

    TableInfo(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
