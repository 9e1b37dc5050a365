package LanroTo;

class NumberUtil
{
    /**
     * A number as int, or a string that holds a whole number; defaultValue for anything else.
     */
    static int toInt(Object value, int defaultValue)
    {
        if (value instanceof Number)
        {
            return ((Number) value).intValue();
        }
        try
        {
            return Integer.parseInt(String.valueOf(value).trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
