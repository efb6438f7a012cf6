/*
 * Shows CPU and memory facts: os.arch, the primary ABI, core count, a 32/64-bit label, total RAM
 * from /proc/meminfo and the raw /proc/cpuinfo text. onCreate reads every value once on the
 * calling thread and writes it straight to its view. processor() runs a cat process and collects
 * its output, and ActualRam() parses the first meminfo line. onCreate also asks AdManager to load
 * an interstitial ad.
 */
package com.belneren.rk.deviceinfo;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class CpuInfo extends BaseActivity {
    public AdManager adHelper;
    public TextView cpuModelView,coreCountView,ramView,archView,bitView,processorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_info);
        cpuModelView = (TextView) findViewById(R.id.cpuModelTv);
        coreCountView = (TextView) findViewById(R.id.coreTv);
        ramView = (TextView) findViewById(R.id.actualRamTv);
        archView = (TextView) findViewById(R.id.archTv);
        bitView = (TextView) findViewById(R.id.cpuBit);
        processorView = (TextView) findViewById(R.id.processorTv);

        adHelper = new AdManager(CpuInfo.this);
        adHelper.loadInterstitialAd();

        String arch = System.getProperty("os.arch");
        String cpuModel = Build.CPU_ABI;
        // availableProcessors counts the processors available to the VM at the moment of the call.
        int core = Runtime.getRuntime().availableProcessors();
        // Defaults to 32-Bit; on API 21 and up, any supported ABI containing "64" (for example
        // "arm64-v8a, armeabi-v7a") switches it to 64-Bit, and older APIs always show 32-Bit.
        String cpuBit = "32-Bit";
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            String from;
            from = TextUtils.join(", ", Build.SUPPORTED_ABIS);

            if (from.contains("64")){
                cpuBit="64-Bit";
            }
        }
        archView.setText(arch);
        cpuModelView.setText(cpuModel);
        coreCountView.setText(String.valueOf(core));

        ramView.setText(ActualRam());
        bitView.setText(cpuBit);
        processorView.setText(processor());

    }
    /**
     * Reads the cat process's stdout in 1024-byte chunks and joins them, decoding each chunk
     * separately with the default charset; because the IOException is only printed, a failed start
     * or read returns the text gathered so far, or "" if nothing was read.
     */
    public static String processor()
    {
        String cpuinfo = "";
        ProcessBuilder processBuilder;
        String[] DATA = {"/system/bin/cat", "/proc/cpuinfo"};
        InputStream inputStream = null;
        Process process = null;
        byte[] byteArray = new byte[1024];

        try {
            processBuilder = new ProcessBuilder(DATA);
            process = processBuilder.start();
            inputStream = process.getInputStream();
            int read;
            // read returns -1 at end of stream, once cat has written the whole file and closed its
            // output.
            while ((read = inputStream.read(byteArray)) != -1) {
                System.out.println(new String(byteArray, 0, read));
                cpuinfo = cpuinfo + new String(byteArray, 0, read);
            }
            inputStream.close();
            process.destroy();
        } catch(IOException e) {
            e.printStackTrace();
        }
        return cpuinfo;
    }

    /**
     * Takes the last run of digits on the first meminfo line, normally "MemTotal: 3891234 kB"
     * giving 3891234, and picks the largest unit above 1, so 3891234 / 1048576 ≈ 3.71 GB; an
     * IOException yields "".
     */
    private String ActualRam()
    {
        RandomAccessFile reader = null;
        String load = "";
        String result = null;
        DecimalFormat DoubleOutputFor = new DecimalFormat("#.##");
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String Memory1 = "";
            // The loop keeps only the last match, so on a line with several numbers the final one
            // wins.
            while (m.find()) {
                Memory1         = m.group(1);
            }
            reader.close();
            // /proc/meminfo reports the total in kB
            double Memory2      = Double.parseDouble(Memory1);
            double Mb           = (Memory2 / (1024));
            double Gb           = (Memory2 / (1024 * 1024));
            double Tb           = (Memory2 / (1024 * 1024 * 1024));

            // Strict > 1 means exactly 1048576 kB shows as "1024 MB", and "#.##" keeps at most two
            // decimals.
            if (Tb > 1) {
                result = DoubleOutputFor.format(Tb) + " TB";

            } else if (Gb > 1 ) {
                result = DoubleOutputFor.format(Gb) + " GB";

            } else if (Mb > 1 ) {
                result = DoubleOutputFor.format(Mb) + " MB";
            } else {
                result = DoubleOutputFor.format(Memory2) + " KB";
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            result = "";
        }

        return result;
    }
}
