/*
 * Calls DatePartFunction.evaluate with string arguments (a part name, a date text and an optional
 * first-day-of-week number) and compares the string it returns. The tests check every part alias,
 * ignoring case, and zero time parts for date-only input. They also cover weekday and week
 * numbering under the third argument and the default locale, and which exception class each bad
 * input raises.
 */
package LanroTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

public class DatePartFunctionTest {

    private static String datePart(String... args) throws SqlException {
        return new DatePartFunction().evaluate(args);
    }

    /**
     * The exact class is compared, so a subclass of the expected exception would fail the check.
     */
    private static void assertRefused(Class<? extends SqlException> type, String... args) {
        try {
            datePart(args);
            fail();
        } catch (SqlException e) {
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void givesThePartOfADate() throws SqlException {
        assertEquals("2021", datePart("year", "2021-03-14 10:20:30"));
    }

    @Test
    public void everyPartAliasGroup() throws SqlException {
        String date = "2021-03-14 10:20:30.1234567";
        String[][] expected = {
            {"2021", "year", "yy", "yyyy"}, {"1", "quarter", "qq", "q"}, {"3", "month", "mm", "m"},
            {"73", "dayofyear", "dy", "y"}, {"14", "day", "dd", "d"}, {"10", "hour", "hh"},
            {"20", "minute", "mi", "n"}, {"30", "second", "ss", "s"}, {"123", "millisecond", "ms"},
            {"123456", "microsecond", "mcs"}, {"123456700", "nanosecond", "ns"}};
        for (String[] group : expected) {
            for (int i = 1; i < group.length; i++) {
                // Each alias is upper-cased to show that part names ignore case; group[i] is
                // passed as the assertion message so a failure names the alias.
                assertEquals(group[i], group[0], datePart(group[i].toUpperCase(), date));
            }
        }
        // A date without a time gives zero time parts, and the nanosecond part is padded to nine
        // digits; with the fraction .1234567 the expected values are 123 ms, 123456 mcs and
        // 123456700 ns.
        assertEquals("0", datePart("hour", "2021-03-14"));
        assertEquals("000000000", datePart("ns", "2021-03-14"));
        assertEquals("10", datePart("hh", "2021-03-14T10:20"));
        assertEquals("0", datePart("ss", "2021-03-14T10:20"));
    }

    @Test
    public void weekdaysAndWeeks() throws SqlException {
        // 2021-03-14 is a Sunday
        assertEquals("1", datePart("weekday", "2021-03-14"));
        // The third argument sets the first day of the week: with 7, Sunday is day 1; with 1,
        // Monday is day 1, so Sunday is 7.
        assertEquals("1", datePart("dw", "2021-03-14", "7"));
        assertEquals("7", datePart("dw", "2021-03-14", "1"));
        assertEquals("1", datePart("dw", "2021-03-15", "1"));
        assertEquals("11", datePart("week", "2023-03-15"));
        assertEquals("11", datePart("wk", "2023-03-15", "7"));
        // Week numbers can reach 53, and ISO weeks follow the ISO year, so 2021-01-01 falls in
        // week 53 and 2024-12-30 in week 1.
        assertEquals("53", datePart("week", "2026-12-31"));
        assertEquals("53", datePart("iso_week", "2021-01-01"));
        assertEquals("1", datePart("isowk", "2024-12-30"));
        assertEquals("1", datePart("isoww", "2021-01-04", "7"));
        Locale locale = Locale.getDefault();
        // With a German default locale, the week of 2021-01-01 is 1 rather than the 53 that
        // iso_week gives; the finally block restores the locale so later tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1", datePart("week", "2021-01-01"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void errors() {
        // Too few or too many arguments, an empty part, an impossible or non-ISO date, a first day
        // of 0 or "x", and tzoffset all raise FunctionException, while an unknown part name raises
        // EvaluationException.
        assertRefused(FunctionException.class, "year");
        assertRefused(FunctionException.class, "year", "2021-03-14", "7", "x");
        assertRefused(FunctionException.class, "", "2021-03-14");
        assertRefused(FunctionException.class, "year", "2021-13-01");
        assertRefused(FunctionException.class, "year", "14/03/2021");
        assertRefused(FunctionException.class, "year", "2021-03-14", "0");
        assertRefused(FunctionException.class, "year", "2021-03-14", "x");
        assertRefused(FunctionException.class, "tzoffset", "2021-03-14");
        assertRefused(EvaluationException.class, "fortnight", "2021-03-14");
        try {
            datePart("year");
            fail();
        } catch (SqlException e) {
            assertEquals("DATEPART: You must set at least two parameters.", e.getMessage());
        }
    }
}
