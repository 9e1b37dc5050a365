package LanroTo;

import java.sql.Types;

class TypeNameFormatter {

    /**
     * The column's type name through the resolver. A code with high bits around OTHER is named as
     * OTHER, the type that ColumnMetaData.getColumnType reports for it.
     */
    static String getTypeName(ColumnDefinition column, TypeResolver resolver) throws SqlException {
        int type = column.getType();
        String typeName = resolver.getTypeName((type & 0xFFFF) == Types.OTHER ? Types.OTHER : type);
        if (typeName == null) {
            throw new SqlException("Unknown type " + type + " of column " + column.getName() + ".");
        }
        return typeName;
    }
}
