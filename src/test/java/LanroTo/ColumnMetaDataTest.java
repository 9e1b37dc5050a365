/*
 * Builds ColumnDefinition objects from name and value pairs, wraps them with a
 * ConnectionProperties into a ColumnMetaData, and checks what its ResultSetMetaData-style getters
 * report, using 1-based column indexes. The connection properties reach ColumnMetaData only
 * through the "CONNECTION" entry of a ConnectionContext held by a DataConnectionHolder. The cases
 * cover defaults for absent properties, the option that uses labels as names, precision and scale,
 * type mapping from numeric codes and from reader type names, and display sizes.
 */
package LanroTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import org.junit.Test;

public class ColumnMetaDataTest {

    /** A column from name, value pairs of its properties. */
    private static ColumnDefinition column(String... properties) {
        ColumnDefinition column = new ColumnDefinition();
        // Properties alternate name and value, so the index steps by two; an odd count makes
        // properties[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < properties.length; i += 2) {
            column.set(properties[i], properties[i + 1]);
        }
        return column;
    }

    private static ColumnMetaData metaData(ConnectionProperties connection, ColumnDefinition... columns) {
        // Each call builds a fresh context and SessionInfo, so connection options set in one test
        // never leak into another.
        ConnectionContext context = new ConnectionContext();
        context.put("CONNECTION", connection);
        return new ColumnMetaData(new DataConnectionHolder(context), columns, new SessionInfo());
    }

    @Test
    public void describesTheColumnsOfAResult() throws SQLException {
        // The first column sets no DataType and no nullability flag other than "required"; the
        // second sets DataType, signedness and read-only, so together they show both the defaults
        // and the explicit values.
        ColumnMetaData md = metaData(new ConnectionProperties(),
                column("ColumnName", "name", "ColumnLabel", "Account Name", "TableName", "account",
                        "SchemaName", "Entities", "CatalogName", "CDS", "ColumnSize", "160", "required", "true"),
                column("ColumnName", "revenue", "DataType", "" + Types.DECIMAL, "ColumnSize", "19",
                        "NumericPrecision", "19", "NumericScale", "2", "IsUnsigned", "false", "IsReadOnly", "true"));

        assertEquals(2, md.getColumnCount());
        assertEquals("name", md.getColumnName(1));
        assertEquals("Account Name", md.getColumnLabel(1));
        assertEquals("account", md.getTableName(1));
        assertEquals("Entities", md.getSchemaName(1));
        assertEquals("CDS", md.getCatalogName(1));
        // With no DataType the column is expected to be VARCHAR mapped to String, and both
        // precision and display size follow its ColumnSize of 160.
        assertEquals(Types.VARCHAR, md.getColumnType(1));
        assertEquals("VARCHAR", md.getColumnTypeName(1));
        assertEquals("java.lang.String", md.getColumnClassName(1));
        assertEquals(160, md.getPrecision(1));
        assertEquals(160, md.getColumnDisplaySize(1));
        // "required" set to true gives columnNoNulls; the second column, which lacks it, is
        // columnNullable.
        assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
        assertFalse(md.isSigned(1));
        assertFalse(md.isReadOnly(1));

        assertEquals("DECIMAL", md.getColumnTypeName(2));
        assertEquals("java.math.BigDecimal", md.getColumnClassName(2));
        assertEquals(19, md.getPrecision(2));
        assertEquals(2, md.getScale(2));
        // The DECIMAL display size of 21 is two more than its ColumnSize and precision of 19.
        assertEquals(21, md.getColumnDisplaySize(2));
        assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));
        // IsUnsigned false makes the DECIMAL column signed, while the VARCHAR column reports
        // unsigned; IsReadOnly true is reported as read-only.
        assertTrue(md.isSigned(2));
        assertTrue(md.isReadOnly(2));
    }

    @Test
    public void labelsAndNames() throws SQLException {
        ColumnDefinition unlabelled = column("ColumnName", "name", "TableName", "account");
        ColumnDefinition labelled = column("ColumnName", "name", "ColumnLabel", "Account Name", "TableName", "account");
        // Without a ColumnLabel the label falls back to the ColumnName.
        assertEquals("name", metaData(new ConnectionProperties(), unlabelled).getColumnLabel(1));

        ConnectionProperties labelsAsNames = new ConnectionProperties();
        // With UseColumnLabelAsColumnName true, getColumnName returns the label where one exists
        // and the plain name where none does.
        labelsAsNames.set("UseColumnLabelAsColumnName", "true");
        ColumnMetaData md = metaData(labelsAsNames, labelled, unlabelled);
        assertEquals("Account Name", md.getColumnName(1));
        assertEquals("name", md.getColumnName(2));
        // Under that option the labelled column's table name is expected to be empty, not
        // "account".
        assertEquals("", md.getTableName(1));
    }

    @Test
    public void precisionAndScale() throws SQLException {
        ColumnDefinition integer = column("DataType", "" + Types.INTEGER, "ColumnSize", "4", "NumericPrecision", "10");
        ColumnDefinition unknown = column("DataType", "" + Types.DECIMAL, "NumericPrecision", "19");
        ColumnMetaData md = metaData(new ConnectionProperties(), integer, unknown);
        // The INTEGER column takes its precision from NumericPrecision 10, not from ColumnSize 4.
        assertEquals(10, md.getPrecision(1));
        // The DECIMAL column with no ColumnSize reports precision 0 although NumericPrecision is
        // 19, and scale 0 when NumericScale is absent.
        assertEquals(0, md.getPrecision(2));
        assertEquals(0, md.getScale(2));

        ConnectionProperties integerPrecision = new ConnectionProperties();
        // The IntegerPrecision connection option replaces the integer column's precision of 10
        // with 7.
        integerPrecision.set("IntegerPrecision", "7");
        assertEquals(7, metaData(integerPrecision, integer).getPrecision(1));
    }

    @Test
    public void typesAndTypeNames() throws SQLException {
        ColumnMetaData md = metaData(new ConnectionProperties(),
                column("DataType", "" + (Types.OTHER | 0x10000)),
                column("ColumnName", "odd", "DataType", "9999"));
        // A DataType with an extra bit set above Types.OTHER still reports OTHER as its code and
        // name, with Object as its class.
        assertEquals(Types.OTHER, md.getColumnType(1));
        assertEquals("java.lang.Object", md.getColumnClassName(1));
        assertEquals("OTHER", md.getColumnTypeName(1));
        // A DataType code that has no mapping makes getColumnTypeName throw a SQLException whose
        // cause is the driver's SqlException and whose message names the column "odd".
        try {
            md.getColumnTypeName(2);
            fail();
        } catch (SQLException e) {
            assertTrue(e.getCause() instanceof SqlException);
            assertTrue(e.getMessage().contains("odd"));
        }
    }

    @Test
    public void typesFromTheDataTypeNameOfAReaderRow() throws SQLException {
        ColumnMetaData md = metaData(new ConnectionProperties(),
                column("DataTypeName", "long"),
                column("DataTypeName", "decimal", "ColumnSize", "19"),
                column("DataTypeName", "datetime"),
                column("DataTypeName", "bool", "DataType", "" + Types.INTEGER),
                column("DataTypeName", "picklist"));
        // With only DataTypeName set, "long" gives BIGINT and Long, "decimal" gives BigDecimal and
        // "datetime" gives TIMESTAMP, and "picklist" is expected as VARCHAR.
        assertEquals(Types.BIGINT, md.getColumnType(1));
        assertEquals("BIGINT", md.getColumnTypeName(1));
        assertEquals("java.lang.Long", md.getColumnClassName(1));
        assertEquals(20, md.getColumnDisplaySize(1));
        assertEquals("java.math.BigDecimal", md.getColumnClassName(2));
        assertEquals(21, md.getColumnDisplaySize(2));
        assertEquals("TIMESTAMP", md.getColumnTypeName(3));
        assertEquals("java.sql.Timestamp", md.getColumnClassName(3));
        assertEquals(29, md.getColumnDisplaySize(3));
        // An explicit DataType wins over the name: "bool" with Types.INTEGER reports INTEGER.
        assertEquals(Types.INTEGER, md.getColumnType(4));
        assertEquals(Types.VARCHAR, md.getColumnType(5));
    }

    @Test
    public void displaySizes() throws SQLException {
        ColumnMetaData md = metaData(new ConnectionProperties(),
                column("DataType", "" + Types.INTEGER),
                column("DataType", "" + Types.TIMESTAMP),
                column("DataType", "" + Types.BOOLEAN),
                column("ColumnSize", "100", "References", "contact.contactid"),
                column("ColumnSize", "100", "IsForeignKey", "true"));
        // Without a ColumnSize the display size comes from the type: INTEGER 11, TIMESTAMP 29 and
        // BOOLEAN 5.
        assertEquals(11, md.getColumnDisplaySize(1));
        assertEquals(29, md.getColumnDisplaySize(2));
        assertEquals(5, md.getColumnDisplaySize(3));
        // A column with References, or with IsForeignKey true, shows 36 in place of its ColumnSize
        // of 100.
        assertEquals(36, md.getColumnDisplaySize(4));
        assertEquals(36, md.getColumnDisplaySize(5));
    }
}
