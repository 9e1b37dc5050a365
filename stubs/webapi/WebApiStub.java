/*
 * Stand-in for the OData Web API of business entities, which can't be had here. It answers the
 * EntityDefinitions request that AttributesReader sends, from the entity definitions of a data file
 * (stubs/entities.jsonl: one entity a line, its SchemaName first):
 *   GET /api/data/v9.0/EntityDefinitions?$select=Attributes&$expand=Attributes&$filter=SchemaName+eq+'<name>'
 * gives {"value":[<the entities with that schema name>]}. A request without a bearer token gets 401,
 * any other path 404, and a $filter of another form 400, each with {"error":{"code":..,"message":..}}.
 * Start: java stubs/webapi/WebApiStub.java <port> [data file]
 */
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebApiStub {

    private static final String PATH = "/api/data/v9.0/EntityDefinitions";
    private static final Pattern SCHEMA_NAME = Pattern.compile("\"SchemaName\":\"([^\"]*)\"");
    private static final Pattern FILTER = Pattern.compile("SchemaName eq '([^']*)'");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/entities.jsonl"));
        System.out.println("Web API stand-in at http://localhost:" + server.getAddress().getPort());
    }

    /**
     * Starts the stand-in on a loopback port; 0 takes a free one.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String> entities = Files.readAllLines(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, entities));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String> entities) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).isBlank()) {
            send(exchange, 401, error("Unauthorized", "A bearer token is required."));
            return;
        }
        if (!exchange.getRequestURI().getPath().equals(PATH)) {
            send(exchange, 404, error("NotFound", "Resource not found for the segment."));
            return;
        }
        String schemaName = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            String decoded = URLDecoder.decode(parameter, StandardCharsets.UTF_8);
            if (decoded.startsWith("$filter=")) {
                Matcher filter = FILTER.matcher(decoded.substring("$filter=".length()));
                if (!filter.matches()) {
                    send(exchange, 400, error("BadRequest", "Only a $filter of the form SchemaName eq '<name>' is served."));
                    return;
                }
                schemaName = filter.group(1);
            }
        }
        StringJoiner value = new StringJoiner(",", "{\"value\":[", "]}");
        for (String entity : entities) {
            Matcher name = SCHEMA_NAME.matcher(entity);
            if (name.find() && (schemaName == null || name.group(1).equals(schemaName))) {
                value.add(entity);
            }
        }
        send(exchange, 200, value.toString());
    }

    private static String error(String code, String message) {
        return "{\"error\":{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}}";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
