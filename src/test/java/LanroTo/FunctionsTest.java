/*
 * Exercises three functions. InitCapFunction is called on strings, TruncFunction is evaluated with
 * a FunctionContext and argument lists, and LastNMonthsFunction is given a DateContext format and
 * a month count. The tests check TRUNC's accepted numeric types and its exceptions, and that
 * LAST_N_MONTHS returns a DATETIME at midnight on the first day of a month.
 */
package LanroTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import org.junit.Test;

/** INITCAP, TRUNC and LAST_N_MONTHS. */
public class FunctionsTest {

    private static Object trunc(Object... args) throws Exception {
        // Arguments are passed through unchanged, so tests can vary how many are given.
        return new TruncFunction().evaluate(new FunctionContext(), args);
    }

    @Test
    public void initCapCapitalizesTheFirstLetter() throws SqlException {
        InitCapFunction initCap = new InitCapFunction();
        // Only the first character is upper-cased and the rest is left as it is; a leading digit
        // stays unchanged, and null gives an empty string.
        assertEquals("Hello world", initCap.evaluate("hello world", new String[0]));
        assertEquals("1abc", initCap.evaluate("1abc", new String[0]));
        assertEquals("", initCap.evaluate("", new String[0]));
        assertEquals("", initCap.evaluate(null, new String[0]));
    }

    @Test
    public void truncCutsTowardZero() throws Exception {
        // -2.57 cut to one place is -2.5, not -2.6, so negative values move toward zero rather
        // than down.
        assertEquals(new BigDecimal("-2.5"), trunc(new BigDecimal("-2.57"), 1));
        assertEquals(new BigDecimal("3"), trunc(new BigDecimal("3.99")));
    }

    @Test
    public void truncTakesEachNumericType() throws Exception {
        // Double, float, long, int, short and numeric strings all give a BigDecimal, and the
        // digits may be a string. Negative digits cut left of the point: 1234 at -2 gives 1200,
        // read through toPlainString to avoid exponent form. A null value gives null.
        assertEquals(new BigDecimal("2.3"), trunc(2.39d, 1));
        assertEquals(new BigDecimal("1.2"), trunc(1.25f, "1"));
        assertEquals("1200", ((BigDecimal) trunc(1234L, -2)).toPlainString());
        assertEquals(new BigDecimal("7"), trunc(7, 0));
        assertEquals(new BigDecimal("-12"), trunc((short) -12));
        assertEquals(new BigDecimal("3.99"), trunc("3.999", 2));
        assertNull(trunc(null, 1));
    }

    @Test
    public void truncRefusesWhatItCannotTake() throws Exception {
        // A byte, no arguments and three arguments each raise FunctionException, while a
        // non-numeric string lets NumberFormatException through.
        for (Object[] args : new Object[][] {{(byte) 1}, {}, {1, 2, 3}}) {
            try {
                trunc(args);
                fail();
            } catch (FunctionException expected) {
            }
        }
        try {
            trunc("abc");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void lastNMonthsGivesTheFirstDayOfThatMonth() {
        LastNMonthsFunction lastNMonths = new LastNMonthsFunction(new DateContext("yyyy-MM-dd HH:mm:ss"));
        // The count is set directly on the field before evaluate is called.
        lastNMonths.count = 3;
        FunctionResult result = lastNMonths.evaluate();
        assertEquals(ResultType.DATETIME, result.getType());
        // With count 3, the expected value is the first day of the month three months back,
        // followed by a zero time in the given format; getDefault gives the first day of the
        // current month.
        assertEquals(LocalDate.now().minusMonths(3).withDayOfMonth(1) + " 00:00:00", result.getValue());
        assertEquals(LocalDate.now().withDayOfMonth(1) + " 00:00:00", lastNMonths.getDefault().getValue());
    }
}
