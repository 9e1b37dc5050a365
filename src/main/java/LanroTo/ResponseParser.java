/*
 * Sends one HTTP request built from string settings and parses the body as a JSON object. It walks
 * a slash-separated path down from that object and hands each JSONObject at the path's end to a
 * MetadataSource as an EntityAttributeRow. Calls to put and endRow build ColumnDefinition rows,
 * which accumulate in rows across parse calls; whatever was put since the last endRow stays in
 * row.
 */
package LanroTo;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the request that the settings describe, hands each repeating element of the JSON answer
 * to a MetadataSource, and collects the rows that it puts.
 */
public class ResponseParser {

    private final List<ColumnDefinition> rows = new ArrayList<>();
    private ColumnDefinition row = new ColumnDefinition();

    /**
     * Uses the settings httpmethod, url, token (sent as a bearer token when set) and
     * header:name/header:value (one more header).
     */
    public void parse(RepeatingXPath xpath, Settings settings, MetadataSource source) throws SqlException {
        // The walk starts with the whole answer as its only element.
        List<Object> elements = List.of(request(settings));
        // A leading /json stands for the answer itself and is dropped, and empty steps from the
        // leading or doubled slashes are skipped; /json/value gives the steps "" and "value", so
        // only value is looked up.
        for (String step : xpath.getPath().replaceFirst("^/json", "").split("/")) {
            if (step.isEmpty()) {
                continue;
            }
            List<Object> children = new ArrayList<>();
            for (Object element : elements) {
                Object child = element instanceof JSONObject ? EntityAttributeRow.find((JSONObject) element, step) : null;
                // An array member is flattened into its items so the next step applies to each,
                // while a missing member or a non-object element adds nothing.
                if (child instanceof JSONArray) {
                    ((JSONArray) child).forEach(children::add);
                } else if (child != null) {
                    children.add(child);
                }
            }
            elements = children;
        }
        for (Object element : elements) {
            // Non-object items, such as plain strings in an array, are ignored.
            if (element instanceof JSONObject) {
                source.readAttribute(new EntityAttributeRow((JSONObject) element));
            }
        }
    }

    private JSONObject request(Settings settings) throws SqlException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(settings.get("url")))
                .method(settings.get("httpmethod"), HttpRequest.BodyPublishers.noBody());
        // The Authorization header is added only for a non-empty token.
        if (!StringUtil.isEmpty(settings.get("token"))) {
            request.header("Authorization", "Bearer " + settings.get("token"));
        }
        if (!StringUtil.isEmpty(settings.get("header:name"))) {
            request.header(settings.get("header:name"), settings.get("header:value"));
        }
        HttpResponse<String> response;
        try {
            response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new SqlException(e.toString(), e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before wrapping, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new SqlException(e.toString(), e);
        }
        // Built before parsing, so it serves both a non-JSON body and an error answer without a
        // message.
        String failure = "HTTP " + response.statusCode() + ": " + response.body();
        JSONObject answer;
        try {
            answer = new JSONObject(response.body());
        } catch (JSONException e) {
            throw new SqlException(failure, e);
        }
        // A status of 400 or above takes its message from error.message when the body has an error
        // object, and otherwise uses the failure text; a non-JSON error body has already failed
        // above with that text.
        if (response.statusCode() >= 400) {
            JSONObject error = answer.optJSONObject("error");
            throw new SqlException(error == null ? failure : error.optString("message", failure));
        }
        return answer;
    }

    public void put(String name, String value) {
        row.set(name, value);
    }

    /**
     * Ends the row that holds what was put since the last one.
     */
    public void endRow() {
        // The finished row is stored and replaced by a fresh one, so later puts never change a
        // stored row.
        rows.add(row);
        row = new ColumnDefinition();
    }

    public List<ColumnDefinition> getRows() {
        // The live list is returned, so it also shows rows ended after this call.
        return rows;
    }
}
