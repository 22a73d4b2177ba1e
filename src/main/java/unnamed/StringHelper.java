/*
 * An instance wrapper that hands text conversion to StringUtils.normalize.
 */
package unnamed;

public class StringHelper {
    public String convertText(String text){
        return StringUtils.normalize(text);
    }
}
