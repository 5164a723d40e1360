/*
 * Shows a spinning progress dialog while it downloads a firmware image and saves it to the app's
 * external cache directory. The server path comes from the INTENT_OTA_VERSION argument, and its
 * third slash-separated segment becomes the local file name. The network request runs on an I/O
 * thread, the file write on a computation thread, and the result is delivered on the main thread
 * to the optional DownloadListener. The listener gets either the saved File or a failure call, and
 * the dialog dismisses itself in both cases.
 */
package com.quavidex.soundcloud.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.databinding.DialogDownloadFirmwareVersionBinding;
import com.quavidex.soundcloud.http.HostSetting;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadFirmwareDialogFragment extends BaseDialog<DialogDownloadFirmwareVersionBinding> {
    private static final String TAG = "DownloadFirmwareDialogFragment";
    private DownloadListener listener;

    @Override
    protected DialogDownloadFirmwareVersionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDownloadFirmwareVersionBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {

        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.ota_loading);
        bindView.ivLoading.startAnimation(animation);

        bindView.tvTitle.setVisibility(View.VISIBLE);


        String otaVersion = getArguments().getString("INTENT_OTA_VERSION");
        updateOTA(otaVersion);
    }

    /**
     * For example, "fw/v2/image.bin" splits into three parts and is saved as image.bin; a path
     * with a leading slash such as "/fw/image.bin" yields an empty first part, so index 2 is still
     * image.bin.
     */
    private void updateOTA(String otaVersion) {
        try {
            String[] split = otaVersion.split("/");
            download(otaVersion, split[2]);
        } catch (NumberFormatException e) {
            //转换异常
            ((BaseActivity) requireActivity()).showToastDialog(R.string.version_number_error);
        }
    }

    public void download(String url, final String filename) {

        // The relative path is appended to the firmware host base address to form the full
        // download address.
        HttpReqManager.getInstance().createOtaService()
                .downloadFile(HostSetting.of("https://ftp.firmware-host.example/firmware") + url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(responseBody -> saveFile(responseBody.byteStream(), filename))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        if (listener != null) {
                            listener.onDownloadSuccess(file);
                        }
                        dismissAllowingStateLoss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onDownloadFail();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Streams the body into the named file in 2048-byte chunks, replacing any earlier file of the
     * same name, and returns that file; read or write errors propagate to the caller.
     */
    public File saveFile(InputStream inputStream, String fileName) throws IOException {

        Context context = SoundApp.getInstance().getApplicationContext();
        // getExternalCacheDir returns null when shared storage is unavailable, and then this line
        // throws.
        String extPath = context.getExternalCacheDir().getAbsolutePath();

        byte[] bytes = new byte[2048];
        File dest = new File(extPath, fileName);
        // Both the response stream and the file output are closed when the block ends, even on
        // error.
        try (inputStream; FileOutputStream fileOutputStream = new FileOutputStream(dest)) {
            int len;

            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.flush();
        }
        return dest;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;

    }

    public interface DownloadListener {

        void onNotDownload();

        void onDownloadStart();

        void onDownloadSuccess(File file);

        void onDownloadFail();
    }
}
