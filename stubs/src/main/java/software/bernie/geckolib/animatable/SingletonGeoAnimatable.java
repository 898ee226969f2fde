// Stand-in for GeckoLib: not the real library; remembers the animatables registered as synced.
package software.bernie.geckolib.animatable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        Synced.SET.add(animatable);
    }

    final class Synced {
        private static final Set<GeoAnimatable> SET = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

        private Synced() {
        }
    }
}
