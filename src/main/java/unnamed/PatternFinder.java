package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds alignment patterns (black/white/black modules in a 1:1:1 ratio) in a portion of an image.
 */
public final class PatternFinder {

  public final BitMatrix image;
  public final List<AlignmentPattern> possibleCenters;
  public final int startX;
  public final int startY;
  public final int width;
  public final int height;
  public final float moduleSize;
  public final int[] crossCheckStateCount;
  public final ResultPointCallback resultPointCallback;

  /**
   * <p>Creates a finder that will look in a portion of the whole image.</p>
   *
   * @param image image to search
   * @param startX left column from which to start searching
   * @param startY top row from which to start searching
   * @param width width of region to search
   * @param height height of region to search
   * @param moduleSize estimated module size so far
   */
  public PatternFinder(BitMatrix image,
                int startX,
                int startY,
                int width,
                int height,
                float moduleSize,
                ResultPointCallback resultPointCallback) {
    this.image = image;
    // Holds every unconfirmed candidate in the order found. find() falls back to the first one.
    this.possibleCenters = new ArrayList<>(5);
    this.startX = startX;
    this.startY = startY;
    this.width = width;
    this.height = height;
    this.moduleSize = moduleSize;
    // Scratch buffer reused by every crossCheckVertical call, so one instance must not run
    // cross-checks concurrently.
    this.crossCheckStateCount = new int[3];
    this.resultPointCallback = resultPointCallback;
  }
  
  /**
   * Center of the middle run, given the index just past the last run. For example, counts {2,3,2}
   * ending at 10 give 10 - 2 - 1.5 = 6.5.
   */
  public static float centerFromEnd(int[] stateCount, int end) {
    return (float) (end - stateCount[2]) - stateCount[1] / 2.0f;
  }

  /**
   * @param startI row to start from
   * @param centerJ column to scan
   * @param maxCount max count
   * @param originalStateCountTotal original state count total
   * @return {@code Float.NaN} if this spatial pattern not found,
   *   otherwise the vertical center coordinate
   */
  public final float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
    BitMatrix image = this.image;

    int maxI = image.getHeight();
    final int[] stateCount = this.crossCheckStateCount;
    stateCount[0] = 0;
    stateCount[1] = 0;
    stateCount[2] = 0;
    
    // Start counting up from center
    int i = startI;
    // Counting stops once a run exceeds maxCount, so a long column costs at most maxCount + 1
    // steps per run.
    while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i--;
    }
    // If already too many modules in this state or ran off the edge:
    if (i < 0 || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    // Unlike the black run, this white run may reach the top edge without being rejected.
    while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      i--;
    }
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }

    // Now also count down from center
    i = startI + 1;
    while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i++;
    }
    // A black run that reaches the bottom edge has no white below it.
    if (i == maxI || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
      stateCount[2]++;
      i++;
    }
    if (stateCount[2] > maxCount) {
      return Float.NaN;
    }

    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    // The vertical total must be within 40% of the horizontal one. For example, an original total
    // of 15 accepts vertical totals from 10 to 20.
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
      return Float.NaN;
    }

    // Here i is one past the lower white run, so this gives the center of the black run.
    return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
  }

  /**
   * <p>Scans the region row by row, from the middle outwards, for an alignment pattern.</p>
   *
   * @return {@link AlignmentPattern} that was confirmed, or else the first candidate seen
   * @throws NotFoundException if no candidate is found at all
   */
  public AlignmentPattern find() throws NotFoundException {
    int startX = this.startX;
    int height = this.height;
    int maxJ = startX + width;
    int middleI = startY + height / 2;
    // We are looking for black/white/black modules in 1:1:1 ratio;
    // this tracks the number of black/white/black modules seen so far
    int[] stateCount = new int[3];
    for (int iGen = 0; iGen < height; iGen++) {
      // Search from middle outwards
      int i = middleI + ((iGen & 0x01) == 0 ? ((iGen + 1) >> 1) : -((iGen + 1) >> 1));
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int j = startX;
      // Burn off leading white pixels before anything else; if we start in the middle of
      // a white run, it doesn't make sense to count its length, since we don't know if the
      // white run continued to the left of the start point
      while (j < maxJ && !image.get(j, i)) {
        j++;
      }
      // Index 1 counts the black run; indexes 0 and 2 count the white runs on either side of it.
      int currentState = 0;
      while (j < maxJ) {
        if (image.get(j, i)) {
          // Black pixel
          if (currentState == 1) { // Counting black pixels
            stateCount[1]++;
          } else { // Counting white pixels
            if (currentState == 2) { // A winner?
              if (foundPatternCross(stateCount)) { // Yes
                AlignmentPattern confirmed = handlePossibleCenter(stateCount, i, j);
                if (confirmed != null) {
                  return confirmed;
                }
              }
              // The white run just closed becomes the leading white run of the next candidate. The
              // current black pixel starts a new black run with a count of 1.
              stateCount[0] = stateCount[2];
              stateCount[1] = 1;
              stateCount[2] = 0;
              currentState = 1;
            } else {
              stateCount[++currentState]++;
            }
          }
        } else { // White pixel
          if (currentState == 1) { // Counting black pixels
            currentState++;
          }
          stateCount[currentState]++;
        }
        j++;
      }
      // A row may end inside the trailing white run, so maxJ is used as the end point.
      if (foundPatternCross(stateCount)) {
        AlignmentPattern confirmed = handlePossibleCenter(stateCount, i, maxJ);
        if (confirmed != null) {
          return confirmed;
        }
      }
      
    }

    // Nothing was confirmed; fall back to the first candidate, if any

    
    if (!possibleCenters.isEmpty()) {
      // This candidate was never seen twice, so it is returned unconfirmed.
      return possibleCenters.get(0);
    }
    throw NotFoundException.getNotFoundInstance();
    
  }


  /**
   * @param stateCount count of black/white/black pixels just read
   * @return true iff the proportions of the counts is close enough to the 1/1/1 ratios
   *         used by alignment patterns to be considered a match
   */
  public final boolean foundPatternCross(int[] stateCount) {
    float moduleSize = this.moduleSize;
    // Each run must be within half a module of moduleSize. With a moduleSize of 4, only counts 3,
    // 4 and 5 pass.
    float maxVariance = moduleSize / 2.0f;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

  /**
   * <p>Cross-checks a horizontal match vertically, then either combines it with a candidate
   * seen before or records it as a new candidate.</p>
   *
   * @param stateCount count of black/white/black pixels just read
   * @param i row of the horizontal match
   * @param j column where the match ended
   * @return the combined pattern if the same center was seen before, otherwise null
   */
  
  
  public final AlignmentPattern handlePossibleCenter(int[] stateCount, int i, int j) {
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    float centerJ = centerFromEnd(stateCount, j);
    // The vertical scan allows runs up to twice the horizontal black run.
    float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
    if (!Float.isNaN(centerI)) {
      float estimatedModuleSize = (float) (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;

      for (AlignmentPattern center : possibleCenters) {
        // Look for about the same center and module size:
        if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
          // Seeing about the same center a second time confirms it, and the averaged estimate ends
          // the search.
          return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
        }
      }
      // The point is stored as (x = column, y = row).
      AlignmentPattern point = new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
      possibleCenters.add(point);
      if (resultPointCallback != null) {
        resultPointCallback.foundPossibleResultPoint(point);
      }
    }
    return null;
  }
}
