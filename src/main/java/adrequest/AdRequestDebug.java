package adrequest;

/** Whether the ad requests tell config faults (an empty app id or slot id) in a toast. */
public class AdRequestDebug {
    public static boolean debug = false;
}
