/*
 * Names the kinds of result; DATETIME is its only constant.
 */
package LanroTo;

public enum ResultType
{
    DATETIME
}
