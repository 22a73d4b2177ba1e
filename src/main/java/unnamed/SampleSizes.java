package unnamed;

/** The power-of-two sample size that decodes an image no smaller than the requested size. */
public final class SampleSizes {
    public static int calculate(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        int exact = Math.min(srcHeight / Math.max(1, targetHeight), srcWidth / Math.max(1, targetWidth));
        return Math.max(1, exact == 0 ? 0 : Integer.highestOneBit(exact));
    }
}
