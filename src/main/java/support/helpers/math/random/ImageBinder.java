package support.helpers.math.random;

/**
 * Shared number helper of the ad tile.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    /**
     * Maps a random fraction onto the range from min to max, then adds offset.
     */
    public static float scaleRandom(float max, float min, float fraction, float offset) {
        return (max - min) * fraction + min + offset;
    }
}
