package shared.text.builder.helpers;

/**
 * Shared text helper of the secondary menu items.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
