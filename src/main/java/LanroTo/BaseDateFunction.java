package LanroTo;

public abstract class BaseDateFunction
{
    protected final DateContext context;
    
    /**
     * How many units back the function goes; the caller sets it.
     */
    public int count;
    
    protected BaseDateFunction(DateContext context)
    {
        this.context = context;
    }
    
    public abstract String getName();
    
    public abstract FunctionResult evaluate();
    
    /**
     * The result without a count.
     */
    public abstract FunctionResult getDefault();
}
