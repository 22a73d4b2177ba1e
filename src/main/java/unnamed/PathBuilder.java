package unnamed;

/**
 * URLs of a question bank's stored images: the bank's API address, "images/", then the image id.
 */
public final class PathBuilder {

    public static String imageUrl(String tiCourse, String imageId) {
        return ApiPaths.forCourse(tiCourse) + "images/" + imageId;
    }
}
