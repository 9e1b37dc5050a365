package LanroTo;

import java.util.List;

/**
 * Base of the readers: holds the request settings and the parser that sends the request and
 * collects the rows.
 */
public abstract class BaseReader {

    protected Settings settings = new Settings();
    protected ResponseParser parser = new ResponseParser();
    protected boolean supportsPaging;
    protected boolean supportsCount;
    protected String apiVersion;

    /**
     * Fills the settings from the connection's properties, then from the context's text entries.
     */
    protected void initialize(ConnectionContext context) {
        settings.setAll((Settings) context.get("CONNECTION"));
        context.entries.forEach((name, value) -> {
            if (value instanceof String) {
                settings.set(name, (String) value);
            }
        });
    }

    /**
     * The rows read so far, in the order they were made.
     */
    public List<ColumnDefinition> getRows() {
        return parser.getRows();
    }
}
