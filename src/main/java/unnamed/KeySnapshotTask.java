/*
 * Callable that returns ReportManager.snapshot(store) while holding the store's monitor, so code
 * synchronizing on the same store cannot interleave.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;

public class KeySnapshotTask implements Callable<Collection<String>> {

    public final ReportManager store;

    public KeySnapshotTask(ReportManager store) {
        this.store = store;
    }

    @Override
    public Collection<String> call() {
        synchronized (store) {
            return ReportManager.snapshot(store);
        }
    }
}
