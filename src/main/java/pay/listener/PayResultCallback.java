package pay.listener;

/**
 * The result of one payment, as a pay channel reports it.
 */
public interface PayResultCallback {
    void success();

    void failed(int errCode, String failInfo);

    void cancel();
}
