/*
 * Tests AttributesReader against a local HTTP server that WebApiStub starts from
 * stubs/entities.jsonl before the tests and stops after them. Each test reads through read, which
 * builds the connection and context as PrintColumns does. The tests check the returned column
 * rows: names and order, table and schema names, type properties, keys, lookups, the effect of
 * connection options, empty results, and the message of a refused request.
 */
package LanroTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import webapi.WebApiStub;

public class AttributesReaderTest {

    private static HttpServer stub;

    @BeforeClass
    public static void startStub() throws Exception {
        // Port 0 is passed, and read takes the actual port from the server's address.
        stub = WebApiStub.start(0, Path.of("stubs/entities.jsonl"));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop(0);
    }

    /** Reads a table's column rows through the stand-in, with connection options as name, value pairs. */
    private static List<ColumnDefinition> read(String table, String... options) throws SqlException {
        ConnectionProperties connection = new ConnectionProperties();
        connection.set("Url", "http://localhost:" + stub.getAddress().getPort() + "/");
        connection.set("OAuthAccessToken", "test-token");
        // The options must come in name, value pairs, and since they are set after the defaults, a
        // pair can override Url or OAuthAccessToken.
        for (int i = 0; i < options.length; i += 2) {
            connection.set(options[i], options[i + 1]);
        }
        ConnectionContext context = new ConnectionContext();
        context.put("CONNECTION", connection);
        context.put("TableName", table);
        AttributesReader reader = new AttributesReader();
        reader.open(context);
        return reader.getRows();
    }

    private static List<String> names(List<ColumnDefinition> rows) {
        return rows.stream().map(ColumnDefinition::getName).collect(Collectors.toList());
    }

    private static ColumnDefinition row(List<ColumnDefinition> rows, String name) {
        // orElseThrow makes a missing column fail right here with NoSuchElementException.
        return rows.stream().filter(r -> name.equals(r.getName())).findFirst().orElseThrow();
    }

    @Test
    public void readsTheReadableAttributesOfATable() throws SqlException {
        List<ColumnDefinition> rows = read("Account");

        // The exact list fixes both which columns appear and their order, with Etag first.
        assertEquals(List.of("Etag", "accountid", "name", "primarycontactid", "ownerid", "owneridname", "revenue",
                "numberofemployees", "createdon", "donotemail", "industrycode", "versionnumber", "address1_latitude",
                "processid"), names(rows));
        ColumnDefinition createdOn = row(rows, "createdon");
        assertEquals("account", createdOn.getTableName());
        assertEquals("Entities", createdOn.getSchemaName());
        assertEquals("datetime", createdOn.get("DataTypeName"));
        // Besides DataTypeName datetime, the row keeps the service's own type name under
        // other:internaldatatype.
        assertEquals("Edm.DateTime", createdOn.get("other:internaldatatype"));
    }

    @Test
    public void keysLookupsAndEtag() throws SqlException {
        List<ColumnDefinition> account = read("Account");
        assertEquals("true", row(account, "accountid").get("IsKey"));
        // account is listed with accountid, so its other primary id is no key
        assertNull(row(account, "processid").get("IsKey"));
        assertEquals("_primarycontactid_value", row(account, "primarycontactid").get("other:internalcolumnname"));
        assertTrue(row(account, "ownerid").isReadOnly());
        // Etag must appear exactly once.
        assertEquals(1, names(account).stream().filter("Etag"::equals).count());

        List<ColumnDefinition> incident = read("Incident");
        assertEquals(List.of("Etag", "incidentid", "title", "customerid"), names(incident));
        assertEquals("true", row(incident, "incidentid").get("IsKey"));
        assertEquals("_customerid_value", row(incident, "customerid").get("other:internalcolumnname"));
    }

    @Test
    public void connectionOptionsShapeTheColumns() throws SqlException {
        List<ColumnDefinition> formatted = read("Account", "IncludeFormattedValues", "true");
        assertEquals("name@OData.Community.Display.V1.FormattedValue",
                row(formatted, "name_display").get("other:internalcolumnname"));
        assertEquals("_ownerid_value@OData.Community.Display.V1.FormattedValue",
                row(formatted, "ownerid_display").get("other:internalcolumnname"));
        // Only name and ownerid get a _display column here; accountid must not.
        assertFalse(names(formatted).contains("accountid_display"));

        List<String> labels = names(read("Account", "UseDisplayNames", "true"));
        assertTrue(labels.contains("Account Name"));
        // The expected names mix a label, Account Name, with a logical name, owneridname.
        assertTrue(labels.contains("owneridname"));

        // Setting _PushExtraColumns to false must drop the owneridname column.
        assertFalse(names(read("Account", "_PushExtraColumns", "false")).contains("owneridname"));
    }

    @Test
    public void excludedAndUnknownTablesGiveNoRows() throws SqlException {
        // ActivityParty is, in lower case, one of ListUtil's excluded tables; both it and an
        // unknown table are expected to give an empty list, not an error.
        assertEquals(List.of(), read("ActivityParty"));
        assertEquals(List.of(), read("NoSuchTable"));
    }

    @Test
    public void aRefusedRequestGivesTheServicesMessage() {
        try {
            // An empty OAuthAccessToken replaces test-token, because the options are set after it;
            // fail runs only if no SqlException is thrown.
            read("Account", "OAuthAccessToken", "");
            fail();
        } catch (SqlException e) {
            // The message must be exactly the service's text.
            assertEquals("A bearer token is required.", e.getMessage());
        }
    }
}
