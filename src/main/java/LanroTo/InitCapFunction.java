/*
 * Upper-cases the first character when it is a letter and leaves the rest unchanged, for example
 * "hello world" becomes "Hello world".
 */
package LanroTo;

public class InitCapFunction
    extends BaseStringFunction
    implements FunctionMarker
{
    @Override
    public String evaluate(String s, String[] args)
        throws SqlException
    {
        if (StringUtil.isEmpty(s))
        {
            // Null or empty input yields an empty string, not null.
            return "";
        }
        
        char ch0 = s.charAt(0);
        
        ch0 = Character.isLetter(ch0) ? Character.toUpperCase(ch0) : ch0;
        
        return ch0 + s.substring(1);
    }
}
