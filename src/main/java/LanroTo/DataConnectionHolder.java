package LanroTo;

/**
 * The connection of a result, made from the caller's ConnectionContext.
 */
public class DataConnectionHolder {

    final ConnectionContext context;

    public DataConnectionHolder(ConnectionContext context) {
        this.context = context;
    }

    public ConnectionProperties getDataConnection() {
        return (ConnectionProperties) context.get("CONNECTION");
    }
}
