/*
 * Computes a LAST_N_MONTHS date boundary: the first day of a month at midnight, formatted by the
 * context's date formatter.
 */
package LanroTo;

class LastNMonthsFunction extends BaseDateFunction
{
    public LastNMonthsFunction(DateContext context)
    {
        super(context);
    }
    
    @Override
    public String getName()
    {
        return "LAST_N_MONTHS";
    }
    
    @Override
    public FunctionResult evaluate()
    {
        DateTimeValue cal = new DateTimeValue();
        
        // Moves back by the inherited count of months. For example, a value in May with count 3
        // gives February.
        cal.addMonths(-1 * this.count);
        
        // Keeps only the year and month, giving day 1 at 00:00:00.
        DateTimeValue dtv = new DateTimeValue(cal.getYear(), cal
            .getMonth(), 1, 0, 0, 0);
        
        return new FunctionResult(ResultType.DATETIME, 
                                  context.getDateFormatter()
            .format(dtv));
    }
    
    @Override
    public FunctionResult getDefault()
    {
        DateTimeValue cal = new DateTimeValue();
        
        // Without a count the boundary is day 1 of the unshifted value's month.
        DateTimeValue dtv = new DateTimeValue(cal.getYear(), cal
            .getMonth(), 1, 0, 0, 0);
        
        return new FunctionResult(ResultType.DATETIME, 
                                  context.getDateFormatter()
            .format(dtv));
    }
}
