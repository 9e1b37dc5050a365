/*
 * Evaluates a date-part function: it returns one part of a date-time string as text, selected by a
 * part name or one of its aliases. Arguments are the part name, the date string and an optional
 * datefirst value from 1 to 7, defaulting to 7. The part name is lower-cased and looked up in a
 * static alias table that maps it to a code from 0 to 14; the switch then computes the part from
 * the parsed value or a java.util.Calendar. Wrong argument counts, an empty part, an unparsable
 * date, a bad datefirst, the tzoffset part or an unknown part all end in an exception.
 */
package LanroTo;

import java.util.Calendar;
import java.util.Hashtable;

public class DatePartFunction
    extends BaseDatePartFunction
    implements FunctionMarker
{
    /**
     * Static alias table shared by every instance. Keys are lower case, matching the lower-cased
     * part argument.
     */
    private static Hashtable partCodes = new Hashtable();
    
    static
    {
        partCodes.put("year", new Integer(0));
        partCodes.put("yy", new Integer(0));
        partCodes.put("yyyy", new Integer(0));
        partCodes.put("quarter", new Integer(1));
        partCodes.put("qq", new Integer(1));
        partCodes.put("q", new Integer(1));
        partCodes.put("month", new Integer(2));
        partCodes.put("mm", new Integer(2));
        partCodes.put("m", new Integer(2));
        partCodes.put("dayofyear", new Integer(3));
        partCodes.put("dy", new Integer(3));
        partCodes.put("y", new Integer(3));
        partCodes.put("day", new Integer(4));
        partCodes.put("dd", new Integer(4));
        partCodes.put("d", new Integer(4));
        partCodes.put("week", new Integer(5));
        partCodes.put("wk", new Integer(5));
        partCodes.put("ww", new Integer(5));
        partCodes.put("weekday", new Integer(6));
        partCodes.put("dw", new Integer(6));
        partCodes.put("hour", new Integer(7));
        partCodes.put("hh", new Integer(7));
        partCodes.put("minute", new Integer(8));
        partCodes.put("mi", new Integer(8));
        partCodes.put("n", new Integer(8));
        partCodes.put("second", new Integer(9));
        partCodes.put("ss", new Integer(9));
        partCodes.put("s", new Integer(9));
        partCodes.put("millisecond", new Integer(10));
        partCodes.put("ms", new Integer(10));
        partCodes.put("microsecond", new Integer(11));
        partCodes.put("mcs", new Integer(11));
        partCodes.put("nanosecond", new Integer(12));
        partCodes.put("ns", new Integer(12));
        partCodes.put("tzoffset", new Integer(13));
        partCodes.put("tz", new Integer(13));
        partCodes.put("iso_week", new Integer(14));
        partCodes.put("isowk", new Integer(14));
        partCodes.put("isoww", new Integer(14));
    }
    
    @Override
    public String evaluate(String[] args)
        throws SqlException
    {
        if (args.length < 2)
        {
            throw FunctionErrorFactory.create(StringUtil.nameOf(this), 
                "You must set at least two parameters.", new Object[0]);
        }
        
        if (args.length > 3)
        {
            throw FunctionErrorFactory.create(StringUtil.nameOf(this), 
                "You can set at most three parameters.", new Object[0]);
        }
        
        // A null or empty part name is rejected before the date is parsed.
        if ((args[0] == null) || (args[0].length() <= 0))
        {
            throw FunctionErrorFactory.create(StringUtil.nameOf(this), 
                "The date part cannot be null.", new Object[0]);
        }
        
        String strDate = args[1];
        String strDatefirst = "";
        
        String strPart = args[0].toLowerCase();
        DateTimeValue dateValue = null;
        int iDateFirst = 7;
        
        boolean dateCorrect = true;
        
        try
        {
            // Any exception from parsing is turned into the single "Invalid date-time string"
            // error below.
            dateValue = DateTimeValue.parse(strDate);
        }
        catch (Exception e)
        {
            dateCorrect = false;
        }
        
        if (!dateCorrect)
        {
            throw FunctionErrorFactory.create(StringUtil.nameOf(this), 
                "Invalid date-time string.", new Object[0]);
        }
        
        boolean firstdayCorrect = true;
        
        if (args.length > 2)
        {
            strDatefirst = args[2];
        }
        
        try
        {
            // A missing, null or empty third argument keeps the default datefirst of 7.
            if ((strDatefirst != null) && (strDatefirst.length() > 0))
            {
                // A non-numeric value throws here and is reported by the same error as an
                // out-of-range value.
                iDateFirst = Integer.parseInt(strDatefirst);
            }
            
            if ((iDateFirst < 1) || (iDateFirst > 7))
            {
                firstdayCorrect = false;
            }
        }
        catch (Exception e)
        {
            firstdayCorrect = false;
        }
        
        if (!firstdayCorrect)
        {
            throw FunctionErrorFactory.create(StringUtil.nameOf(this), 
                "The datefirst parameter must be an integer from 1 to 7.", new Object[0]);
        }
        
        // Converts datefirst to a Calendar day constant: 7 gives 1 (Calendar.SUNDAY), 1 gives 2
        // (Calendar.MONDAY) and 6 gives 7 (Calendar.SATURDAY).
        int iDefaultCalendarFirst = iDateFirst % 7 + 1;
        
        // Unknown part names keep -1, which no case matches, so they reach the final exception.
        int iPartCode = -1;
        
        if (partCodes.containsKey(strPart))
        {
            iPartCode = ((Integer) partCodes.get(strPart)).intValue();
        }
        
        switch (iPartCode)
        {
            case 0: 
                return "" + dateValue.getYear();
            case 1: 
                int month = dateValue.getMonth();
                // Integer division groups months in threes; for example month 8 gives 7 / 3 + 1 =
                // 3.
                return "" + ((month - 1) / 3 + 1);
            case 2: 
                return "" + dateValue.getMonth();
            case 3: 
                return "" + dateValue.getDayOfYear();
            case 4: 
                return "" + dateValue.getDay();
            case 5: 
                // Weeks start on the datefirst day and week 1 holds January 1, whatever the default
                // locale's shortest first week.
                Calendar cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(iDefaultCalendarFirst);
                cal.setMinimalDaysInFirstWeek(1);
                cal.setTime(dateValue.toDate());
                // Calendar gives 1 to the last days of December when their week holds the next
                // January 1; they stay in this year's last week, one after the week before.
                if ((cal.get(Calendar.WEEK_OF_YEAR) == 1) && (dateValue.getMonth() == 12))
                {
                    // For example, if December 30 falls in week 1, it moves back to December 23;
                    // when that date is in week 52, the result is 53.
                    cal.add(Calendar.DATE, -7);
                    return "" + (cal.get(Calendar.WEEK_OF_YEAR) + 1);
                }
                return "" + cal.get(Calendar.WEEK_OF_YEAR);
            case 6: 
                // The result is wk's 1-to-7 position counted from iDefaultCalendarFirst. For
                // example, wk 3 with a first day of 2 gives 2, and wk 1 with a first day of 2
                // gives 1 - 2 + 8 = 7.
                int wk = dateValue.getDayOfWeek() + 1;
                if (wk >= iDefaultCalendarFirst)
                {
                    return "" + (wk - iDefaultCalendarFirst + 1);
                }
                return 
                    "" + (wk - iDefaultCalendarFirst + 8);
            case 7: 
                return "" + dateValue.getHour();
            case 8: 
                return "" + dateValue.getMinute();
            case 9: 
                return "" + dateValue.getSecond();
            case 10: 
                return "" + dateValue.getMillisecond();
            case 11: 
                // Sub-second parts come from the value's own format patterns, not from the
                // millisecond field.
                return dateValue.format("ffffff");
            case 12: 
                return dateValue.format("fffffff00");
            case 13: 
                throw FunctionErrorFactory.create(StringUtil.nameOf(this), 
                    "TZoffset is not yet supported.", new Object[0]);
            case 14: 
                // ISO 8601 week: weeks start on Monday and week 1 holds the year's first Thursday.
                Calendar iso_cal = Calendar.getInstance();
                iso_cal.setFirstDayOfWeek(Calendar.MONDAY);
                iso_cal.setMinimalDaysInFirstWeek(4);
                iso_cal.setTime(dateValue.toDate());
                return "" + iso_cal.get(Calendar.WEEK_OF_YEAR);
        }
         throw new EvaluationException(FunctionErrorFactory.localize("Invalid date-part string."));
        
    }
}
