package LanroTo;

import java.sql.Types;

/**
 * One column's description, held as named properties under the names that AttributesReader
 * puts into its rows.
 */
public class ColumnDefinition extends Settings {

    public String getName() {
        return get("ColumnName");
    }

    public String getLabel() {
        return get("ColumnLabel");
    }

    public String getTableName() {
        return get("TableName");
    }

    public String getSchemaName() {
        return get("SchemaName");
    }

    public String getCatalogName() {
        return get("CatalogName");
    }

    /**
     * The java.sql.Types code in DataType; when it is unset, the code of DataTypeName, and VARCHAR
     * when that is unset or another name.
     */
    public int getType() {
        if (get("DataType") != null) {
            return getInt("DataType", Types.VARCHAR);
        }
        String typeName = get("DataTypeName");
        switch (typeName == null ? "" : typeName) {
            case "integer":
                return Types.INTEGER;
            case "long":
                return Types.BIGINT;
            case "decimal":
                return Types.DECIMAL;
            case "double":
                return Types.DOUBLE;
            case "bool":
                return Types.BOOLEAN;
            case "datetime":
                return Types.TIMESTAMP;
            default:
                return Types.VARCHAR;
        }
    }

    /**
     * ColumnSize; -1 when unknown.
     */
    public int getPrecision() {
        return getInt("ColumnSize", -1);
    }

    public int getNumericPrecision() {
        return getInt("NumericPrecision", -1);
    }

    public int getScale() {
        return getInt("NumericScale", -1);
    }

    public boolean isNullable() {
        return !getBoolean("required", false);
    }

    public boolean isReadOnly() {
        return getBoolean("IsReadOnly", false);
    }

    public boolean isAutoIncrement() {
        return getBoolean("IsAutoIncrement", false);
    }

    public boolean isForeignKey() {
        return getBoolean("IsForeignKey", false);
    }

    public String getProperty(String name) {
        return get(name);
    }
}
