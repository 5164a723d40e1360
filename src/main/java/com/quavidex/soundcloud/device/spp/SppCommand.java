/*
 * Builds and checks the byte frames exchanged with the SPP device. Every outgoing frame goes
 * through buildCommandData: header 0xAA, a command code, a length byte, the parameters and a
 * two-byte CRC16 stored low byte first. checkDataValid applies the matching checks to incoming
 * frames, which must start with 0xBB. The command builders only choose a code and payload, reading
 * the model and EQ type from SppDeviceInfo where the payload needs them; DeviceManager sends the
 * result.
 */
package com.quavidex.soundcloud.device.spp;

import com.quavidex.soundcloud.device.utils.BlockUtil;
import com.quavidex.soundcloud.device.utils.EQUtil;

public class SppCommand {

    /**
     * Header byte of every frame built here; incoming frames must start with DEVICE_TO_APP
     * instead.
     */
    public final static byte APP_TO_DEVICE = (byte) 0xAA;
    public final static byte DEVICE_TO_APP = (byte) 0xBB;

    public final static byte SHAKE_HANDS_FIRST = (byte) 0x00;
    public final static byte SHAKE_HANDS_SECOND = (byte) 0x01;
    public final static byte RESPONSE_FAILED = (byte) 0x00;
    public final static byte RESPONSE_SUCCESS = (byte) 0x01;

    public final static byte NOTIFY_BATTERY = (byte) 0x12;
    public final static byte READ_BATTERY = (byte) 0x11;
    public final static byte READ_VERSION = (byte) 0x16;
    public final static byte READ_MODEL = (byte) 0x02;
    public final static byte READ_ALL_PARAMETER = (byte) 0xE0;
    public final static byte READ_EQ = (byte) 0x18;
    public final static byte READ_INTO_WATER = (byte) 0xAF;

    public final static byte WRITE_RESET = (byte) 0x17;
    public final static byte READ_VOLUME =  (byte) 0x14;
    public final static byte WRITE_DEVICE_NAME = (byte) 0x13;
    public final static byte WRITE_VOLUME = (byte) 0x15;
    public final static byte READ_SLEEP_TIME = (byte) 0x1B;
    public final static byte WRITE_SLEEP_TIME = (byte) 0x1A;
    public final static byte WRITE_FOUNTAIN_RHYTHM = (byte) 0xA4;
    public final static byte READ_FOUNTAIN_RHYTHM = (byte) 0xA3;
    public final static byte WRITE_EAR_FUNCTION = (byte) 0xAA;
    public final static byte READ_EAR_FUNCTION = (byte) 0xA9;
    public final static byte WRITE_MICROPHONE = (byte) 0xAC;
    public final static byte READ_MICROPHONE = (byte) 0xAB;
    public final static byte WRITE_ANC = (byte) 0xAE;
    public final static byte READ_ANC = (byte) 0xAD;
    public final static byte WRITE_AMBIENT_SOUND = (byte) 0xA2;
    public final static byte READ_AMBIENT_SOUND = (byte) 0xA1;
    public final static byte WRITE_LIGHT_MODE = (byte) 0xA6;
    public final static byte READ_LIGHT_MODE = (byte) 0xA5;
    public final static byte READ_LIGHT_SWITCH = (byte) 0xA7;
    public final static byte WRITE_LIGHT_SWITCH = (byte) 0xA8;
    public final static byte WRITE_VOICE_REMINDER = (byte) 0x1E;
    public final static byte READ_VOICE_REMINDER = (byte) 0x1D;
    public final static byte WRITE_EQ = (byte) 0x19;
    public final static byte READ_OTA_PERMISSION = (byte) 0x20;
    public final static byte RESET = (byte) 0x81;



    public final static byte EQ_CLOSE = (byte) 0x00;
    public final static byte DEFAULT = (byte) 0x01;
    /**
     * Mode byte that DeviceManager passes for each band of a custom EQ curve, in setEq and in the
     * custom branch of setPeakingEQ.
     */
    public final static byte CUSTOMIZE = (byte) 0x80;
    public static final byte ANC_COMMUTING = (byte) 0x03; // 中等通勤模式
    public static final byte ANC_INDOOR = (byte) 0x04; // 室内静音模式
    public static final byte ANC_OUTDOORS = (byte) 0x05;           // 室外穿透模式
    public static final byte ANC_BRIDGE = (byte) 0x06;           //桥隧模式
    public static final byte ANC_NORMAL = (byte) 0X07;   //环境透传


    private static final boolean CLOUD_SOUND = true;

    public static final String MODEL_EAR = "PQEJ";
    public static final String MODEL_BOX = "PQYX";
    public static final String MODEL_SE_8 = "SE8";
    public static final String MODEL_SE_7 = "SE7";

    private static byte frameQeq;

    /**
     * 两次校验
     */
    public static byte[] shakeHandsFirst() {
        // The payload is just the model bytes from SppDeviceInfo, so the model must be set before
        // this is built.
        return buildCommandData(SHAKE_HANDS_FIRST, SppDeviceInfo.getInstance().getModel());
    }

    /**
     * 两次校验
     */
    public static byte[] shakeHandsSecond(byte[] data) {

        byte[] model = SppDeviceInfo.getInstance().getModel();
        byte[] param = new byte[model.length + 2];
        System.arraycopy(model, 0, param, 0, model.length);
        // Echoes the model, followed by the two received bytes at offsets model.length and
        // model.length+1, each XORed with its own fixed mask. data must be at least model.length+2
        // bytes long.
        param[model.length] = (byte) (data[model.length] ^ 0x24);
        param[model.length + 1] = (byte) (data[model.length + 1] ^ 0x4B);

        return buildCommandData(SHAKE_HANDS_SECOND, param);
    }

    //读取所有参数
    public static byte[] readAllParameter(byte[] broadcastID) {
        byte[] data = new byte[broadcastID.length + 1];
        // A leading 0x01 precedes the broadcast ID bytes, so a four-byte ID gives a five-byte
        // payload.
        data[0] = 0x01;
        System.arraycopy(broadcastID, 0, data, 1, broadcastID.length);
        return buildCommandData(READ_ALL_PARAMETER, data);
    }

    /**
     * 读电量
     */
    public static byte[] readBatteryCommand() {
        // Read requests carry the single parameter 0x01. This one becomes AA 11 04 01 followed by
        // two CRC bytes, six bytes in all.
        return buildCommandData(READ_BATTERY, (byte) 0x01);
    }

    public static byte[] readVersionCommand() {
        return buildCommandData(READ_VERSION, (byte) 0x01);
    }

    public static byte[] readModelCommand() {
        return buildCommandData(READ_MODEL, (byte) 0x01);
    }

    public static byte[] readSleepTimeCommand() {
        return buildCommandData(READ_SLEEP_TIME, (byte) 0x01);
    }

    public static byte[] writeSleepTimeCommand(byte[] hibernateTime) {
        return buildCommandData(WRITE_SLEEP_TIME, hibernateTime);
    }

    /**
     * 喷泉灯
     */
    public static byte[] readFountainRhythm() {
        return buildCommandData(READ_FOUNTAIN_RHYTHM, (byte) 0x01);
    }

    /**
     * 写喷泉灯
     */
    public static byte[] writeFountainRhythm(byte[] rhythm) {
        return buildCommandData(WRITE_FOUNTAIN_RHYTHM, rhythm);
    }

    /**
     * 读取耳功能
     */
    public static byte[] readEarFunction() {
        return buildCommandData(READ_EAR_FUNCTION, (byte) 0x01);
    }

    /**
     * 写耳功能
     */
    public static byte[] writeEarFunction(byte[] data) {
        return buildCommandData(WRITE_EAR_FUNCTION, data);
    }

    /**
     * 读取话筒模式
     */
    public static byte[] readMicrophoneModel() {
        return buildCommandData(READ_MICROPHONE, (byte) 0x01);
    }


    /**
     * 写取话筒模式
     */
    public static byte[] writeMicrophoneModel(byte model) {
        return buildCommandData(WRITE_MICROPHONE, model);
    }

    /**
     * 读取ANC模式
     */
    public static byte[] readAnc() {
        return buildCommandData(READ_ANC, (byte) 0x01);
    }

    /**
     * 写取ANC模式
     */
    public static byte[] writeAnc(byte model) {
        return buildCommandData(WRITE_ANC, model);
    }

    /**
     * 读取环境声模式
     */
    public static byte[] readAmbientSound() {
        return buildCommandData(READ_AMBIENT_SOUND, (byte) 0x01);
    }

    /**
     * 写环境声模式
     */
    public static byte[] writeAmbientSound(byte model) {
        return buildCommandData(WRITE_AMBIENT_SOUND, model);
    }

    /**
     * 写灯模式
     */
    public static byte[] writeLightMode(byte[] model) {
        return buildCommandData(WRITE_LIGHT_MODE, model);
    }

    /**
     * 读灯模式
     */
    public static byte[] readLightMode() {
        return buildCommandData(READ_LIGHT_MODE, (byte) 0x01);
    }

    /**
     * 读灯开关
     */
    public static byte[] readLightSwitch() {
        return buildCommandData(READ_LIGHT_SWITCH, (byte) 0x01);
    }

    /**
     * 写灯开关
     */
    public static byte[] writeLightSwitch(byte[] model) {
        return buildCommandData(WRITE_LIGHT_SWITCH, model);
    }

    /**
     * 读语音
     */
    public static byte[] readVoiceReminder() {
        return buildCommandData(READ_VOICE_REMINDER, (byte) 0x01);
    }

    /**
     * 写读语音
     */
    public static byte[] writeVoiceReminder(byte[] model) {
        return buildCommandData(WRITE_VOICE_REMINDER, model);
    }

    /**
     * 复位
     */
    public static byte[] writeResetCommand() {
        return buildCommandData(WRITE_RESET, (byte) 0x01);
    }


    /**
     * 修改蓝牙名称
     */
    public static byte[] writeDeviceNameCommand(byte[] deviceName) {
        return buildCommandData(WRITE_DEVICE_NAME, deviceName);
    }

    /**
     * 读设备音量
     */
    public static byte[] readDeviceVolumeCommand() {
        return buildCommandData(READ_VOLUME, (byte) 0x01);
    }

    /**
     * 写设备音量
     */
    public static byte[] writeDeviceVolumeCommand(byte deviceVolume) {
        return buildCommandData(WRITE_VOLUME, deviceVolume);
    }

    /**
     * 发送OTA指令
     * 读OTAPermission
     */
    public static byte[] readOTAPermissionCommand() {
        return buildCommandData(READ_OTA_PERMISSION, (byte) 0x01);
    }

    /**
     * 读EQ
     */
    public static byte[] readEQCommand() {
        return buildCommandData(READ_EQ, (byte) 0x01);
    }

    /**
     * 读取是否入水
     */
    public static byte[] readIntoWaterCommand() {
        return buildCommandData(READ_INTO_WATER, (byte) 0x01);
    }


    /**
     * 写EQ
     * band 段号 1 - 10
     * dB 原本使用 + 12 转为byte
     */

    public static byte[] writeSingleEQCommand(int db, byte eqModel, long fc, int band) {

        // EQ type 0 selects CalcEQCoef and any other value selects PeakingEQ. Both use 44.1 kHz
        // and Q 0.707, and the returned array goes into the payload as is.
        byte[] coef = SppDeviceInfo.getInstance().getEqType() == 0 ?
                EQUtil.CalcEQCoef(44100.0, db, fc, 0.707f) :
                EQUtil.PeakingEQ(44100.0f, db, fc, 0.707f);

        // The gain is shifted by 12 before narrowing, so -12 dB is sent as 0, 0 dB as 12 and +12
        // dB as 24. The coefficients above use the unshifted value.
        db += 12;
        return writeEQCommand(eqModel, band, (byte) (db & 0xFF), coef);
    }

    public static byte[] writeEQCommand(byte eqModel, int band, byte dB, byte[] coef) {
        // Four fixed bytes plus the coefficients: with the 20 zero bytes used for presets and EQ
        // off, the payload is 24 bytes.
        byte[] payload = new byte[4 + coef.length];
        payload[0] = SppDeviceInfo.getInstance().getEqType();
        payload[1] = eqModel;
        // Band 1 gives 0xA1-1 = 0xA0, band 10 gives 0xA9, and the band 0 used for presets gives
        // 0x9F. For bands 0 to 15, the OR acts as an addition to 0xA0.
        payload[2] = (byte) ((0xa0 | band) - 1);
        payload[3] = dB;
        System.arraycopy(coef, 0, payload, 4, coef.length);
        return buildCommandData(WRITE_EQ, payload);
    }

    public static String checkDataValid(byte[] data) {
        // Checks run in order, and the message of the first failing one is returned. DeviceManager
        // only tests whether the result is empty.
        if (null == data || data.length <= 2)
            return "byte is null or too short";

        // Five bytes is the smallest frame: header, command, length and two CRC bytes.
        if (data.length < 5 || data[0] != DEVICE_TO_APP) {
            return "Data size or protocol header does not meet the protocol specification";
        }

        // The length byte counts everything but the first two bytes, as buildCommandData writes
        // it, so a six-byte frame must carry 4.
        if (data[2] != (data.length - 2)) {
            return "Data size does not meet the protocol specification";
        }

        byte[] doubleCheck = getShortToByte(BlockUtil.crc16Check(data));
        // The last byte must match the CRC's high byte and the one before it the low byte, the
        // same order buildCommandData writes.
        if (data[data.length - 1] != doubleCheck[0] || data[data.length - 2] != doubleCheck[1]) {
            return "CRC 16 double byte check error";
        }
        // An empty string, not null, signals a valid frame.
        return "";
    }


    public static byte[] buildCommandData(int cmd, byte... param) {
        // Five bytes of framing wrap the parameters, so a one-byte parameter gives a six-byte
        // frame.
        byte[] command = new byte[5 + param.length];
        command[0] = APP_TO_DEVICE;
        command[1] = (byte) cmd;
        command[2] = (byte) (command.length - 2);
        System.arraycopy(param, 0, command, 3, param.length);
        // The CRC is computed while the last two bytes are still zero. Its low byte is then
        // written at length-2 and its high byte at length-1.
        byte[] doubleCheck = getShortToByte(BlockUtil.crc16Check(command));
        command[command.length - 2] = doubleCheck[1];
        command[command.length - 1] = doubleCheck[0];
        return command;
    }


    private static byte[] getShortToByte(int value) {
        byte[] bytes = new byte[2];
        // Splits the low 16 bits high byte first: 0x1234 gives {0x12, 0x34}, and any higher bits
        // are dropped.
        bytes[0] = (byte) ((value >> 8) & 0xFF);
        bytes[1] = (byte) (value & 0xFF);
        return bytes;
    }
}
