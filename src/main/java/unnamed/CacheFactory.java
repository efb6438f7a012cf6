/*
 * Builds an ExpiringCache whenever the ServiceLocator asks for one. It wires in the locator's
 * StorageContext and StorageSettings, a named policy over "clever_cache", a ratio policy given
 * 0.1f, and a 90-day age limit in milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class CacheFactory extends ServiceLocator.Provider {
    public final ServiceLocator outer;

    public CacheFactory(ServiceLocator outer) {
        outer.super(null);
        this.outer = outer;
    }

    @Override
    public Object create() {
        StorageContext appContext = outer.get(StorageContext.class);
        return new ExpiringCache(appContext,
                new NamedCachePolicy(appContext, "clever_cache"),
                new SpaceRatioPolicy(
                        appContext,
                        outer.get(StorageSettings.class),
                        0.1f),
                TimeUnit.DAYS.toMillis(90));
    }
}
