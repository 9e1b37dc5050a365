package LanroTo;

/**
 * What the date functions are evaluated in: the pattern of their results.
 */
public class DateContext
{
    private final String datePattern;
    
    public DateContext(String datePattern)
    {
        this.datePattern = datePattern;
    }
    
    public DateFormatter getDateFormatter()
    {
        return value -> value.format(datePattern);
    }
}
