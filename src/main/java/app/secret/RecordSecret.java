/*
 * Holds one public, non-final static string used as a key.
 */
package app.secret;

public class RecordSecret {
    public static String secretKey = "cal_recordSecret";
}
