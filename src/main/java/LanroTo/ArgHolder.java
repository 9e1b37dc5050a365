/*
 * Plain mutable holder grouping a kind code, a text and an argument array.
 */
package LanroTo;

class ArgHolder
{
    public int kind;
    public String text;
    public Object[] args;
}
