// Stand-in server for the app's servers: multipart/form-data parsing (text, JSON-string, literal null or file parts).
package stub.server;

import java.nio.charset.*;
import java.util.*;
import java.util.regex.*;

final class Multipart {

    /** One part; {@code filename} and {@code type} are null when the part header has none. */
    record Part(String name, String filename, String type, byte[] data) {

        /** True when the part is the 4 bytes {@code null} (what Gson makes of an unconvertible value). */
        boolean isNull() {
            return new String(data, StandardCharsets.UTF_8).trim().equals("null");
        }

        /** The value as text: a JSON string literal is decoded, literal {@code null} gives null. */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8).trim();
            if (s.equals("null")) {
                return null;
            }
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                try {
                    return com.google.gson.JsonParser.parseString(s).getAsString();
                } catch (RuntimeException notJson) {
                    return s;
                }
            }
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");

    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> out = new LinkedHashMap<>();
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || !bm.find()) {
            return out;
        }
        String boundary = bm.group(1) != null ? bm.group(1) : bm.group(2);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipNewline(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end - 1 >= start && body[end - 1] == '\n') {
                end -= 1;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int skip = 4;
            if (headEnd < 0 || headEnd > end) {
                headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                skip = 2;
            }
            if (headEnd >= 0 && headEnd <= end) {
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = param(headers, "name");
                if (name != null) {
                    byte[] data = Arrays.copyOfRange(body, Math.min(headEnd + skip, end), end);
                    out.putIfAbsent(name, new Part(name, param(headers, "filename"), header(headers, "Content-Type"), data));
                }
            }
            pos = next;
        }
        return out;
    }

    private static int skipNewline(byte[] b, int at) {
        if (at + 1 < b.length && b[at] == '\r' && b[at + 1] == '\n') {
            return at + 2;
        }
        return at < b.length && b[at] == '\n' ? at + 1 : at;
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]+))").matcher(headers);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                return line.substring(c + 1).trim();
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
