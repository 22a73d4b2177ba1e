// Stand-in for a router of the larger program (not in this code) that VallenixRouter_im names: it
// opens nothing.
package unnamed;

public class ForwardImageRouter implements unnamed.RouteTarget {
    @Override
    public boolean handle(android.content.Context context, unnamed.RouteHandler handler, unnamed.RouteRequest request,
            android.os.Bundle bundle, unnamed.RouteCallback callback) {
        return false;
    }
}
