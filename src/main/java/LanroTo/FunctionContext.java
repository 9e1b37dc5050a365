package LanroTo;

/**
 * What a function is evaluated in.
 */
public class FunctionContext
{
}
