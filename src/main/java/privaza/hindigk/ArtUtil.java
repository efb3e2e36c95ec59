/*
 * Appends "art" to a string and holds a package-level counter.
 */
package privaza.hindigk;

public class ArtUtil {

    public static String addArtSuffix(String text) {
        return text.concat("art");
    }

    static int artLevel = 1;
}
