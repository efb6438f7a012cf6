/*
 * Decorates a listener so that each of its three callbacks is handed to the given executor instead
 * of running on the caller's thread. Arguments are captured in final parameters and forwarded
 * unchanged. When and on which thread the delegate runs, and in what order relative to other
 * events, depends on the executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public class ExecutorCallback implements EventDispatcher.Listener {

    public final EventDispatcher.Listener delegate;
    public final ExecutorService executor;

    public ExecutorCallback(ExecutorService executor, EventDispatcher.Listener delegate) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onEvent(final String eventId, final String params) {

        // A null delegate makes every callback a no-op, so nothing is submitted to the executor.
        if (delegate == null) {
            return;
        }

        // If the executor rejects the task, the exception reaches the caller of this method.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onEvent(eventId, params);
            }
        });
    }

    @Override
    public void onEventWithSource(final EventSource source, final String eventId, final String params) {

        if (delegate == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onEventWithSource(source, eventId, params);
            }
        });
    }

    @Override
    public void onMessage(final String eventId, final MessageDefinition definition, final MessageMetas metas) {

        if (delegate == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onMessage(eventId, definition, metas);
            }
        });
    }
}
