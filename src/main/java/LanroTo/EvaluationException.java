/*
 * A SqlException subtype built from a message alone.
 */
package LanroTo;

public class EvaluationException extends SqlException
{
    public EvaluationException(String message)
    {
        super(message);
    }
}
