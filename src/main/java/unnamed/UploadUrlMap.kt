package unnamed

/**
 * Where each selected image (by its local path) is to be uploaded.
 */
class UploadUrlMap : HashMap<String, String>()
