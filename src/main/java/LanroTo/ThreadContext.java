package LanroTo;

/**
 * The context that a thread holds.
 */
public class ThreadContext {
}
