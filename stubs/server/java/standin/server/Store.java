// Stand-in for the app's backend server (which can't be had): its state (tables of JSON rows seeded from stubs/server/data.json) and uploaded images.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/** The stand-in's state: tables of JSON rows, seeded from stubs/server/data.json, and uploaded images. */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public Store() throws IOException {
        String file = System.getProperty("smp.server.data", "stubs/server/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) add(e.getKey(), row.getAsJsonObject());
        }
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> t = tables.get(table);
        if (t == null) tables.put(table, t = new ArrayList<>());
        return t;
    }

    public synchronized JsonObject add(String table, JsonObject row) {
        rows(table).add(row);
        return row;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject r : rows(table)) if (r.has(field) && r.get(field).getAsString().equals(value)) return r;
        return null;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(table)) if (r.has(field) && r.get(field).getAsString().equals(value)) out.add(r);
        return out;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    public synchronized void putImage(String name, byte[] data) {
        images.put(name, data);
    }

    /** The seeded pictures' plain grey placeholder, as PNG. */
    private static final byte[] PLACEHOLDER = placeholder();

    private static byte[] placeholder() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, 0x9E9E9E);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An uploaded image, or a plain grey placeholder for the seeded pictures. */
    public synchronized byte[] image(String name) {
        return images.containsKey(name) ? images.get(name) : PLACEHOLDER;
    }
}
