package unnamed;

import com.google.zxing.ResultPoint;

/** A candidate alignment pattern that PatternFinder finds: a center point and the module size estimated there. */
public final class AlignmentPattern extends ResultPoint {

    private final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /** Whether (i, j) lies within a module of this center and the module sizes match within one module. */
    public boolean aboutEquals(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /** The pattern at the averages of this center and (i, j), and of the two module sizes. */
    public AlignmentPattern combineEstimate(float i, float j, float newModuleSize) {
        return new AlignmentPattern((getX() + j) / 2.0f, (getY() + i) / 2.0f, (estimatedModuleSize + newModuleSize) / 2.0f);
    }
}
