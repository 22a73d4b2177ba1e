/*
 * Looks up question accessories by numeric type, by label or by position, in arrays or
 * collections. Each search walks its input in order and returns the first match, or null when the
 * input is null or nothing matches. The generic getters wrap the array search and cast its result
 * to whatever type the caller assigns it to. findTranslationAccessory applies the type search to a
 * Material's own accessories.
 */
package unnamed;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.LabelContentAccessory;
import com.vallenix.android.business.question.data.accessory.TranslationAccessory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AccessoryUtils {

    /**
     * Generic form of findAccessoryByType; the cast to T is unchecked, so a type mismatch surfaces
     * as a ClassCastException where the caller stores the result.
     */
    public static <T> T getAccessoryByType(Accessory[] accessories, int type) {
        return getAccessoryByTypes(accessories, Collections.singletonList(type));
    }

    public static <T> T getAccessoryByTypes(Accessory[] accessories, List<Integer> types) {
        return (T) findAccessoryByTypes(accessories, types);
    }

    /** The accessory that a choice question's options come with (its first), or null without any. */
    public static Accessory findOptionAccessory(Accessory[] accessories) {
        return accessories == null || accessories.length == 0 ? null : accessories[0];
    }

    /**
     * Same first-match search as findAccessoryByTypes, but over a List; types must be non-null,
     * and list order decides which of several matches wins.
     */
    public static Accessory findAccessory(List<? extends Accessory> accessories, List<Integer> types) {
        if (accessories == null) {
            return null;
        }
        for (Accessory accessory : accessories) {
            if (types.contains(accessory.getType())) {
                return accessory;
            }
        }
        return null;
    }


    public static Accessory findAccessoryByType(Accessory[] accessories, int type) {
        return findAccessoryByTypes(accessories, Collections.singletonList(type));
    }

    public static Accessory findAccessoryByTypes(Accessory[] accessories, List<Integer> types) {
        if (accessories == null) {
            return null;
        }
        for (Accessory accessory : accessories) {
            if (types.contains(accessory.getType())) {
                return accessory;
            }
        }
        return null;
    }

    /**
     * Returns the first LabelContentAccessory whose label equals the given one, skipping null
     * entries and other classes; label must be non-null since equals is called on it, while a null
     * getLabel simply does not match.
     */
    public static LabelContentAccessory findLabelAccessory(Collection<? extends Accessory> accessories, String label) {
        if (accessories == null) {
            return null;
        }
        for (Accessory accessory : accessories) {
            if (accessory != null && accessory instanceof LabelContentAccessory) {
                LabelContentAccessory labelContentAccessory = (LabelContentAccessory) accessory;
                if (label.equals(labelContentAccessory.getLabel())) {
                    return labelContentAccessory;
                }
            }
        }
        return null;
    }

    /**
     * Array version of findLabelAccessory with the same matching rules.
     */
    public static LabelContentAccessory findLabelAccessoryInArray(Accessory[] accessories, String label) {
        if (accessories == null) {
            return null;
        }
        for (Accessory accessory : accessories) {
            if (accessory != null && accessory instanceof LabelContentAccessory) {
                LabelContentAccessory labelContentAccessory = (LabelContentAccessory) accessory;
                if (label.equals(labelContentAccessory.getLabel())) {
                    return labelContentAccessory;
                }
            }
        }
        return null;
    }

    public static TranslationAccessory findTranslationAccessory(Material material) {
        if (material == null) {
            return null;
        }
        // Only the first accessory with type 151 is considered; a null Material or no such entry
        // yields null.
        Accessory accessory = findAccessoryByType(material.accessories, 151);
        if (accessory == null) {
            return null;
        }
        return (TranslationAccessory) accessory;
    }
}
