package LanroTo;

/**
 * Marks the classes that are SQL functions.
 */
public interface FunctionMarker
{
}
