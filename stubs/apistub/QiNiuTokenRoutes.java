/* Stand-in for the app's API server: the route of QiNiuTokenApi (an upload token), plus the upload
 * itself, which here lands on this server: the bytes are kept and served back from a loopback URL. */
package apistub;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class QiNiuTokenRoutes {
    private QiNiuTokenRoutes() {
    }

    static void register(Router r, Store s) {
        final Map<String, Long> uploadTokens = s.uploadTokens;

        r.post("token/qiniu", q -> {
            // A Qiniu upload token is a signed string built from an access key and an upload
            // policy. This stub uses a random token mapped to the user instead, so only this
            // server's upload route accepts it.
            String t = s.randomToken();
            uploadTokens.put(t, q.me().id);
            return obj("token", t, "uploadUrl", s.base + "upload", "domain", s.base + "files/");
        });

        // POST upload: the file as the raw body, or as multipart/form-data (a file part; "key" and "token" fields
        // are read too). The user is the one of the Authorization header or of an upload token.
        r.postOpen("upload", q -> {
            byte[] bytes = q.body;
            String type = q.contentType;
            String name = q.str("name", "key", "fileName");
            Map<String, String> fields = new HashMap<>();
            if (type.startsWith("multipart/form-data")) {
                Part p = multipart(q.body, type, fields);
                if (p == null) throw refuse("没有文件");
                bytes = p.bytes;
                type = p.type;
                if (name.isEmpty()) name = fields.containsKey("key") ? fields.get("key") : p.name;
            }
            Long owner = q.me() != null ? Long.valueOf(q.me().id) : uploadTokens.get(fields.containsKey("token") ? fields.get("token") : q.str("token"));
            if (owner == null) throw new Router.ApiError(Router.LOGIN_EXPIRED, "登录已过期，请重新登录");
            if (bytes.length == 0) throw refuse("文件为空");
            Store.Upload u = new Store.Upload();
            u.bytes = bytes;
            u.owner = owner;
            u.name = name.isEmpty() ? "file" : name;
            u.contentType = type.isEmpty() || type.startsWith("application/octet-stream") ? guess(u.name) : type;
            String id = s.newId() + "-" + s.randomToken().substring(0, 8) + ext(u.name);
            s.uploads.put(id, u);
            // Qiniu's form upload answers {"key","hash"} itself, outside the API envelope; the uploader reads "key".
            Object reply = obj("url", s.fileUrl(id), "key", id, "hash", Store.hash(new String(bytes, StandardCharsets.ISO_8859_1)).substring(0, 28));
            return new Router.Raw(new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        r.getPrefix("files/", q -> {
            Store.Upload u = s.uploads.get(q.path.substring(q.path.lastIndexOf('/') + 1));
            if (u == null) throw refuse("文件不存在");
            return new Router.Raw(u.bytes, u.contentType);
        });
    }

    private static final class Part {
        byte[] bytes;
        String type, name;
    }

    /** The first part with a file name; plain fields go into fields. */
    private static Part multipart(byte[] body, String contentType, Map<String, String> fields) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part file = null;
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null && file == null) {
                file = new Part();
                file.bytes = content;
                file.name = filename;
                String t = "";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) t = line.substring(13).trim().toLowerCase();
                }
                file.type = t;
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return file;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        String e = dot < 0 ? "" : name.substring(dot).toLowerCase();
        return e.matches("\\.[a-z0-9]{1,5}") ? e : "";
    }

    private static String guess(String name) {
        switch (ext(name)) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".mp3": return "audio/mpeg";
            case ".aac": return "audio/aac";
            case ".m4a": return "audio/mp4";
            case ".wav": return "audio/wav";
            case ".mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}
