package callback;

/**
 * The picker screen handed to a style's item-click interceptor.
 */
public interface SelectMediaCallback {
}
