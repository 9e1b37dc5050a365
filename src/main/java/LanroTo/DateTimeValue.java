package LanroTo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A mutable date and time to the nanosecond.
 */
public class DateTimeValue
{
    private static final Pattern TEXT = Pattern.compile(
        "(\\d{4})-(\\d{2})-(\\d{2})(?:[ T](\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?)?");
    
    private LocalDateTime value;
    
    /**
     * Now.
     */
    public DateTimeValue()
    {
        this(LocalDateTime.now());
    }
    
    public DateTimeValue(int year, int month, int day, int hour, int minute, int second)
    {
        this(LocalDateTime.of(year, month, day, hour, minute, second));
    }
    
    private DateTimeValue(LocalDateTime value)
    {
        this.value = value;
    }
    
    /**
     * Takes yyyy-MM-dd, with an optional time HH:mm[:ss[.fraction of up to 9 digits]] after a
     * space or T; throws on anything else.
     */
    public static DateTimeValue parse(String text)
    {
        Matcher m = TEXT.matcher(text);
        if (!m.matches())
        {
            throw new IllegalArgumentException("Invalid date-time string: " + text);
        }
        String nanos = (m.group(7) == null) ? "0" : (m.group(7) + "00000000").substring(0, 9);
        return new DateTimeValue(LocalDateTime.of(Integer.parseInt(m.group(1)), 
            Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), NumberUtil.toInt(m.group(4), 0), 
            NumberUtil.toInt(m.group(5), 0), NumberUtil.toInt(m.group(6), 0), Integer.parseInt(nanos)));
    }
    
    public int getYear()
    {
        return value.getYear();
    }
    
    /**
     * 1 to 12.
     */
    public int getMonth()
    {
        return value.getMonthValue();
    }
    
    public int getDay()
    {
        return value.getDayOfMonth();
    }
    
    public int getDayOfYear()
    {
        return value.getDayOfYear();
    }
    
    /**
     * 0 for Sunday to 6 for Saturday.
     */
    public int getDayOfWeek()
    {
        return value.getDayOfWeek().getValue() % 7;
    }
    
    public int getHour()
    {
        return value.getHour();
    }
    
    public int getMinute()
    {
        return value.getMinute();
    }
    
    public int getSecond()
    {
        return value.getSecond();
    }
    
    public int getMillisecond()
    {
        return value.getNano() / 1000000;
    }
    
    public Date toDate()
    {
        return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
    }
    
    public void addMonths(int months)
    {
        value = value.plusMonths(months);
    }
    
    /**
     * Each f of the pattern is one digit of the fraction of a second; the other pattern letters
     * are those of java.time.
     */
    public String format(String pattern)
    {
        return DateTimeFormatter.ofPattern(pattern.replace('f', 'S')).format(value);
    }
}
