/*
 * A Future that is also a Glide Target for the same result type.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, Target<R> {
}
