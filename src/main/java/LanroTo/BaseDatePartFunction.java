/*
 * Base of functions that map string arguments to a string.
 */
package LanroTo;

public abstract class BaseDatePartFunction
{
    public abstract String evaluate(String[] args)
        throws SqlException;
}
