package unnamed;

/**
 * Wraps an exercise brief (an HTML fragment) into a page for a WebView: fitted to the screen
 * width, images scaled down to it, and each image's click handed to the page's ImageClick bridge
 * with its own src and the JSON list of every image src on the page.
 */
public final class HtmlFormatter {

    private static final String HEAD = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\"/>"
            + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
            + "</head><body>";

    private static final String TAIL = "<script>(function(){"
            + "var imgs=document.getElementsByTagName('img'),srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){imgs[j].onclick=function(){"
            + "if(window.ImageClick){ImageClick.click(this.src,JSON.stringify(srcs));}};}"
            + "})();</script></body></html>";

    private HtmlFormatter() {
    }

    public static String format(String html) {
        return HEAD + (html == null ? "" : html) + TAIL;
    }
}
