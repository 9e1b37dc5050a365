/*
 * Base of functions mapping a string and string arguments to a string.
 */
package LanroTo;

public abstract class BaseStringFunction
{
    public abstract String evaluate(String s, String[] args)
        throws SqlException;
}
