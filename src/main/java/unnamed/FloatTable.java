/*
 * A sparse two-level table of float arrays: the first key is any object, the second a string name,
 * and each array is read by index. setValue creates or grows arrays until the index fits. getValue
 * reports NaN when the object, the name or the index is missing.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class FloatTable {
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    public float getValue(Object obj, String str, int i) {
        // NaN marks absent data, so a stored NaN cannot be told apart from a missing value. A
        // negative index throws ArrayIndexOutOfBoundsException.
        if (!this.values.containsKey(obj)) {
            return Float.NaN;
        }
        HashMap<String, float[]> hashMap = this.values.get(obj);
        if (hashMap != null && hashMap.containsKey(str)) {
            float[] fArr = hashMap.get(str);
            if (fArr == null) {
                return Float.NaN;
            }
            if (fArr.length > i) {
                return fArr[i];
            }
            return Float.NaN;
        }
        return Float.NaN;
    }

    public void setValue(Object obj, String str, int i, float f) {
        float[] fArr;
        if (!this.values.containsKey(obj)) {
            HashMap<String, float[]> hashMap = new HashMap<>();
            // A new array is sized to hold exactly index i, with earlier slots left at 0. For
            // example, setting index 3 first gives [0, 0, 0, f], so getValue at index 1 then
            // returns 0 rather than NaN.
            float[] fArr2 = new float[i + 1];
            fArr2[i] = f;
            hashMap.put(str, fArr2);
            this.values.put(obj, hashMap);
            return;
        }
        HashMap<String, float[]> hashMap2 = this.values.get(obj);
        if (hashMap2 == null) {
            hashMap2 = new HashMap<>();
        }
        if (!hashMap2.containsKey(str)) {
            float[] fArr3 = new float[i + 1];
            fArr3[i] = f;
            hashMap2.put(str, fArr3);
            this.values.put(obj, hashMap2);
            return;
        }
        float[] fArr4 = hashMap2.get(str);
        if (fArr4 == null) {
            fArr = new float[0];
        } else {
            fArr = fArr4;
        }
        if (fArr.length <= i) {
            // Grows the array by copying it to length i + 1, which keeps the old values and fills
            // the gap with 0. The copy then replaces the old array in the inner map.
            fArr = Arrays.copyOf(fArr, i + 1);
        }
        fArr[i] = f;
        hashMap2.put(str, fArr);
    }
}
