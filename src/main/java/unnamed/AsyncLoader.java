/*
 * Loads a value off the calling thread and then hands it to the callback on the repository's
 * executor: run calls ReportManager.load synchronously, then posts onLoaded with that result.
 */
package unnamed;

public class AsyncLoader implements Runnable {

	public final ReportManager repository;
	public final String key;
	public final Class type;
	public final ReportManager.Callback callback;

	public AsyncLoader(ReportManager repository, String key, Class type, ReportManager.Callback callback) {
		this.repository = repository;
		this.key = key;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void run() {
		final Object result = ReportManager.load(repository, key, type);
		repository.executor.execute(new Runnable() {
			@Override
			public void run() {
				callback.onLoaded(result);
			}
		});
	}
}
