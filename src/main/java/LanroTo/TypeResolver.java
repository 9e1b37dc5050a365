package LanroTo;

import java.sql.JDBCType;

/**
 * Names the SQL types of java.sql.Types codes.
 */
public class TypeResolver {

    /**
     * The SQL type name of a java.sql.Types code, or null for a code that JDBC does not name.
     */
    public String getTypeName(int type) {
        try {
            return JDBCType.valueOf(type).getName();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
