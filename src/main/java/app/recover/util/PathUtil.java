/*
 * Concatenates the three strings in order: join("/data", "/", "x.jpg") gives "/data/x.jpg".
 */
package app.recover.util;

/**
 * Joins path pieces as plain text: null pieces are written as "null", no separator is added.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
