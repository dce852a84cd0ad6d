package callback;

/**
 * What a picker style calls when it takes over the camera cell.
 */
public interface CameraCallback {
    void takePicture();

    void takeVideo();
}
