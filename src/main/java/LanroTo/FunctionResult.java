/*
 * Immutable pair of a ResultType and a string value, as the date functions' evaluate and
 * getDefault return.
 */
package LanroTo;

public class FunctionResult
{
    private final ResultType type;
    private final String value;
    
    public FunctionResult(ResultType type, String value)
    {
        this.type = type;
        this.value = value;
    }
    
    public ResultType getType()
    {
        return type;
    }
    
    public String getValue()
    {
        return value;
    }
}
