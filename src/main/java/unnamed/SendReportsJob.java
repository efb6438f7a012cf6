/*
 * Uploads stored reports as a scheduled job. createJob builds the JobInfo with a sendAll flag.
 * onRunJob loads reports through AllReportsLoader or ValidReportsLoader on the ReportManager's
 * executor, blocks for the list, then requests each report's URL through the API client. A 200
 * marks the report with a ReportSentTask. Any other response saves it with status 3 and may
 * enqueue a delayed job. An IOException saves the loaded reports with status 3 and returns 2.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.vungle.warren.VungleApiClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class SendReportsJob implements Job {
    public static final String TAG = "au";
    public ReportManager reportManager;
    public VungleApiClient apiClient;

    public SendReportsJob(ReportManager reportManager, VungleApiClient apiClient) {
        this.reportManager = reportManager;
        this.apiClient = apiClient;
    }

    /**
     * Each job built here allows 5 retries 30000 ms apart at priority 1; the sendAll extra picks
     * which loader onRunJob uses.
     */
    public static JobInfo createJob(boolean sendAll) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sendAll", sendAll);
        JobInfo jobInfo = new JobInfo(TAG);
        jobInfo.extras = bundle;
        jobInfo.retryCount = 5;
        jobInfo.retryDelay = 30000L;
        jobInfo.priority = 1;
        return jobInfo;
    }

    // Returns 0 on success, 1 on failure and 2 to reschedule.
    @Override
    public int onRunJob(Bundle bundle, Enqueuer enqueuer) {
        boolean sendAll = bundle.getBoolean("sendAll", false);

        Log.d(TAG, "SendReportsJob: onRunJob");
        List<Report> reports = null;

        if (sendAll) {
            ReportManager manager = reportManager;
            Future future = manager.executor.submit(new AllReportsLoader(manager));
            Object result;
            try {
                // The call blocks this thread until the loader finishes. Interruption or a loader
                // exception leaves result null, and the job then returns 1.
                result = future.get();
            } catch (InterruptedException e) {
                Log.w("ft", StringUtils.builder("future.get() Interrupted on Thread ").append(Thread.currentThread().getName()).toString());
                result = null;
            } catch (ExecutionException e) {
                Log.e("ft", "error on execution", e);
                result = null;
            }
            reports = (List<Report>) result;
        } else {
            ReportManager manager = reportManager;
            Future future = manager.executor.submit(new ValidReportsLoader(manager));
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                Log.w("ft", StringUtils.builder("future.get() Interrupted on Thread ").append(Thread.currentThread().getName()).toString());
                result = null;
            } catch (ExecutionException e) {
                Log.e("ft", "error on execution", e);
                result = null;
            }
            reports = (List<Report>) result;
        }

        if (reports == null) {
            return 1;
        }

        int ret = 0;
        for (Report report : reports) {

            try {
                ApiResponse response = apiClient.a(report.getUrl()).execute();
                if (response.raw.code == 200) {
                    ReportManager manager = reportManager;
                    manager.runTask(new ReportSentTask(manager, report));
                } else {
                    // Failure
                    report.status = 3;
                    reportManager.save(report);
                    // The client derives a delay from the failed response. A positive value
                    // enqueues a fresh non-sendAll job after that delay and returns 1 without
                    // processing the remaining reports.
                    long delay = apiClient.a(response);
                    if (delay > 0) {
                        JobInfo j = createJob(false);
                        j.startDelay = delay;
                        enqueuer.enqueue(j);
                        return 1;
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "SendReportsJob: IOEx");
                // On a network error every report in the loaded list is saved with status 3, then
                // the loop breaks and the job returns 2.
                for (Report status : reports) {
                    status.status = 3;
                    try {
                        reportManager.save(status);
                    } catch (Storage.StorageException storageException) {
                        return 1;
                    }
                }
                Log.e(TAG, Log.getStackTraceString(e));
                ret = 2;
                break;
            } catch (Storage.StorageException e) {
                return 1;
            }
        }

        return ret;
    }
}
