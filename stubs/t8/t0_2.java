// Stand-in for Guava's ImmutableMap: a map that can't be changed, in insertion order.
package t8;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class t0_2<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    public t0_2(Map<? extends K, ? extends V> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
