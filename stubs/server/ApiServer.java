// Stand-in for the app's REST backend (AppGlobal.BaseUrl), which is not in this repository and cannot be had.
// It serves the endpoints of ApiInterface that the app calls, from the data files beside it:
// users.txt, events.txt, version_real.txt and the team logos in Images/.
// Start it from the project's root: java stubs/server/ApiServer.java [port] [data folder]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every request through the JDK's built-in HttpServer with a single handler. Each endpoint
 * rereads users.txt or events.txt on every call, so edits to those files take effect without a
 * restart. Issued tokens and reported locations are held only in memory and are lost when the
 * process ends.
 */
public class ApiServer {

    /**
     * These are the Status values put in each JSON answer: SUCCESS when an endpoint succeeds,
     * FAILED from refusal() together with a Message.
     */
    static final String SUCCESS = "Success";
    static final String FAILED = "Failed";
    /** The columns of users.txt that make the user record in Data; the others go at the top level. */
    static final List<String> USER_RECORD = List.of("UserID", "UserName", "Password", "AdminID", "JoiningDate",
            "ExpiryDate", "DeviceID", "LastLoginDateTime", "IsPaid");

    /**
     * Folder that every data file resolves against; main sets it before the server starts, so
     * handle never sees it unset.
     */
    static Path data;
    /**
     * Maps each user name to the token from its latest login; a new login replaces the old token,
     * so getAll with the earlier token is refused.
     */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * Maps each UserID to the last location it reported; each update overwrites the previous one.
     */
    static final Map<String, String> locations = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        // The defaults are port 8080 and a data folder relative to the working directory; a
        // non-numeric port throws and the server never starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        data = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        // Binds to the loopback interface only, so only clients on this machine can connect; a
        // backlog of 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // The root context catches every path, and handle dispatches on the exact path.
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("Backend stand-in on http://localhost:" + port + "/ with data from " + data.toAbsolutePath());
    }

    static void handle(HttpExchange exchange) throws IOException {
        // Paths are compared exactly, so a trailing slash or different case falls through to the
        // 404 branch.
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/version_real.txt")) {
                send(exchange, 200, "text/plain", Files.readAllBytes(data.resolve("version_real.txt")));
            } else if (path.equals("/User/Login")) {
                sendJson(exchange, login(query));
            } else if (path.equals("/Event/GetAll")) {
                sendJson(exchange, getAll(query));
            } else if (path.equals("/User/UpdateLocation")) {
                sendJson(exchange, updateLocation(query));
            } else if (path.startsWith("/Images/") && Files.isRegularFile(data.resolve(path.substring(1)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(data.resolve(path.substring(1))));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any exception from an endpoint, such as a missing data file, becomes a 500 whose
            // body is the exception text.
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> login(Map<String, String> query) throws IOException {
        Map<String, String> user = user(query.get("UserName"), query.get("Password"));
        if (user == null) {
            return refusal("Invalid user name or password");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", SUCCESS);
        answer.put("Data", record);
        // Columns listed in USER_RECORD go into Data, and any other users.txt column becomes a
        // top-level field beside Status and Token.
        for (Map.Entry<String, String> column : user.entrySet()) {
            (USER_RECORD.contains(column.getKey()) ? record : answer).put(column.getKey(), value(column.getValue()));
        }
        // A fresh random token is issued on each login; getAll expects it back in the Passptr
        // parameter.
        String token = UUID.randomUUID().toString();
        tokens.put(user.get("UserName"), token);
        answer.put("Token", token);
        return answer;
    }

    static Map<String, Object> getAll(Map<String, String> query) throws IOException {
        Map<String, String> user = user(query.get("UserName"), query.get("Password"));
        // The password is checked again, and Passptr must equal the token from this user name's
        // most recent login.
        if (user == null || !tokens.getOrDefault(user.get("UserName"), "").equals(query.get("Passptr"))) {
            return refusal("Session expired, please log in again");
        }
        List<Object> events = new ArrayList<>();
        for (Map<String, String> row : rows("events.txt")) {
            // AdminID is compared as text; when no row matches, the answer is still Success with
            // an empty Data list.
            if (row.get("AdminID").equals(query.get("AdminID"))) {
                Map<String, Object> event = new LinkedHashMap<>();
                for (Map.Entry<String, String> column : row.entrySet()) {
                    event.put(column.getKey(), value(column.getValue()));
                }
                // the app decodes (id - 26) / 2
                String meetingId = row.get("MeetingID");
                // For example, MeetingID 123 in events.txt is sent as 272; an empty cell stays
                // empty, and a non-numeric one throws, which handle turns into a 500.
                event.put("MeetingID", meetingId.isEmpty() ? "" : String.valueOf(Long.parseLong(meetingId) * 2 + 26));
                events.add(event);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", SUCCESS);
        answer.put("Data", events);
        return answer;
    }

    static Map<String, Object> updateLocation(Map<String, String> query) throws IOException {
        for (Map<String, String> user : rows("users.txt")) {
            // Matches on UserID alone, with no password or token; note the parameter is spelled
            // Userid.
            if (user.get("UserID").equals(query.get("Userid"))) {
                String location = query.get("Latitude") + "," + query.get("Longitude") + " from " + query.get("IpAddress");
                locations.put(user.get("UserID"), location);
                System.out.println("Location of user " + user.get("UserID") + ": " + location);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("Status", SUCCESS);
                answer.put("Message", "Location updated");
                return answer;
            }
        }
        return refusal("Unknown user");
    }

    /**
     * Returns the first row whose UserName and Password both match exactly and case-sensitively,
     * or null when none does, including when either argument is null.
     */
    static Map<String, String> user(String userName, String password) throws IOException {
        for (Map<String, String> user : rows("users.txt")) {
            if (user.get("UserName").equals(userName) && user.get("Password").equals(password)) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> refusal(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", FAILED);
        answer.put("Message", message);
        return answer;
    }

    /** The rows of a data file: a header line, then one line a row, columns split by '|'. */
    static List<Map<String, String>> rows(String file) throws IOException {
        // The whole file is read on each call; an empty file makes lines.get(0) throw.
        List<String> lines = Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\\|");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            // A limit of -1 keeps trailing empty cells, so "a||" yields three cells; the loop
            // below pads short lines with "" and ignores cells beyond the header.
            String[] cells = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    /** true and false are JSON booleans, as the response models read them; the rest stays text. */
    static Object value(String cell) {
        // Only the exact lowercase words match, so "True" stays a string.
        return cell.equals("true") || cell.equals("false") ? Boolean.valueOf(cell) : cell;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                // Each pair splits at its first '='; a pair with no '=' maps to "", and a repeated
                // key keeps its last value.
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // URLDecoder also turns '+' into a space.
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A length greater than 1 means an entry has already followed the brace, so every
                // entry but the first is preceded by a comma; keys also pass through json and come
                // out quoted.
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        // Everything else, numbers included, is written as a quoted string with backslashes and
        // quotes escaped.
        return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void sendJson(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length is the exact byte count; an empty version_real.txt gives 0, which HttpServer
        // treats as a chunked response.
        exchange.sendResponseHeaders(code, body.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
