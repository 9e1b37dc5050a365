/*
 * Turns the driver's SqlException into a java.sql.SQLException with the same message, keeping the
 * original as its cause.
 */
package LanroTo;

import java.sql.SQLException;

class SqlExceptionWrapper {

    static SQLException wrap(SqlException e) {
        return new SQLException(e.getMessage(), e);
    }
}
