/*
 * Builds connection properties from the arguments, with the URL first, the table name second and
 * the token third. It opens an AttributesReader on a context that holds them and the table name,
 * then prints each column row it returns.
 */
import LanroTo.AttributesReader;
import LanroTo.ColumnDefinition;
import LanroTo.ConnectionContext;
import LanroTo.ConnectionProperties;

/**
 * Prints the column rows of a table: PrintColumns <service URL> <table name> <access token>
 */
public class PrintColumns {

    public static void main(String[] args) throws Exception {
        ConnectionProperties connection = new ConnectionProperties();
        connection.set("Url", args[0]);
        connection.set("OAuthAccessToken", args[2]);
        ConnectionContext context = new ConnectionContext();
        context.put("CONNECTION", connection);
        context.put("TableName", args[1]);

        AttributesReader reader = new AttributesReader();
        reader.open(context);
        for (ColumnDefinition row : reader.getRows()) {
            System.out.println(row);
        }
    }
}
