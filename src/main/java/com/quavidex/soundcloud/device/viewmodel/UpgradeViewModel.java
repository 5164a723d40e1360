/*
 * Runs a firmware upgrade over a Bluetooth SPP link and reports it through LiveData events.
 * startUpgrade loads the file and asks for OTA permission. The IUpgradeListener callbacks then
 * step through a device-info request (0x01), its reply (0x02), an OTA request with the file's
 * first 32 bytes (0x03), and the 0x04 reply giving start index, length and block size. That reply
 * starts a sender thread looping over programBlock and a 200 ms progress poller; both end once
 * isRunning is cleared. Resend (0x06) and block-size (0x09) messages change the shared index,
 * sequence and block length mid-transfer under mLock. getOtaMessage checks the server for a newer
 * version.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.bean.OtaBean;
import com.quavidex.soundcloud.device.model.UpgradeModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.Conversion;
import com.quavidex.soundcloud.device.utils.OTAUtils;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpReqManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each frame built here starts with a type byte, the sequence byte and a two-byte length, low byte
 * first, before its payload. Replies to 0x01, 0x03 and 0x07 are accepted only when their sequence
 * equals frameSeq - 1, which is the sequence of the last frame sent.
 */
public class UpgradeViewModel extends AndroidViewModel implements UpgradeModel.IUpgradeListener {
    private static final String TAG = UpgradeViewModel.class.getSimpleName();

    /**
     * Only disconnections are posted here; onSppConnected leaves it untouched.
     */
    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>(true);
    /**
     * Posts false when the 0x08 result byte reads 0x01 or the reply is malformed, and true
     * otherwise.
     */
    private final SingleLiveEvent<Boolean> completeEvent = new SingleLiveEvent<>(true);
    /**
     * Carries the raw version text from notifyOTAVersion; as plain MutableLiveData it keeps the
     * latest value for new observers.
     */
    private final MutableLiveData<String> versionEvent = new MutableLiveData<>();
    /**
     * 获取版本信息通过网络请求，OtaBean.UpdatesBean有数据代表有更新
     */
    private final SingleLiveEvent<OtaBean.UpdatesBean> otaEvent = new SingleLiveEvent<>(true);
    /**
     * Percentage of the requested range sent so far, posted by the poller in sendOTABlockData; 100
     * is posted when a valid 0x08 result arrives.
     */
    private final SingleLiveEvent<Short> progressEvent = new SingleLiveEvent<>(true);

    private final UpgradeModel upgradeModel;

    /**
     * Codes posted on errorEvent; sendOTABlockData also posts null there when sending starts.
     */
    public static final String UPGRADE_DENY = "upgrade_deniy";
    public static final String NO_FILE = "no_file";
    /**
     * 16 * 1024 * 1024 = 16,777,216 bytes. loadFile reads at most this much, and each
     * device-supplied index or address is checked against the buffer length.
     */
    private static final int FILE_BUFFER_SIZE = 16 * 1024 * 1024; //16M

    private File file;
    /**
     * Holds the firmware image. loadFile replaces it with a fresh zeroed array before reading, so
     * bytes past the file's end stay zero.
     */
    private byte[] mFileBuffer = new byte[FILE_BUFFER_SIZE];

    /**
     * Normalised by OTAUtils from the device's version string; getOtaMessage parses it as an
     * integer.
     */
    private String deviceVersion;

    /**
     * 是否正在进行ota升级
     */
    private volatile boolean isRunning;
    /**
     * Set by recvUpdateBlockLength on the callback thread and consumed by programBlock on the
     * sender thread. While it is true, sendDataToDevice sends even during a resend pause.
     */
    private volatile boolean isNeedSendChangeSizeAck;
    /**
     * Set once the 0x07 done command has gone out. It is reset whenever a block is built, for
     * example after a resend request rewinds the index below the end.
     */
    private boolean isSendDone;

    /**
     * Starts at 1. sendDataToDevice increments it after each frame it sends except 0x0A, wrapping
     * as a byte (127 becomes -128). Example: the 0x01 request goes out with 1, frameSeq becomes 2,
     * and recvVerInfo expects 1 in the reply.
     */
    private byte frameSeq = 0x01;//包序号

    private volatile long mOTAFileIndex = 0;//当前发送的包的index
    private long mOTAStartIndex = 0;//开始发送时的包的index
    private volatile long mBlockDataLength = 0;//当前发送包分块发送大小
    /**
     * Set from the 0x04 reply as a length, then turned into the exclusive end offset of the range
     * (start + length). That end offset is what programBlock and the progress poller compare
     * against.
     */
    private long mRequestLength = 0;//请求发送的全包大小

    /**
     * Sequence of the last 0x09 message, echoed back in the 0x0A acknowledgement.
     */
    private byte recvFrameSeq = 0x00;//包序号

    private int startLength;

    /**
     * Loops on the sender thread with no pause of its own. It exits once isRunning turns false in
     * recvOTADoneResult, in programBlock's bounds check or in onCleared.
     */
    private final Runnable mRunnableSend = new Runnable() {
        @Override
        public void run() {
            while (isRunning) {
                programBlock();
            }
        }
    };

    /**
     * 数据传输的同步锁
     */
    private final Lock mLock = new ReentrantLock();

    //===========解决多次重发相同地址包的问题
    private boolean noUpdateNewIndex = false;
    /**
     * While true, sendDataToDevice drops frames unless an ack is pending. A repeated resend
     * request sets it, and mRunnableCanPassFlag clears it 7 s later on mHandler.
     */
    private volatile boolean mPassSendData = false;
    private final Runnable mRunnableCanPassFlag = () -> mPassSendData = false;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs
     * this view model.
     */
    private final Handler mHandler = new Handler();
    /**
     * Sequence and address of the last resend request acted upon, used to tell repeats from new
     * requests.
     */
    private byte mLastFrameSeq;
    private long mLastAddress;
    private long mLastOTAIndexCountForProgress;

    public UpgradeViewModel(@NonNull Application application) {
        super(application);
        // UpgradeModel receives this as its listener until onCleared detaches it.
        upgradeModel = new UpgradeModel(this);
    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onSppDisConnected(BluetoothDevice bluetoothDevice) {
        sppConnectEvent.postValue(new DeviceStateChange(bluetoothDevice, false));
    }

    public void startUpgrade(File file) {
        // A null file or a failed load posts NO_FILE. Otherwise the flow continues when the
        // permission answer reaches notifyOTAPermission.
        if (file != null) {
            this.file = file;
            if (loadFile()) {
                getDevicePermission();
                return;
            }
        }
        errorEvent.postValue(NO_FILE);
    }

    private void getDevicePermission() {
        DeviceManager.getInstance().readOTAPermission();
    }

    private boolean loadFile() {
        // Any IOException, including a missing file, turns into false, so startUpgrade reports
        // NO_FILE.
        try (InputStream inputStream = new FileInputStream(file)) {
            mFileBuffer = new byte[FILE_BUFFER_SIZE];
            inputStream.read(mFileBuffer, 0, mFileBuffer.length);
            return true;
        } catch (IOException ignore) {
            return false;
        }
    }

    /**
     * 解析数据
     *
     * @param value 发送数据的内容
     */
    @Override
    public void notifyData(byte[] value) {
        byte type = value[0];
        Log.e(TAG, "cmdParseFunction: " + value[0]);
        // Dispatches on the type byte; types other than 2, 4, 6, 8 and 9 are ignored.
        switch (type) {
            case 2:
                recvVerInfo(value);
                break;
            case 4:
                recvCanOTAMessage(value);
                break;
            case 6:
                recvResendDataBlock(value);
                break;
            case 8:
                recvOTADoneResult(value);
                break;
            case 9:
                recvUpdateBlockLength(value);
                break;
        }
    }


    @Override
    public void notifyOTAVersion(byte[] value) {
        // Strips the first three and last two bytes and decodes the rest with the platform
        // charset. For example, a 12-byte value yields the 7 bytes at indices 3 to 9.
        int len = value.length - 5;
        byte[] strByte = new byte[len];
        System.arraycopy(value, 3, strByte, 0, len);
        String deviceVer = new String(strByte);
        Log.e(TAG, "setDeviceVer: " + deviceVer);
        deviceVersion = OTAUtils.getDeviceVersion(deviceVer);
        versionEvent.postValue(deviceVer);
    }

    @Override
    public void notifyOTAArea(byte[] value) {

    }

    @Override
    public void notifyOTAPermission(boolean isAllowOta) {
        // Granted permission begins the handshake with the 0x01 device-info request; denial posts
        // UPGRADE_DENY.
        if (isAllowOta) {
            sendDeviceInfoCmd();
        } else {
            errorEvent.postValue(UPGRADE_DENY);
        }
    }

    /**
     * step1 sendDeviceInfoCmd
     */
    private void sendDeviceInfoCmd() {
        // Empty payload, so both length bytes are zero.
        byte[] bytes = {0x01, frameSeq, 0x00, 0x00};
        sendDataToDevice(bytes);
    }

    /**
     * step2
     * 收到type=0x02的包处理
     */
    private void recvVerInfo(byte[] data) {
        // The reply must echo the last sequence and carry a length of 7. A data[10] of 0x01 or
        // 0x02 leads to the OTA request; any other value sends nothing and the upgrade waits.
        if (data[0] == 0x02 &&
                data[1] == (byte) (frameSeq - 1) &&
                data[2] == 0x07 && data[3] == 0x00) {
            if (data[10] == (byte) 0x01) {
                sendOTARequestCmd(file);
            } else if (data[10] == (byte) 0x02) {
                sendOTARequestCmd(file);
            }
        } else {
            Log.e(TAG, "error data 1");
        }
    }

    /**
     * step3 发送ota请求数据
     */
    private void sendOTARequestCmd(File f) {
        // Builds a 36-byte frame: 4 header bytes plus the file's first 32 bytes, read again from
        // disk rather than from mFileBuffer. A file reporting 32 or fewer available bytes, or an
        // IOException, sends nothing.
        byte[] data = new byte[4 + 32];
        byte[] fileHead = new byte[32];
        try {
            InputStream inputStream = new FileInputStream(f);
            if (inputStream.available() <= 32) {
                inputStream.close();
                Log.e(TAG, "wrong data");
                return;
            }
            inputStream.read(fileHead, 0, 32);
            inputStream.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return;
        }

        System.arraycopy(fileHead, 0, data, 4, 32);
        data[0] = 0x03;
        data[1] = frameSeq;
        data[2] = 32;
        data[3] = 0;
        sendDataToDevice(data);
    }

    /**
     * step4 收到升级返回的索引数据，开始分块传输数据
     *
     * @param data 返回的信息
     */
    private void recvCanOTAMessage(byte[] data) {
        StringBuilder builder = new StringBuilder(15);
        for (int i = 0; i < 15; i++) {
            builder.append(String.format("%02X", data[i]));
        }
        Log.e(TAG, "frameSeq is " + frameSeq);
        Log.e(TAG, builder.toString());

        // A valid reply has length 11. Byte 4 equal to 0x01 denies; bytes 5-8 give the start
        // index, 9-12 the requested length and 13-14 the block size. Example: index 0 and length
        // 100,000 give a range of 0 to 100,000, inside the 16,777,216-byte buffer, while index
        // 16,000,000 with length 1,000,000 is rejected.
        if (data[1] == (byte) (frameSeq - 1) && data[2] == 0x0B &&
                data[3] == 0x00) {
            if (data[4] == (byte) 0x01) {
                errorEvent.postValue(UPGRADE_DENY);
            } else {
                long fileIndex = Conversion.buildUint32(data[8], data[7], data[6], data[5]);
                long requestLength = Conversion.buildUint32(data[12], data[11], data[10], data[9]);
                if (fileIndex < 0 || requestLength < 0 || fileIndex + requestLength > mFileBuffer.length) {
                    Log.e(TAG, "request out of range " + fileIndex + " " + requestLength);
                    errorEvent.postValue(UPGRADE_DENY);
                    return;
                }
                mOTAFileIndex = fileIndex;
                mRequestLength = requestLength;
                mBlockDataLength = Conversion.buildUint16(data[14], data[13]);
                mOTAStartIndex = mOTAFileIndex;
                mLastOTAIndexCountForProgress = mOTAFileIndex;
                mRequestLength += mOTAFileIndex;
                Log.e(TAG, "show data new " + mBlockDataLength + " " + mOTAFileIndex + " " + mRequestLength);
                sendOTABlockData();
            }
        } else {
            errorEvent.postValue(UPGRADE_DENY);
        }
    }

    /**
     * step5 升级变量的分块发送协议
     */
    private void programBlock() {
        // Called repeatedly by mRunnableSend. A pending 0x0A acknowledgement takes the whole pass,
        // so it goes out before the next block, which then uses the new mBlockDataLength. When
        // sendDataToDevice drops a block during a pause, the index stays put and the same block is
        // rebuilt on the next pass.
        if (isNeedSendChangeSizeAck) {
            sendDeviceAck();
            isNeedSendChangeSizeAck = false;
            return;
        }
        // The done command is sent once; one held back by a send pause goes on a later pass.
        // isSendDone blocks repeats while the loop keeps spinning until the 0x08 reply.
        if (mOTAFileIndex >= mRequestLength) {
            if (!isSendDone) {
                Log.e(TAG, "send to over");
                isSendDone = sendOTADoneResult();//去发送一个result
            }
            return;
        }
        // Each 0x05 frame is 8 header bytes (type, sequence, two length bytes, four address bytes)
        // plus payload. The length field counts the address and the payload.
        long lDataLength = 4 + mBlockDataLength;//数据长度加4字节地址
        isSendDone = false;
        int bufferSize = (int) mBlockDataLength + 8;
        // The last block is trimmed to what remains. With block 512, index 99,800 and end 100,000,
        // that gives 200 payload bytes, bufferSize 208 and lDataLength 204.
        if ((mRequestLength - mOTAFileIndex) < mBlockDataLength) {
            bufferSize = (int) (mRequestLength - mOTAFileIndex) + 8;
            lDataLength = (int) (mRequestLength - mOTAFileIndex) + 4;
        }
        // A bad index or size stops the whole transfer instead of sending a short or out-of-range
        // block.
        if (mOTAFileIndex < 0 || bufferSize < 8 || mOTAFileIndex + (bufferSize - 8) > mFileBuffer.length) {
            Log.e(TAG, "block out of range " + mOTAFileIndex + " " + bufferSize);
            isRunning = false;
            return;
        }
        byte[] sendBuffer = new byte[bufferSize];//单个包的发送的buffer
        System.arraycopy(mFileBuffer, (int) mOTAFileIndex, sendBuffer, 8, sendBuffer.length - 8);
        //============================
        sendBuffer[0] = 0x05;
        sendBuffer[1] = frameSeq;
        sendBuffer[2] = Conversion.loUint16(lDataLength);
        sendBuffer[3] = Conversion.hiUint16(lDataLength);
        sendBuffer[4] = Conversion.Uint32_Lo1(mOTAFileIndex);
        sendBuffer[5] = Conversion.Uint32_Lo2(mOTAFileIndex);
        sendBuffer[6] = Conversion.Uint32_Lo3(mOTAFileIndex);
        sendBuffer[7] = Conversion.Uint32_Lo4(mOTAFileIndex);
        //============================
        if (sendDataToDevice(sendBuffer)) {
            // The index moves under mLock so that a rewind from recvResendDataBlock, made while
            // this frame was being sent, is kept rather than advanced past.
            mLock.lock();
            if (noUpdateNewIndex) {
                noUpdateNewIndex = false;
            } else {
                mOTAFileIndex += sendBuffer.length - 8;
            }
            mLock.unlock();
            Log.e(TAG, "index " + mOTAFileIndex + " " + mRequestLength + "; lDataLength: " + bufferSize);
        }
    }

    /**
     * 发送数据发送完成的指令
     */
    private boolean sendOTADoneResult() {
        // Returns false when a pause drops the frame, leaving isSendDone false so programBlock
        // tries again.
        Log.e(TAG, "send done result");
        byte[] sendByte = new byte[4];
        sendByte[0] = 0x07;
        sendByte[1] = frameSeq;
        sendByte[2] = (byte) 0x00;
        sendByte[3] = (byte) 0x00;
        return sendDataToDevice(sendByte);
    }

    /**
     * OTA升级结果
     */
    private void recvOTADoneResult(byte[] value) {
        // A valid reply echoes the last sequence with length 1. Both outcomes stop the sender and
        // poller through isRunning, post completeEvent and send the reboot command; progress 100
        // is posted only for a valid reply.
        mLastOTAIndexCountForProgress = mRequestLength;
        byte[] recvAckBuffer = value;
        if (recvAckBuffer[1] == (byte) (frameSeq - 1) && recvAckBuffer[2] == 0x01 && recvAckBuffer[3] == 0x00) {
            Log.e(TAG, "recv ota done result " + recvAckBuffer[4]);
            isRunning = false;
            progressEvent.postValue((short) 100);

            if (recvAckBuffer[4] == 0x01) {//0x01表示升级失败
                completeEvent.postValue(false);
            } else {
                completeEvent.postValue(true);
            }
            sendRebootCmd();
        } else {
            isRunning = false;
            completeEvent.postValue(false);
            sendRebootCmd();
            Log.e(TAG, "recvOTADoneResult error");
        }
    }

    /**
     * 发送复位指令
     */
    private void sendRebootCmd() {
        // Reboot frame 0x0B with a one-byte zero payload. It goes through sendDataToDevice, so a
        // resend pause can drop it.
        byte[] sendByte = new byte[5];
        sendByte[0] = 0x0B;
        sendByte[1] = frameSeq;
        sendByte[2] = (byte) 0x01;
        sendByte[3] = (byte) 0x00;
        sendByte[4] = (byte) 0x00;
        sendDataToDevice(sendByte);
    }

    /**
     * 启用线程发送Ota升级数据
     */
    private void sendOTABlockData() {
        // isRunning is set before the thread starts; otherwise its loop would exit at once. The
        // poller ticks every 200 ms on the main thread and disposes itself on the first tick after
        // isRunning turns false. Integer.MAX_VALUE ticks at that rate last about 13.6 years.
        isRunning = true;
        errorEvent.postValue(null);
        new Thread(mRunnableSend).start();
        Observable.intervalRange(0, Integer.MAX_VALUE, 0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (!isRunning) {
                            disposable.dispose();
                            return;
                        }
                        if ((mOTAFileIndex - mLastOTAIndexCountForProgress) > 500) {//大于500进度有突变的可能
                            mLastOTAIndexCountForProgress += (mOTAFileIndex - mLastOTAIndexCountForProgress) / 25;
                            if (mLastOTAIndexCountForProgress > mOTAFileIndex) {
                                mLastOTAIndexCountForProgress = mOTAFileIndex;
                            }
                        } else {
                            mLastOTAIndexCountForProgress = mOTAFileIndex;
                        }
                        // Percent of the requested range sent so far: start 0, end 100,000 and
                        // index 25,000 give 25. Nothing is posted until the index has moved past
                        // the start.
                        long bigProgress = mOTAFileIndex - mOTAStartIndex;
                        if (bigProgress > 0) {
                            short percent = (short) (bigProgress * 100 / (mRequestLength - mOTAStartIndex));
                            progressEvent.postValue(percent);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设备要求重发数据块时，重置发送地址和包序号
     */
    private void recvResendDataBlock(byte[] data) {
        Log.e(TAG, "recvResendBlock");
        // Accepts type 0x06 with length 4. Byte 1 is the sequence to resume with and bytes 4-7 the
        // address; an address beyond the range end or the buffer is dropped with a log.
        if (data[0] == 0x06 && data[2] == 0x04 && data[3] == 0x00) {
            byte seq = data[1];
            long address = Conversion.buildUint32(data[7], data[6], data[5], data[4]);
            if (address < 0 || address > mRequestLength || address > mFileBuffer.length) {
                Log.e(TAG, "resend address out of range " + address);
                return;
            }
            // It is a new request only if both the sequence and the address differ from the last
            // one handled. Then sending rewinds to the device's address and sequence.
            // noUpdateNewIndex stops the in-flight block from moving the index past it.
            if (seq != mLastFrameSeq && address != mLastAddress) {
                mLock.lock();
                noUpdateNewIndex = true;
                frameSeq = data[1];
                mOTAFileIndex = address;
                mLastFrameSeq = frameSeq;
                mLastAddress = mOTAFileIndex;
                Log.e(TAG, "spp new index " + mOTAFileIndex + " " + frameSeq);
                mLock.unlock();
                mPassSendData = false;
            } else {
                //重复的重发请求，暂停发送7秒
                mPassSendData = true;
                // Removing the pending callback before posting restarts the 7 s timer, so a run of
                // repeats extends the pause from the last one.
                mHandler.removeCallbacks(mRunnableCanPassFlag);
                mHandler.postDelayed(mRunnableCanPassFlag, 7000);
            }
        }
    }

    /**
     * 发送分块数据结果，收到广播才发送
     */
    private void sendDeviceAck() {
        // Echoes recvFrameSeq from the 0x09 message rather than frameSeq, and sendDataToDevice
        // leaves frameSeq unchanged for 0x0A.
        byte[] sendByte = new byte[4];
        sendByte[0] = 0x0A;
        sendByte[1] = recvFrameSeq;
        sendByte[2] = 0x00;
        sendByte[3] = 0x00;
        sendDataToDevice(sendByte);
    }

    /**
     * 蓝牙连续多次发送逻辑
     *
     * @param buffer 发送的数据
     */
    private boolean sendDataToDevice(byte[] buffer) {
        // True means the frame was handed to DeviceManager.sendCommand; false means the pause
        // dropped it. The increment is locked because both the sender thread and the callback path
        // send frames.
        if (!mPassSendData || isNeedSendChangeSizeAck) {//发送ack的逻辑走完继续流程，有可能会漏一条
            DeviceManager.getInstance().sendCommand(buffer);
            mLock.lock();
            //0x0A类型的命令frameid不变
            if (buffer[0] != 0x0A) {
                frameSeq++;
            }
            mLock.unlock();
            Log.e(TAG, "write success");
            return true;
        }
        Log.e(TAG, "pass this one");
        return false;
    }

    /**
     * 收到发送数据块长度的包
     *
     * @param data 返回的信息
     */
    private void recvUpdateBlockLength(byte[] data) {
        Log.e(TAG, "recvUpdateBlockLength");
        // Accepts length 2 with the new block size in bytes 4-5. programBlock sends the 0x0A ack
        // on its next pass, and the blocks after it use the new size.
        if (data[2] == 0x02 && data[3] == 0x00) {
            mBlockDataLength = Conversion.buildUint16(data[5], data[4]);
            recvFrameSeq = data[1];
            isNeedSendChangeSizeAck = true;
        } else {
            Log.e(TAG, "error data 4");
        }
    }


    /**
     * 读取设备的版本信息
     */
    public void readVersion() {
        DeviceManager.getInstance().readVersion();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the model from calling back into this instance; a running upgrade's sender and
        // progress poller end, and a pending pause is dropped.
        upgradeModel.removeDeviceStateListener();
        isRunning = false;
        mHandler.removeCallbacks(mRunnableCanPassFlag);
    }

    /**
     * 连接状态返回的结果
     */
    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    /**
     * 升级报错信息，对什么都不传的时候可以做启动动画
     */
    public SingleLiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    /**
     * 升级完成信息，完成了/没完成
     */
    public SingleLiveEvent<Boolean> getCompleteEvent() {
        return completeEvent;
    }

    /**
     * 升级中，当前的下载进度 100可以退出
     */
    public SingleLiveEvent<Short> getProgressEvent() {
        return progressEvent;
    }

    /**
     * 判断是否正在升级
     *
     * @return false可以退出升级界面
     */
    public boolean isUpgrade() {
        // Mirrors isRunning, which clears on the 0x08 result, on a bounds failure or in onCleared.
        return isRunning;
    }

    /**
     * 设备的版本信息
     */
    public MutableLiveData<String> getVersionEvent() {
        return versionEvent;
    }

    public SingleLiveEvent<OtaBean.UpdatesBean> getOtaEvent() {
        return otaEvent;
    }

    public void getOtaMessage() {
        // The model bytes are decoded with the platform charset and compared with each entry's
        // device field.
        byte[] model = SppDeviceInfo.getInstance().getModel();
        HttpReqManager.getInstance().createOtaService().getOtaMessage().enqueue(new Callback<OtaBean>() {
            @Override
            public void onResponse(@NonNull Call<OtaBean> call, @NonNull Response<OtaBean> response) {
                OtaBean body = response.body();
                if (body == null) {
                    return;
                }
                boolean hasOTAFile = false;
                // The first matching entry whose integer version exceeds deviceVersion is posted;
                // for example, device version 12 and entry version 13 post that entry. A matching
                // entry with an empty file list ends the scan without posting. No newer match
                // posts null, as does a failed request, while a null body posts nothing.
                for (OtaBean.UpdatesBean updatesBean : body.getUpdates()) {
                    if (!updatesBean.getDevice().equals(new String(model))) {//如果不是同一种机型，就跳过
                        continue;
                    }


                    int newVersion = Integer.parseInt(updatesBean.getVersion());
                    if (updatesBean.getFile().size() == 0) {//文件数组为空
                        return;
                    }
                    if (newVersion > Integer.parseInt(deviceVersion)) {//判断版本是否为最新的
                        otaEvent.postValue(updatesBean);
                        hasOTAFile = true;
                        break;
                    }
                }
                if (!hasOTAFile) {
                    otaEvent.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtaBean> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                otaEvent.postValue(null);
            }
        });

    }
}
