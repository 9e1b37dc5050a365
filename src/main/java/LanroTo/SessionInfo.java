package LanroTo;

/**
 * Information about the session of a result.
 */
public class SessionInfo {
}
