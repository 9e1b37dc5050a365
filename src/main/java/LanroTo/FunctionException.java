package LanroTo;

import java.text.MessageFormat;

public class FunctionException extends SqlException
{
    public FunctionException(String message)
    {
        super(message);
    }
    
    /**
     * The exception of function name, with message filled from params as in MessageFormat.
     */
    public static FunctionException create(String name, String message, Object[] params)
    {
        return new FunctionException(name + ": " + MessageFormat.format(localize(message), params));
    }
    
    /**
     * Messages are kept in one language, so a message is its own translation.
     */
    public static String localize(String message)
    {
        return message;
    }
}
