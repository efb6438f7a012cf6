/*
 * Runs jobs on an executor once their delay has passed and, for jobs with networkType 1, once the
 * network monitor reports a value other than -1. enqueue records each job with an uptime deadline
 * and then calls scheduleNext. scheduleNext dispatches the due jobs, posts one main-thread wake-up
 * for the earliest future deadline, and subscribes to network changes only while a due job waits
 * for connectivity. Both methods synchronize on the scheduler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Schedule runnable jobs. All jobs will occur after enqueue is called, with an optional delay.
 * a job will not replace an existing one with the same tag unless explicitly allowed.
 */
public class JobScheduler implements Enqueuer {
	public static final String TAG = JobScheduler.class.getSimpleName();

	public static class PendingJob {
		public final long runAt; // uptime at which to run this job
		public Job2 job;

		public PendingJob(long runAt, Job2 job) {
			this.runAt = runAt;
			this.job = job;
		}
	}

	public static class WakeUpTask implements Runnable {
		/**
		 * Held weakly so a pending main-thread post does not keep the scheduler alive; if it has
		 * been collected, the wake-up does nothing.
		 */
		public WeakReference<JobScheduler> ref;

		public WakeUpTask(WeakReference<JobScheduler> ref) {
			this.ref = ref;
		}
		@Override
		public void run() {
			JobScheduler worker = ref.get();
			if (worker != null) {
				worker.scheduleNext();
			}
		}
	}

	public static Handler handler = new Handler(Looper.getMainLooper());
	public final JobCallback jobCallback;
	public final NetworkMonitor networkMonitor;
	public List<PendingJob> pendingJobs;
	public JobStore jobStore;
	public Executor executor;
	public Runnable wakeUpTask;
	/**
	 * Uptime of the wake-up already posted, with Long.MAX_VALUE for none, so scheduleNext does not
	 * repost when the earliest deadline is unchanged.
	 */
	public long nextRunTime = Long.MAX_VALUE;

	public JobScheduler(JobStore jobStore, Executor executor, JobCallback jobCallback, NetworkMonitor networkMonitor) {
		this.jobStore = jobStore;
		this.executor = executor;
		this.jobCallback = jobCallback;
		this.pendingJobs = new CopyOnWriteArrayList<>();
		this.networkMonitor = networkMonitor;

		wakeUpTask = new WakeUpTask(new WeakReference<>(this));
	}

	@Override
	public synchronized void enqueue(Job2 job) {
		job = job.build();
		String tag = job.tag;
		long delay = job.delayMs;
		job.delayMs = 0;

		if (job.replaceExisting) {
			for (PendingJob existing : pendingJobs) {
				if (existing.job.tag.equals(tag)) {
					Log.d(TAG, "replacing pending job with new " + tag);
					pendingJobs.remove(existing);
				}
			}
		}

		// The deadline uses uptime, the same clock Handler.postAtTime expects; for example,
		// enqueuing at 10000 with delayMs 500 gives runAt 10500.
		pendingJobs.add(new PendingJob(SystemClock.uptimeMillis() + delay, job));
		scheduleNext();
	}

	// This will dispatch a job if it can, and schedule a wake-up event for other jobs
	public final synchronized void scheduleNext() {
		long now = SystemClock.uptimeMillis();
		long nextTime = Long.MAX_VALUE;
		long needsNetwork = 0;
		for (PendingJob pendingJob : pendingJobs) {
			if (now >= pendingJob.runAt) {
				boolean canRun = true;
				// job requires a connection
				if (pendingJob.job.networkType == 1) {
					if (networkMonitor.refresh() == -1) {
						canRun = false;
						needsNetwork++;
					}
				}

				if (canRun) {
					// Removing while looping is allowed because the CopyOnWriteArrayList iterator
					// walks a snapshot of the list.
					pendingJobs.remove(pendingJob);
					executor.execute(new JobRunner(pendingJob.job, jobStore, this, jobCallback));
				}
			} else nextTime = Math.min(nextTime, pendingJob.runAt);
		}

		if (nextTime != Long.MAX_VALUE && nextTime != nextRunTime) {
			handler.removeCallbacks(wakeUpTask);
			handler.postAtTime(wakeUpTask, TAG, nextTime);
		}
		nextRunTime = nextTime;

		// The scheduler listens while any due job lacks a network. Otherwise it detaches its own
		// listener and keeps the monitor listening only if other listeners remain.
		if (needsNetwork > 0) {
			networkMonitor.listeners.add(networkListener);
			networkMonitor.setListening(true);
		} else {
			networkMonitor.listeners.remove(networkListener);
			networkMonitor.setListening(!networkMonitor.listeners.isEmpty());
		}
	}

	public final NetworkMonitor.Listener networkListener = new NetworkMonitor.Listener() {
		@Override
		public void onNetworkChange(int networkType) {
			scheduleNext();
		}
	};
}
