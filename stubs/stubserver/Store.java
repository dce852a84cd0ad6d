/*
 * Stand-in for the app's own server (its data side): what the stand-in server stored, in memory.
 * Records are kept per device and kind ("orders", "agreements", "activations", "tasks", a report
 * kind ...); device "" holds what belongs to no device (for example "exchangeCodes"). A device is
 * known again by the id its activation was issued and by the field values that activation carried.
 * Files are the uploaded and computed images, by name.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, Map<String, List<JsonObject>>> devices = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The common request fields that name a device. */
    private static final String[] DEVICE_FIELDS = {"ncoId", "androidId", "phoneId", "oaId", "imei"};
    /** Each activation id issued, and each device field value an activation carried, to its device. */
    private final Map<String, String> deviceOf = new HashMap<>();
    private long lastId = 1000;

    /**
     * The device that a request's common fields name: the one that a field's value was filed
     * under, else the first field that is set, else "anonymous".
     */
    public synchronized String device(JsonObject fields) {
        String first = null;
        for (String name : DEVICE_FIELDS) {
            JsonElement value = fields.get(name);
            String text = value == null || value.isJsonNull() ? "" : value.getAsString();
            if (deviceOf.containsKey(text)) {
                return deviceOf.get(text);
            }
            first = first == null && !text.isEmpty() ? text : first;
        }
        return first == null ? "anonymous" : first;
    }

    /** Files an activation of a device; its id and its device field values name that device from now on. */
    public synchronized void activated(String device, JsonObject activation) {
        for (String name : DEVICE_FIELDS) {
            JsonElement value = activation.get(name);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                deviceOf.putIfAbsent(value.getAsString(), device);
            }
        }
        deviceOf.put(activation.get("id").getAsString(), device);
        records(device, "activations").add(activation);
    }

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
