/*
 * Process-wide singleton holding a flat list of places. Lookups filter it by type code (1, 2 or 3)
 * and by parent id. Every lookup and every swap of the list lock the instance, so a lookup sees
 * either the old or the new list whole.
 */
package unnamed;

import com.vallenix.android.module.address.db.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The region list in memory: provinces, and the cities and counties under each place.
 */
public class PlaceCache {
    private static final PlaceCache instance = new PlaceCache();

    private List<Place> places = new ArrayList<>();

    public static PlaceCache getInstance() {
        return instance;
    }

    public synchronized List<Place> getPlaces() {
        return places;
    }

    public synchronized void setPlaces(List<Place> places) {
        // Null becomes an empty list, so the loops below never meet a null list.
        this.places = places != null ? places : new ArrayList<>();
    }

    public List<Place> getProvinces() {
        return ofType(1, -1);
    }

    public List<Place> getCitiesOf(int provinceId) {
        return ofType(2, provinceId);
    }

    public List<Place> getCountiesOf(int cityId) {
        return ofType(3, cityId);
    }

    public Place findProvince(String name) {
        return find(1, name);
    }

    public Place findCity(String name) {
        return find(2, name);
    }

    private synchronized List<Place> ofType(int type, int parentId) {
        List<Place> list = new ArrayList<>();
        for (Place place : places) {
            // A negative parentId turns off the parent filter; getProvinces passes -1 to list
            // every province.
            if (place.getType() == type && (parentId < 0 || place.getParentId() == parentId)) {
                list.add(place);
            }
        }
        return list;
    }

    private synchronized Place find(int type, String name) {
        for (Place place : places) {
            // Case is ignored and the first hit is returned; a null name never matches, since
            // equalsIgnoreCase(null) is false.
            if (place.getType() == type && place.getName().equalsIgnoreCase(name)) {
                return place;
            }
        }
        return null;
    }
}
