/*
 * Stand-in for the app's own server (its data side): what the stand-in server stored, in memory.
 * Records are kept per device and kind ("orders", "agreements", "activations", "tasks", a report
 * kind ...); device "" holds what belongs to no device (for example "exchangeCodes"). Files are the
 * uploaded and computed images, by name.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, Map<String, List<JsonObject>>> devices = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastId = 1000;

    /** The live list of one kind of record for one device; empty for a new device. */
    public synchronized List<JsonObject> records(String device, String kind) {
        return devices.computeIfAbsent(device, d -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The first record of a kind whose field has the given value, or null. */
    public synchronized JsonObject find(String device, String kind, String field, String value) {
        for (JsonObject record : records(device, kind)) {
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
