/*
 * Thin wrappers over Timber. The static methods log without a tag of their own, and tag() returns
 * a Printer that puts its tag before every call it makes. Message and args are handed to Timber as
 * they are.
 */
package app.log;

import timber.log.Timber;

/**
 * The app's tagged log, written through Timber: Logger2.tag(tag).log/info/warn/error(...).
 */
public final class Logger2 {

    private Logger2() {
    }

    /**
     * A new Printer is made on each call. It only holds the tag string, so it can be kept and
     * reused.
     */
    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    /** Writes under one tag. */
    public static final class Printer {

        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object... args) {
            // Timber.tag applies to the next log call only, so it is set again right before each
            // call. Because of that, each message carries the tag.
            Timber.tag(tag).d(message, args);
        }

        public void debug(String message, Object... args) {
            // Same output as log(): both write at debug level.
            Timber.tag(tag).d(message, args);
        }

        public void info(String message, Object... args) {
            Timber.tag(tag).i(message, args);
        }

        public void warn(String message, Object... args) {
            Timber.tag(tag).w(message, args);
        }

        public void error(String message, Object... args) {
            Timber.tag(tag).e(message, args);
        }

        public void error(Throwable throwable, String message, Object... args) {
            Timber.tag(tag).e(throwable, message, args);
        }
    }
}
