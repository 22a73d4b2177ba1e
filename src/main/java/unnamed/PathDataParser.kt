/*
 * Builds an android Path from SVG-style path data. The constructor turns commas into spaces.
 * parseInto splits the text at command letters and hands each run of numbers to applySegment
 * together with the latest command. applySegment reads up to six floats and issues the matching
 * Path call. The current point (lastPoint) and subpath start (subpathStart) persist as fields, so
 * relative, H/V and close commands continue from earlier segments. The first finished Path is
 * cached, and later calls only copy it.
 */
package unnamed

import android.graphics.Path
import java.util.StringTokenizer

class PathDataParser(originValue: String) {

    private val normalizedValue: String
    private var cachedPath: Path? = null
    private var lastPoint = PathPoint(0.0f, 0.0f, 0.0f)
    private var subpathStart = PathPoint(0.0f, 0.0f, 0.0f)
    init {
        // Turns "10,20" into "10 20" so the space tokenizer in applySegment splits it into two
        // numbers.
        normalizedValue = if (originValue.contains(","))
            originValue.replace(",", " ")
        else
            originValue
    }

    fun parseInto(toPath: Path) {
        // normalizedValue never changes, so the cached result stays valid. Returning early also
        // means lastPoint is never advanced by a second parse.
        cachedPath?.let {
            toPath.set(it)
            return
        }
        val path = Path()
        // With returnDelims true, each command letter comes back as its own token, and the text
        // between letters arrives as one number run.
        val tokenizer = StringTokenizer(normalizedValue, "MLHVCSQTAZmlhvcsqtaz", true)
        // lastMode now 是上一个操作符
        var lastMode = ""
        while (tokenizer.hasMoreTokens()){
            val token = tokenizer.nextToken()
            // 防止发生意外
            if (token.isEmpty()) continue
            val isOperator = PathOperators.all().contains(token)
            if (isOperator) {
                // Z/z takes no numbers, so it is applied as soon as its letter is seen. Every
                // other command waits for the number run that follows it.
                if (token == "Z" || token == "z") {
                    applySegment(path, token, StringTokenizer("", ""))
                }
                lastMode = token
                continue
            }
            // A number run before any command letter gets the empty mode. That matches no branch
            // in applySegment, so it draws nothing.
            applySegment(path, lastMode, StringTokenizer(token, " "))
        }
        cachedPath = path
        toPath.set(path)
    }

    private fun applySegment(path: Path, lastMode: String, tokenizer: StringTokenizer) {
        var ok1 = 0f
        var ok2 = 0f
        var ok3 = 0f
        var ok4 = 0f
        var ok5 = 0f
        var ok6 = 0f
        var index = 0
        // A token that fails toFloat ends reading, but the command still runs. Slots already
        // filled keep their values and the rest stay 0. For example, "10 abc" under L gives
        // lineTo(10, 0).
        try{
            while (tokenizer.hasMoreTokens()) {
                val token = tokenizer.nextToken()
                if (token.isEmpty()) continue
                // index picks which of the six slots gets the value; tokens past the sixth are
                // counted but not stored.
                if (index == 0)
                    ok1 = token.toFloat()
                if (index == 1)
                    ok2 = token.toFloat()
                if (index == 2)
                    ok3 = token.toFloat()
                if (index == 3)
                    ok4 = token.toFloat()
                if (index == 4)
                    ok5 = token.toFloat()
                if (index == 5)
                    ok6 = token.toFloat()
                index++
            }
        } catch (e: Exception) {
        }
        // Starts from the previous end point, so relative and H/V commands are resolved against
        // it.
        var preP = lastPoint
        if (lastMode == "M") {
            path.moveTo(ok1, ok2)
            preP = PathPoint(ok1, ok2, 0f)
            subpathStart = preP
        } else if (lastMode == "m") {
            path.rMoveTo(ok1, ok2)
            // Example: after M 10 10, "m 5 5" moves to (15,15). That point also becomes the
            // subpath start for a later Z.
            preP = PathPoint(preP.x + ok1, preP.y + ok2, 0f)
            subpathStart = preP
        }
        if (lastMode == "L") {
            path.lineTo(ok1, ok2)
            preP = PathPoint(ok1, ok2, 0f)
        } else if (lastMode == "l") {
            path.rLineTo(ok1, ok2)
            preP = PathPoint(preP.x + ok1, preP.y + ok2, 0f)
        }
        if (lastMode == "C") {
            path.cubicTo(ok1, ok2, ok3, ok4, ok5, ok6)
            // Only the curve's end point becomes the current point; the control points are not
            // kept.
            preP = PathPoint(ok5, ok6, 0f)
        } else if (lastMode == "c") {
            path.rCubicTo(ok1, ok2, ok3, ok4, ok5, ok6)
            preP = PathPoint(preP.x + ok5, preP.y + ok6, 0f)
        }
        if (lastMode == "Q") {
            path.quadTo(ok1, ok2, ok3, ok4)
            preP = PathPoint(ok3, ok4, 0f)
        } else if (lastMode == "q") {
            path.rQuadTo(ok1, ok2, ok3, ok4)
            preP = PathPoint(preP.x + ok3, preP.y + ok4, 0f)
        }
        if (lastMode == "H") {
            // H keeps the current y. From (15,15), "H 40" draws to (40,15).
            path.lineTo(ok1, preP.y)
            preP = PathPoint(ok1, preP.y, 0f)
        } else if (lastMode == "h") {
            path.rLineTo(ok1, 0f)
            preP = PathPoint(preP.x + ok1, preP.y, 0f)
        }
        if (lastMode == "V") {
            path.lineTo(preP.x, ok1)
            preP = PathPoint(preP.x, ok1, 0f)
        } else if (lastMode == "v") {
            path.rLineTo(0f, ok1)
            preP = PathPoint(preP.x, preP.y + ok1, 0f)
        }
        if (lastMode == "Z") {
            path.close()
            // Path.close returns to the subpath's first point, so the tracked point is reset to
            // match. A following relative command then starts there.
            preP = subpathStart
        } else if (lastMode == "z") {
            path.close()
            preP = subpathStart
        }
        lastPoint = preP
    }
}
