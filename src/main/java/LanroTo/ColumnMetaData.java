/*
 * Serves JDBC-style column metadata for a result from an array of ColumnDefinition objects. Every
 * column argument is 1-based and indexes columns[column - 1]. The constructor reads two connection
 * settings, the label-as-name flag and the type resolver, and precomputes display sizes. Type
 * names are resolved lazily and cached per column. When the column array is null, the count is 0
 * and the per-column arrays stay null.
 */
package LanroTo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Provides column metadata of the result of metadata query in ResultSet.
 */
public class ColumnMetaData {
    /**
     * @see java.sql.ResultSetMetaData
     */
    public static final int columnNoNulls = ResultSetMetaData.columnNoNulls;
    /**
     * @see java.sql.ResultSetMetaData
     */
    public static final int columnNullable = ResultSetMetaData.columnNullable;
    /**
     * @see java.sql.ResultSetMetaData
     */
    public static final int columnNullableUnknown = ResultSetMetaData.columnNullableUnknown;
    public static final int METADATA_CALL_INFO = 5;

    /**
     * Supplies the connection settings and the context used for display sizes, so it must not be
     * null.
     */
    private DataConnectionHolder session;
    private ColumnDefinition[] columns;
    /**
     * One display size per column, computed once in the constructor.
     */
    private int[] displaySizes;
    private SessionInfo sessionInfo;
    private boolean useLabelAsName;
    private TypeResolver typeNameResolver;
    /**
     * Cache of resolved type names. A null entry means the name has not been resolved yet.
     */
    private String[] columnTypeNames;

    /**
     * Constructor
     * @param dataConnection data connection with which this metadata is associated.
     * @param columns the metadata definition for each column in the result set.
     * @param sessionInfo information about the session.
     */
    public ColumnMetaData(DataConnectionHolder dataConnection, ColumnDefinition[] columns,
                          SessionInfo sessionInfo) {
        this.session = dataConnection;
        this.columns = columns;
        // Runs before the other fields are set; it uses only session, which is already assigned.
        this.displaySizes = computeDisplaySizes(this.columns);
        this.sessionInfo = sessionInfo;
        // When true, getColumnName returns the label and getTableName returns an empty string.
        this.useLabelAsName = this.session.getDataConnection().getBoolean("UseColumnLabelAsColumnName", false);
        this.typeNameResolver = this.session.getDataConnection().getTypeResolver();
        if (this.columns != null) {
            this.columnTypeNames = new String[columns.length];
        }
    }

    /**
     * A null column array reports zero columns instead of failing.
     */
    public int getColumnCount() throws SQLException {
        return (columns != null ? columns.length : 0);
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        return columns[column - 1].isAutoIncrement();
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        return true;
    }

    public boolean isSearchable(int column) throws SQLException {
        return false;
    }

    public boolean isCurrency(int column) throws SQLException {
        return false;
    }

    public int isNullable(int column) throws SQLException {
        // Maps the definition's boolean onto the JDBC constants; columnNullableUnknown is never
        // returned.
        return (columns[column - 1].isNullable() ? columnNullable : columnNoNulls);
    }

    public boolean isSigned(int column) throws SQLException {
        String v = null;
        // Signed only when IsUnsigned is present and equals "false" ignoring case. A missing
        // property reports unsigned.
        if ((v = columns[column - 1].getProperty("IsUnsigned")) != null) {
            return StringUtil.equalsIgnoreCase("false", v);
        }
        return false;
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        return displaySizes[column - 1];
    }

    public String getColumnLabel(int column) throws SQLException {
        String label = columns[column - 1].getLabel();
        // An empty label falls back to the column name.
        return StringUtil.isEmpty(label) ? columns[column - 1].getName() : label;
    }

    public String getColumnName(int column) throws SQLException {
        return useLabelAsName ? getColumnLabel(column) : columns[column - 1].getName();
    }

    public String getSchemaName(int column) throws SQLException {
        return columns[column - 1].getSchemaName();
    }

    /**
     * get precision of column
     *
     * @param column column index
     * @return precision of column
     * @throws SQLException
     */
    public int getPrecision(int column) throws SQLException {
        // Any precision of -1 or below returns 0 before the type switch is consulted.
        int colType = getColumnType(column);
        int precision = columns[column - 1].getPrecision();
        if (precision <= -1) {
            return 0;
        }

        // Numeric types report the numeric precision, while binary, character, boolean, date and
        // time types report the plain precision.
        switch (colType) {
            case Types.TINYINT:
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.SMALLINT:
            case Types.FLOAT:
            case Types.DOUBLE:
                return columns[column - 1].getNumericPrecision();
            case Types.LONGVARBINARY:
            case Types.VARBINARY:
            case Types.BINARY:
            case Types.VARCHAR:
            case Types.BOOLEAN:
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
            case Types.OTHER:
            case Types.JAVA_OBJECT:
            case Types.BLOB:
                return precision;
            case Types.INTEGER: {
                // A connection "integerprecision" other than -1 overrides the column, for example
                // 10 returns 10 for every INTEGER column.
                int intPrecision = session.getDataConnection().getInt("integerprecision", -1);
                if (-1 != intPrecision) {
                    return intPrecision;
                } else {
                    return columns[column - 1].getNumericPrecision();
                }
            }
            default:
                return precision;
        }
    }

    public int getScale(int column) throws SQLException {
        int scale = columns[column - 1].getScale();
        // Negative scales, for example -1, are reported as 0.
        return (scale > -1) ? scale : 0;
    }

    public String getTableName(int column) throws SQLException {
        // With labels used as names, the table name is empty because the label need not belong to
        // a table column.
        return useLabelAsName ? "" : columns[column - 1].getTableName();
    }

    public String getCatalogName(int column) throws SQLException {
        return columns[column - 1].getCatalogName();
    }

    public String getColumnClassName(int column) throws SQLException {
        return JdbcTypeMapper.getClassName(getColumnType(column));
    }

    public int getColumnType(int column) throws SQLException {
        int colType = columns[column - 1].getType();
        // Only the low 16 bits are compared. A type such as 0x10000 | Types.OTHER (1111) is
        // reported as plain Types.OTHER, and any other value is returned unchanged.
        if (Types.OTHER == (colType & 0xFFFF)) {
            return Types.OTHER;
        } else {
            return colType;
        }
    }

    public String getColumnTypeName(int column) throws SQLException {
        // The resolver runs at most once per column that resolves successfully; later calls read
        // the cache.
        if (columnTypeNames[column - 1] == null) {
            ColumnDefinition colDef = columns[column - 1];
            String typeName;
            try {
            	  typeName = TypeNameFormatter.getTypeName(colDef, typeNameResolver);
            } catch (SqlException ex) {
                // The internal SqlException is converted to a java.sql.SQLException to fit this
                // method's signature.
                throw SqlExceptionWrapper.wrap(ex);
            }
            columnTypeNames[column - 1] = typeName;
        }
        return columnTypeNames[column - 1];
    }

    public boolean isReadOnly(int column) throws SQLException {
        return columns[column - 1].isReadOnly();
    }

    public boolean isWritable(int column) throws SQLException {
        // Reports the same value as isSearchable, which is always false.
        return isSearchable(column);
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        return false;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        return null;
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }

    String getColumnAttribute(int column, String attribute) {
        return columns[column - 1].getProperty(attribute);
    }

    /**
     * Each size is derived from the column type, its precision and whether the column refers to
     * another one.
     */
    private int[] computeDisplaySizes(ColumnDefinition[] cols) {
        if (cols == null) {
            return null;
        }

        int colLen = cols.length;
        int[] displaySizes = new int[colLen];
        DisplaySizeCalculator sizeCalculator = session.context.getDisplaySizeCalculator();
        for (int i = 0; i < colLen; i++) {
            ColumnDefinition col = cols[i];
            int colType = col.getType();
            int precision = col.getPrecision();
            // A column counts as referencing when it is a foreign key or has a non-empty
            // "References" property.
            boolean hasRef = col.isForeignKey() ||
                    !StringUtil.isEmpty(col.getProperty("References"));
            displaySizes[i] = sizeCalculator.getDisplaySize(colType, precision, hasRef);
        }

        return displaySizes;
    }
}
