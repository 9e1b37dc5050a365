package LanroTo;

/**
 * The functions' errors under another name: create and localize are those of FunctionException.
 */
public class FunctionErrorFactory extends FunctionException
{
    private FunctionErrorFactory()
    {
        super(null);
    }
}
