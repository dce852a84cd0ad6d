/*
 * Stand-in for the app's UMeng analytics wrapper (com.open.umeng.push.UMengAgent), whose SDK can't
 * be had. It sends nothing: it keeps the events and page marks it is given, in order, so a run or
 * a test can read them back.
 */
package com.open.umeng.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMengAgent {
    /** One kept event: its id and its attributes (empty for plain events). */
    public static class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, new HashMap<>()));
    }

    public static void onEventCount(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add(new Event(eventId, attributes == null ? new HashMap<>() : new HashMap<>(attributes)));
    }

    public static void onPageStart(String page) {
        EVENTS.add(new Event("page_start:" + page, new HashMap<>()));
    }

    public static void onPageEnd(String page) {
        EVENTS.add(new Event("page_end:" + page, new HashMap<>()));
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The ids of the events kept so far, in order. */
    public static List<String> eventIds() {
        List<String> ids = new ArrayList<>();
        synchronized (EVENTS) {
            for (Event event : EVENTS) {
                ids.add(event.id);
            }
        }
        return ids;
    }

    public static List<Event> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clear() {
        EVENTS.clear();
    }
}
