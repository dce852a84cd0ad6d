/*
 * Stand-in for the app's own server: the HD photo repair endpoints. An upload is stored; a
 * created task starts queuing (0) and moves on each later poll (list, by id, accelerate) to
 * processing (1) and then to completed (2) with a result image computed from the upload (contrast
 * stretched per channel, then sharpened), or to failed (5) when the upload is no image. The list
 * filter groups the states: 1 = queuing or processing, 2 = completed, 3 = violation (3),
 * manual review (4) or failed (5). Files are served back under files/<name>. The progress and
 * extra-single-image endpoints answer in the image-upscaler API form the app's names follow.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Request;

final class RepairHandlers {
    static final int QUEUING = 0;
    static final int PROCESSING = 1;
    static final int COMPLETED = 2;
    static final int REPAIR_RESULT_ERROR = 5;

    private final Store store;

    private RepairHandlers(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubServer.Handler> routes, Store store) {
        RepairHandlers h = new RepairHandlers(store);
        routes.put("service-app/repair/app/uploadImage", h::uploadImage);
        routes.put("service-app/repair/app/repairTaskRecord", h::repairTaskRecord);
        routes.put("service-app/repair/app/createRepairTask", h::createRepairTask);
        routes.put("service-app/repair/app/findRepairTaskPage", h::findRepairTaskPage);
        routes.put("service-app/repair/app/findRepairTaskById", h::findRepairTaskById);
        routes.put("service-app/repair/app/accelerateRepairTask", h::accelerateRepairTask);
        routes.put("sdapi/v1/progress", h::progress);
        routes.put("sdapi/v1/extra-single-image", h::extraSingleImage);
        routes.put("files/", r -> store.file(r.path.substring("files/".length())));
    }

    /**
     * Stores a multipart file part (decoded when the part says "Content-Transfer-Encoding: base64",
     * as a binary part can't pass the app's text body encryption), or the Base64 "image" of a
     * JSON body.
     */
    private JsonElement uploadImage(Request r) {
        String name = "upload.jpg";
        byte[] bytes = null;
        if (r.contentType != null && r.contentType.contains("boundary=")) {
            // The app's interceptor re-sends the body with "; charset=utf-8" after the boundary.
            String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
            for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int fileName = part.indexOf("filename=\"");
                if (headerEnd > 0 && fileName > 0 && fileName < headerEnd && bytes == null) {
                    name = part.substring(fileName + 10, part.indexOf('"', fileName + 10));
                    String content = part.substring(headerEnd + 4);
                    bytes = content.substring(0, Math.max(content.lastIndexOf("\r\n"), 0)).getBytes(StandardCharsets.ISO_8859_1);
                    if (part.substring(0, headerEnd).toLowerCase().contains("content-transfer-encoding: base64")) {
                        bytes = Base64.getMimeDecoder().decode(new String(bytes, StandardCharsets.ISO_8859_1).trim());
                    }
                }
            }
        } else if (r.string("image") != null) {
            bytes = Base64.getMimeDecoder().decode(r.string("image"));
            name = r.string("fileName") == null ? name : r.string("fileName");
        }
        if (bytes == null) {
            return StubServer.answer(400, "no image in the upload");
        }
        String stored = store.nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        store.putFile(stored, bytes);
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", fileData(r, stored));
        return answer;
    }

    private static JsonObject fileData(Request r, String name) {
        JsonObject data = new JsonObject();
        data.addProperty("fileName", name);
        data.addProperty("url", r.baseUrl + "files/" + name);
        return data;
    }

    /**
     * Where an uploaded file stands: basePath and fileName name it, url fetches it. The app reads
     * these fields at the top level of the answer, beside code and msg.
     */
    private JsonElement repairTaskRecord(Request r) {
        String name = r.string("fileName");
        if (name == null || store.file(name) == null) {
            return StubServer.answer(404, "no such upload");
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.addProperty("fileName", name);
        answer.addProperty("url", r.baseUrl + "files/" + name);
        answer.addProperty("basePath", r.string("basePath"));
        return answer;
    }

    /** A task on an earlier upload ("photoUrl") or on a Base64 "image" sent with it. */
    private JsonElement createRepairTask(Request r) {
        String photo = r.string("photoUrl");
        photo = photo == null ? null : photo.substring(photo.lastIndexOf('/') + 1);
        if (r.string("image") != null) {
            photo = store.nextId() + "_upload.jpg";
            store.putFile(photo, Base64.getMimeDecoder().decode(r.string("image")));
        }
        if (photo == null || store.file(photo) == null) {
            return StubServer.answer(400, "no uploaded image for the task");
        }
        String device = r.device();
        JsonObject task = new JsonObject();
        task.addProperty("id", store.nextId());
        task.addProperty("photoUrl", photo);
        task.addProperty("photoStorageUrl", r.baseUrl + "files/" + photo);
        task.addProperty("resultUrl", "");
        task.addProperty("resultStorageUrl", "");
        task.addProperty("taskStatus", QUEUING);
        task.addProperty("repairType", r.string("repairType") == null ? "hdRestoration" : r.string("repairType"));
        task.addProperty("createTime", Handlers.now());
        store.records(device, "tasks").add(task);
        store.records("", "tasks").add(task);
        spendOneUse(device, "hdRestoration");
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", task);
        return answer;
    }

    /** A bought use of the function is spent by the task, when the device has one left. */
    private void spendOneUse(String device, String function) {
        int bought = 0;
        for (JsonObject order : store.records(device, "orders")) {
            if (order.get("payStatus").getAsInt() == 1 && function.equals(order.get("functionName").getAsString())) {
                bought += order.get("count").getAsInt();
            }
        }
        List<JsonObject> consumed = store.records(device, "consumed");
        for (JsonObject use : consumed) {
            bought -= function.equals(use.get("functionName").getAsString()) ? 1 : 0;
        }
        if (bought > 0) {
            JsonObject use = new JsonObject();
            use.addProperty("functionName", function);
            consumed.add(use);
        }
    }

    private JsonElement findRepairTaskPage(Request r) {
        String statusName = r.params.has("taskStatus") ? "taskStatus" : "repairTaskStatus";
        int group = r.integer(statusName, -1);
        List<JsonObject> matching = new ArrayList<>();
        List<JsonObject> tasks = store.records(r.device(), "tasks");
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonObject task = advance(tasks.get(i));
            if (group < 0 || group == groupOf(task.get("taskStatus").getAsInt())) {
                matching.add(task);
            }
        }
        int pageSize = Math.max(r.integer("pageSize", 10), 1);
        int from = Math.max(r.integer("pageNum", 1) - 1, 0) * pageSize;
        JsonArray data = new JsonArray();
        for (int i = from; i < matching.size() && i < from + pageSize; i++) {
            data.add(matching.get(i));
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", data);
        answer.addProperty("total", matching.size());
        return answer;
    }

    private static int groupOf(int taskStatus) {
        return taskStatus <= PROCESSING ? 1 : taskStatus == COMPLETED ? 2 : 3;
    }

    private JsonObject task(Request r) {
        String id = r.string("id") != null ? r.string("id") : r.string("repairTaskId") != null ? r.string("repairTaskId") : r.string("taskId");
        return id == null ? null : store.find("", "tasks", "id", id);
    }

    private JsonElement findRepairTaskById(Request r) {
        JsonObject task = task(r);
        if (task == null) {
            return StubServer.answer(404, "no such task");
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", advance(task));
        return answer;
    }

    /** Moves an unfinished task on by one step at once; data says whether there was one. */
    private JsonElement accelerateRepairTask(Request r) {
        JsonObject task = task(r);
        boolean unfinished = task != null && task.get("taskStatus").getAsInt() <= PROCESSING;
        if (unfinished) {
            advance(task);
        }
        JsonObject answer = StubServer.answer(unfinished ? 200 : 400, unfinished ? "success" : "no unfinished task");
        answer.addProperty("data", unfinished);
        return answer;
    }

    /** One poll: queuing becomes processing; processing ends with the computed result. */
    private JsonObject advance(JsonObject task) {
        int status = task.get("taskStatus").getAsInt();
        if (status == QUEUING) {
            task.addProperty("taskStatus", PROCESSING);
        } else if (status == PROCESSING) {
            byte[] result = enhance(store.file(task.get("photoUrl").getAsString()));
            if (result == null) {
                task.addProperty("taskStatus", REPAIR_RESULT_ERROR);
            } else {
                String name = task.get("id").getAsString() + "_result.png";
                store.putFile(name, result);
                task.addProperty("resultUrl", name);
                String photoStorageUrl = task.get("photoStorageUrl").getAsString();
                task.addProperty("resultStorageUrl", photoStorageUrl.substring(0, photoStorageUrl.lastIndexOf('/') + 1) + name);
                task.addProperty("taskStatus", COMPLETED);
            }
        }
        return task;
    }

    private JsonElement progress(Request r) {
        int all = 0;
        int unfinished = 0;
        for (JsonObject task : store.records("", "tasks")) {
            all++;
            unfinished += task.get("taskStatus").getAsInt() <= PROCESSING ? 1 : 0;
        }
        JsonObject state = new JsonObject();
        state.addProperty("job_count", unfinished);
        JsonObject answer = new JsonObject();
        // In the sdapi/v1 progress answer, progress is the share done of the job now running and
        // eta_relative is an estimated time. Here progress is the finished share of every device's
        // tasks, eta_relative is the count of unfinished tasks, and state carries only job_count.
        answer.addProperty("progress", all == 0 ? 0.0 : (all - unfinished) / (double) all);
        answer.addProperty("eta_relative", (double) unfinished);
        answer.add("state", state);
        answer.add("current_image", null);
        answer.addProperty("textinfo", unfinished + " of " + all + " tasks unfinished");
        return answer;
    }

    private JsonElement extraSingleImage(Request r) {
        // The sdapi/v1 extra-single-image endpoint upscales by the factor and upscalers named in
        // the request. This one reads only image, returns a PNG at the input size with contrast
        // stretched and sharpened, and answers 400 where that API would not.
        byte[] result = r.string("image") == null ? null : enhance(Base64.getMimeDecoder().decode(r.string("image")));
        if (result == null) {
            return StubServer.answer(400, "image missing or not an image");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("image", Base64.getEncoder().encodeToString(result));
        answer.addProperty("html_info", "contrast stretched and sharpened");
        return answer;
    }

    /** The repair: each channel stretched to 0..255, then a 3x3 sharpen; PNG, or null. */
    static byte[] enhance(byte[] bytes) {
        try {
            BufferedImage in = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (in == null) {
                return null;
            }
            int w = in.getWidth();
            int h = in.getHeight();
            int[] low = {255, 255, 255};
            int[] high = {0, 0, 0};
            int[][] channel = new int[3][w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = in.getRGB(x, y);
                    for (int c = 0; c < 3; c++) {
                        int v = (rgb >> (16 - 8 * c)) & 0xff;
                        channel[c][y * w + x] = v;
                        low[c] = Math.min(low[c], v);
                        high[c] = Math.max(high[c], v);
                    }
                }
            }
            for (int c = 0; c < 3; c++) {
                for (int i = 0; i < w * h && high[c] > low[c]; i++) {
                    channel[c][i] = (channel[c][i] - low[c]) * 255 / (high[c] - low[c]);
                }
            }
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = 0;
                    for (int c = 0; c < 3; c++) {
                        int[] v = channel[c];
                        int sharp = 5 * v[y * w + x] - v[y * w + Math.max(x - 1, 0)] - v[y * w + Math.min(x + 1, w - 1)]
                                - v[Math.max(y - 1, 0) * w + x] - v[Math.min(y + 1, h - 1) * w + x];
                        rgb |= Math.max(0, Math.min(255, sharp)) << (16 - 8 * c);
                    }
                    out.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(out, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
