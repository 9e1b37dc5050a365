/*
 * Maps a java.sql.Types code to the fully qualified name of the Java class that values of that
 * type are read as.
 */
package LanroTo;

import java.sql.Types;

class JdbcTypeMapper {

    /**
     * The Java class that a column of the JDBC type is read as, after the JDBC specification's
     * mapping of JDBC types to Java object types.
     */
    static String getClassName(int type) {
        switch (type) {
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR:
            case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR:
                // String.class.getName() yields java.lang.String, so every result is a binary
                // class name, not a simple one.
                return String.class.getName();
            case Types.NUMERIC: case Types.DECIMAL:
                return java.math.BigDecimal.class.getName();
            case Types.BIT: case Types.BOOLEAN:
                return Boolean.class.getName();
            // TINYINT and SMALLINT widen to Integer rather than Byte or Short, following the JDBC
            // object mapping.
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
                return Integer.class.getName();
            case Types.BIGINT:
                return Long.class.getName();
            case Types.REAL:
                return Float.class.getName();
            case Types.FLOAT: case Types.DOUBLE:
                return Double.class.getName();
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
                // byte[].class.getName() yields the array descriptor [B, not byte[].
                return byte[].class.getName();
            case Types.DATE:
                return java.sql.Date.class.getName();
            case Types.TIME:
                return java.sql.Time.class.getName();
            case Types.TIMESTAMP:
                return java.sql.Timestamp.class.getName();
            case Types.CLOB:
                return java.sql.Clob.class.getName();
            case Types.BLOB:
                return java.sql.Blob.class.getName();
            default:
                // Any other code, such as OTHER, ARRAY or a code JDBC does not name, falls back to
                // java.lang.Object.
                return Object.class.getName();
        }
    }
}
