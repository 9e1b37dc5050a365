/*
 * Base of named functions that evaluate object arguments in a FunctionContext. Subclasses call
 * checkArguments to enforce the count bounds, which fails with a FunctionException naming the
 * function.
 */
package LanroTo;

public abstract class BaseFunction
{
    protected final String name;
    protected final int minArgs;
    protected final int maxArgs;
    
    /**
     * The category of the function is not used here.
     */
    protected BaseFunction(String name, int category, int minArgs, int maxArgs)
    {
        this.name = name;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }
    
    public abstract Object evaluate(FunctionContext cxt, Object[] args)
        throws Exception;
    
    protected void checkArguments(Object[] args)
        throws FunctionException
    {
        // Both bounds are inclusive: with minArgs 1 and maxArgs 2, one or two arguments pass and
        // three throw.
        if ((args.length < minArgs) || (args.length > maxArgs))
        {
            throw FunctionException.create(name, 
                "The function takes {0} to {1} parameters.", new Object[] {minArgs, maxArgs});
        }
    }
    
    protected boolean isNull(Object value)
    {
        return value == null;
    }
}
