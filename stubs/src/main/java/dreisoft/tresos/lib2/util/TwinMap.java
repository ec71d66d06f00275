/*
 * Stand-in for EB tresos Studio's TwinMap: a map keyed by two keys.
 */
package dreisoft.tresos.lib2.util;

import java.util.HashMap;
import java.util.Map;

public class TwinMap<K1, K2, V> {
  private final Map<Pair<K1, K2>, V> map = new HashMap<>();

  public V get(K1 key1, K2 key2) {
    return map.get(new Pair<>(key1, key2));
  }

  public void put(K1 key1, K2 key2, V value) {
    map.put(new Pair<>(key1, key2), value);
  }
}
