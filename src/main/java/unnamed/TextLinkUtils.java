package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/** Makes the web addresses in a text view's text open when tapped. */
public class TextLinkUtils {

    public static void linkify(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
