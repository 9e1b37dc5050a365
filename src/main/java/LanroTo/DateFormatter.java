package LanroTo;

/**
 * Formats a DateTimeValue as text.
 */
public interface DateFormatter
{
    String format(DateTimeValue value);
}
