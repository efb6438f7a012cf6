/*
 * Collects CPU and memory facts in onCreate and writes them into six text views. These are the
 * architecture from os.arch, the primary ABI, the core count, a 32/64-bit label guessed from the
 * supported ABIs, total RAM parsed from /proc/meminfo, and the raw /proc/cpuinfo text returned by
 * getCPUInfo. All reading happens synchronously on the thread that runs onCreate.
 */
package com.belneren.rk.deviceinfo.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpuInfoActivity extends BaseActivity {
    public TextView processorView, archView,
            cpuModelView, actualRamView, cpuBitView, coreView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cpu_info);
        cpuModelView = (TextView) findViewById(R.id.cpuModelTv);
        coreView = (TextView) findViewById(R.id.coreTv);
        actualRamView = (TextView) findViewById(R.id.actualRamTv);
        archView = (TextView) findViewById(R.id.archTv);
        cpuBitView = (TextView) findViewById(R.id.cpuBit);
        processorView = (TextView) findViewById(R.id.processorTv);
        String arch = System.getProperty("os.arch");
        String cpuModel = Build.CPU_ABI;
        int numCores = Runtime.getRuntime().availableProcessors();
        String cpuBit = "32-Bit";
        // SUPPORTED_ABIS exists only from Lollipop, so older devices keep "32-Bit". Any "64" in
        // the joined list switches the label, e.g. "arm64-v8a, armeabi-v7a" gives "64-Bit".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && TextUtils.join(", ", Build.SUPPORTED_ABIS).contains("64")) {
            cpuBit = "64-Bit";
        }

        archView.setText(arch);
        cpuModelView.setText(cpuModel);
        coreView.setText(String.valueOf(numCores));

        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.5 prints as "3.5" and
        // 3.6331 as "3.63".
        NumberFormat digitFormat = new DecimalFormat("#.##");
        String ramSize;
        try {
            RandomAccessFile memInfo = new RandomAccessFile("/proc/meminfo", "r");
            String readLine = memInfo.readLine();
            Matcher matcher = Pattern.compile("(\\d+)").matcher(readLine);
            String digits = "";
            // Only the last run of digits on the first line survives the loop. For "MemTotal:
            // 3809404 kB" that is 3809404.
            while (matcher.find()) {
                digits = matcher.group(1);
            }
            memInfo.close();
            // The first line of /proc/meminfo holds the total memory in kB
            double kb = Double.parseDouble(digits);
            // Worked example: 3809404 kB gives mb 3720.12 and gb 3.633, so the text is "3.63 GB".
            // The tests are strict, so exactly 1024 kB (mb = 1.0) falls through to "1024 KB".
            double mb = kb / 1024.0;
            double gb = (kb / 1024.0) / 1024.0;
            double tb = ((kb / 1024.0) / 1024.0) / 1024.0;
            if (tb > 1.0) {
                ramSize = digitFormat.format(tb) + " TB";
            } else if (gb > 1.0) {
                ramSize = digitFormat.format(gb) + " GB";
            } else if (mb > 1.0) {
                ramSize = digitFormat.format(mb) + " MB";
            } else {
                ramSize = digitFormat.format(kb) + " KB";
            }
        } catch (IOException e) {
            e.printStackTrace();
            ramSize = "";
        }

        actualRamView.setText(ramSize);
        cpuBitView.setText(cpuBit);
        processorView.setText(getCPUInfo());

    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and reads its stdout 1024 bytes at a time. Each
     * chunk is decoded with the default charset, echoed to standard output and appended to the
     * result. On IOException it returns whatever was gathered so far, which may be an empty
     * string.
     */
    private String getCPUInfo() {
        String cpuInfo = "";
        try {
            Process process = new ProcessBuilder("/system/bin/cat", "/proc/cpuinfo").start();
            InputStream inputStream = process.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                System.out.println(new String(buffer, 0, read));
                cpuInfo += new String(buffer, 0, read);
            }
            inputStream.close();
            // The process is destroyed only after its output stream has hit end of stream, so no
            // output is cut off.
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuInfo;
    }
}
