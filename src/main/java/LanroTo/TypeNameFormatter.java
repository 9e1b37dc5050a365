package LanroTo;

class TypeNameFormatter {

    /**
     * The column's type name through the resolver.
     */
    static String getTypeName(ColumnDefinition column, TypeResolver resolver) throws SqlException {
        String typeName = resolver.getTypeName(column.getType());
        if (typeName == null) {
            throw new SqlException("Unknown type " + column.getType() + " of column " + column.getName() + ".");
        }
        return typeName;
    }
}
