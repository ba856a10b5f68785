package app.location.engine;

/**
 * Small checks shared by the engines.
 */
final class Utils {

    private Utils() {
    }

    /**
     * Throws NullPointerException with the message when the object is null.
     */
    static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * True when the class can be loaded, i.e. its library is packaged with the app.
     */
    static boolean isOnClasspath(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException exception) {
            return false;
        }
    }
}
