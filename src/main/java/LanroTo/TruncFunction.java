/*
 * Implements TRUNC, which cuts a numeric value to a given number of decimal places by rounding
 * toward zero and returns a BigDecimal.
 */
package LanroTo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TruncFunction extends BaseFunction
{
    public TruncFunction()
    {
        super("TRUNC", 3, 1, 2);
    }
    
    @Override
    public Object evaluate(FunctionContext cxt, Object[] args)
        throws Exception
    {
        // Argument checks run before the null test, so a wrong argument count fails even when the
        // first value is null.
        checkArguments(args);
        
        if (isNull(args[0]))
        {
            // A null first argument makes the whole result null.
            return null;
        }
        
        int scale = 0;
        
        if (args.length > 1)
        {
            // The optional second argument is the scale, and 0 is the fallback passed to
            // NumberUtil.toInt.
            scale = NumberUtil.toInt(args[1], 0);
        }
        
        BigDecimal bd = null;
        
        if (args[0] instanceof BigDecimal)
        {
            bd = (BigDecimal) args[0];
        }
        else if (args[0] instanceof String)
        {
            // A string that is not a valid decimal makes the BigDecimal constructor throw
            // NumberFormatException.
            bd = new BigDecimal((String) args[0]);
        }
        else if (args[0] instanceof Double)
        {
            // decimal text of the value, so that e.g. 2.3 is not truncated to 2.2
            bd = BigDecimal.valueOf(((Double) args[0]).doubleValue());
        }
        else if (args[0] instanceof Float)
        {
            // Float.toString keeps the float's short decimal text, for the same reason Double uses
            // valueOf.
            bd = new BigDecimal(((Float) args[0]).toString());
        }
        else if (args[0] instanceof Long)
        {
            bd = new BigDecimal(((Long) args[0]).longValue());
        }
        else if (args[0] instanceof Integer)
        {
            bd = new BigDecimal(((Integer) args[0]).intValue());
        }
        else if (args[0] instanceof Short)
        {
            bd = new BigDecimal(((Short) args[0]).shortValue());
        }
        else
        {
            throw FunctionException.create("Function", 
            							FunctionException.localize("The parameter is not a numeric."), new Object[0]);
        }
        
        // DOWN rounds toward zero: 2.378 at scale 2 gives 2.37, -2.378 gives -2.37, and 127 at
        // scale -1 gives 1.2E+2.
        return bd.setScale(scale, RoundingMode.DOWN);
    }
}
