package pay.callback;

/**
 * Told why a payment result handed back to a page did not succeed.
 */
public interface PayFailCallback {
    void onFail(String message);
}
