package LanroTo;

import java.sql.Types;

/**
 * Computes the normal maximum width of a column in characters.
 */
public class DisplaySizeCalculator {

    /**
     * Width of an id that a referencing column holds: a GUID.
     */
    private static final int ID_SIZE = 36;

    public int getDisplaySize(int type, int precision, boolean hasRef) {
        if (hasRef) {
            return ID_SIZE;
        }
        switch (type) {
            case Types.BIT: case Types.BOOLEAN:
                return 5;
            case Types.TINYINT:
                return 4;
            case Types.SMALLINT:
                return 6;
            case Types.INTEGER:
                return 11;
            case Types.BIGINT:
                return 20;
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return 24;
            case Types.NUMERIC: case Types.DECIMAL:
                // sign and decimal point
                return Math.max(precision, 0) + 2;
            case Types.DATE:
                return 10;
            case Types.TIME:
                return 8;
            case Types.TIMESTAMP:
                // yyyy-MM-dd HH:mm:ss.fffffffff
                return 29;
            default:
                return Math.max(precision, 0);
        }
    }
}
