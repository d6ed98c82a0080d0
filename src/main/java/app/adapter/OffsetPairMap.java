/*
 * Holds a start and an end value under keys 0 and 1, in the map form that StringBackedMap.parse
 * reads and toHashMap writes; both stay -1 when parse returns null.
 */
package app.adapter;

import java.util.HashMap;

public final class OffsetPairMap extends StringBackedMap<Integer, Long> {
    public long startValue;
    public long endValue;

    public OffsetPairMap(String mapStr) {
        super();
        this.startValue = -1;
        this.endValue = -1;
        HashMap map = StringBackedMap.parse(mapStr);
        if (map != null) {
            this.startValue = ((Long) map.get(0)).longValue();
            this.endValue = ((Long) map.get(1)).longValue();
        }
    }

    @Override
    public final HashMap<Integer, Long> toHashMap() {
        HashMap<Integer, Long> map = new HashMap<Integer, Long>();
        map.put(0, this.startValue);
        map.put(1, this.endValue);
        return map;
    }
}
