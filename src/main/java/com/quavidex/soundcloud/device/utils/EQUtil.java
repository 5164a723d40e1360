/*
 * Turns a filter setting (sample rate, gain in dB, centre frequency, Q) into five fixed-point
 * biquad coefficients packed as 20 bytes, each int written highest byte first, and defines the EQ
 * preset byte codes. PeakingEQ scales by 2^27 and packs the results without clamping. CalcEQCoef
 * runs the band-pass routine at a scale of 2^20, reorders its five values, saturates each to the
 * 22-bit signed range, and then packs them through getBytes.
 */
package com.quavidex.soundcloud.device.utils;

public class EQUtil {
    public static final byte BT_CLOSE_EQ = (byte) 0x82;
    public static final byte Reset = (byte) 0x81;
    public static final byte Customize = (byte) 0x80;
    public static final byte EQ_CLOSE = (byte) 0x0;
    public static final byte Popular = (byte) 0x1;
    public static final byte Dance = (byte) 0x2;
    public static final byte Rock = (byte) 0x3;
    public static final byte Classical = (byte) 0x4;
    public static final byte Vocals = (byte) 0x5;
    public static final byte Bass = (byte) 0x6;
    public static final byte Soft = (byte) 0x7;

    private static final double PI = 3.1415926535897;
    private static final double cEqAmpEnhanced = 1048576.0;
    private static final int AUD_PRE_EQU_NUM = 10;
    private static final int AUD_EQU_NUM = 5;

    /**
     * Peaking filter coefficients, scaled by 2^27.
     *
     * @param fs 输入音乐采样率
     * @param G  增益 (dB)
     * @param fc 中心频率
     * @param Q  品质因数
     */
    public static byte[] PeakingEQ(float fs, float G, float fc, float Q) {
        double A, w0, cosw0, alpha, alphaA, twoCos, alphaDivA, norm, scale;

        // A is 10^(G/40): G = 6 gives about 1.413, and G = 0 gives exactly 1.
        A = Math.sqrt(Math.pow(10, (G / 20)));
        w0 = 2 * PI * fc / fs;
        cosw0 = Math.cos(w0);
        alpha = Math.sin(w0) / (Q * 2);
        alphaA = alpha * A;
        twoCos = -2.0 * cosw0;
        alphaDivA = alpha / A;
        norm = 1.0 / (alphaDivA + 1.0);
        // 2^27 = 134217728. With G = 0, A = 1 and alphaA = alphaDivA = alpha, so the third entry
        // is exactly 134217728 and the second and fifth are ∓(1−alpha)/(1+alpha)·2^27. With fc =
        // fs/4, cosw0 is 0, so the first and fourth entries are 0.
        scale = 128 * 1024 * 1024;

        // Java clamps a double outside the int range to Integer.MIN_VALUE or MAX_VALUE when
        // casting, so very large gains saturate here instead of wrapping.
        int[] parms = {
                (int) (-twoCos * norm * scale),
                (int) (-(1.0 - alphaDivA) * norm * scale),
                (int) ((alphaA + 1.0) * norm * scale),
                (int) (twoCos * norm * scale),
                (int) ((1.0 - alphaA) * norm * scale)};

        return getBytes(parms);
    }

    public static byte[] CalcEQCoef(double GlobalSR, double Gain, double cFreq, double Q) {
        // Always passes type 0, so only the band-pass routine runs through this entry point.
        return CalcEQCoef(1, 0, GlobalSR, Gain, cFreq, Q);
    }

    /**
     * type---0/1/2 BPF/HPF/LPF
     */
    private static byte[] CalcEQCoef(int enable, int type, double GlobalSR, double Gain, double cFreq, double Q) {
        int[] coef = new int[5];
        int index;
        int[] dspCoef = new int[5];

        // These are three separate checks; a type outside 0 to 2 leaves coef as all zeros, and the
        // result is 20 zero bytes.
        if (type == 0) {
            Calc_EQ_Coef_BPF(coef, Gain, cFreq, Q, GlobalSR);
        }
        if (type == 1) {
            Calc_EQ_Coef_HPF(coef, Gain, cFreq, Q, GlobalSR);
        }
        if (type == 2) {
            Calc_EQ_Coef_LPF(coef, Gain, cFreq, Q, GlobalSR);
        }

        index = 0;
        dspCoef[index++] = f_sat22(coef[3]); // b1
        dspCoef[index++] = f_sat22(coef[4]); // b2
        dspCoef[index++] = f_sat22(coef[0]); // a0
        dspCoef[index++] = f_sat22(coef[1]); // a1
        dspCoef[index++] = f_sat22(coef[2]); // a2

        return getBytes(dspCoef);
    }

    /**
     * Limits din to ±2097151. For example, 3000000 becomes 2097151 and −3000000 becomes −2097151;
     * min is 0xffe00001, which is one above −2^21.
     */
    static int f_sat22(int din) {
        int dins, max, min;
        dins = din;
        max = 0x001fffff;
        min = 0xffe00001;
        if (dins > max) dins = max;
        else if (dins < min) dins = min;
        return dins;
    }

    private static void Calc_EQ_Coef_BPF(int coef[], double gain, double fc, double Q, double Fs) {
        double K, K2, V, KdivQ, VKdivQ, norm;
        // single-precision pi
        K = Math.tan(3.141592502593994 * fc / Fs);
        // K = tan(π·fc/Fs). With fc = Fs/4, K = 1 and K2 = 1, so coef[1] and coef[3] come out 0.
        K2 = K * K;
        // A boost puts V in the coef[0] and coef[2] numerators. A cut moves V·K/Q into norm and
        // coef[4], so the same Q and fc give a mirrored response.
        if (gain > 0)        //Gain>1
        {
            V = Math.pow(10.0, gain / 20.0);
            KdivQ = 1.0 / Q * K;
            norm = cEqAmpEnhanced / (KdivQ + 1.0 + K2);
            VKdivQ = V * KdivQ;
            coef[0] = (int) ((VKdivQ + 1.0 + K2) * norm);
            coef[1] = (int) ((K2 - 1.0) * 2.0 * norm);
            coef[2] = (int) ((1.0 - VKdivQ + K2) * norm);
            coef[3] = coef[1];
            coef[4] = (int) (norm * (1.0 - KdivQ + K2));
        } else if (gain < 0)        //Gain<1
        {
            V = Math.pow(10.0, -gain / 20.0);
            KdivQ = 1.0 / Q * K;
            VKdivQ = V * KdivQ;
            norm = cEqAmpEnhanced / (VKdivQ + 1.0 + K2);
            coef[0] = (int) ((KdivQ + 1.0 + K2) * norm);
            coef[1] = (int) ((K2 - 1.0) * 2.0 * norm);
            coef[2] = (int) ((1.0 - KdivQ + K2) * norm);
            coef[3] = coef[1];
            coef[4] = (int) (norm * (1.0 - VKdivQ + K2));
        } else {
            // With zero gain the filter passes audio through unchanged. After CalcEQCoef reorders
            // the values, the third int is 1048576, written as the bytes 00 10 00 00, and the
            // other four ints are 0.
            coef[0] = (int) cEqAmpEnhanced;
            coef[1] = 0;
            coef[2] = 0;
            coef[3] = 0;
            coef[4] = 0;
        }

        return;
    }

    private static void Calc_EQ_Coef_HPF(int coef[], double gain, double fc, double Q, double Fs) {
        double K, K2, sqrt2K, V, sqrt2VK, VK2, norm;
        // single-precision pi
        K = Math.tan(3.141592502593994 * fc / Fs);
        K2 = K * K;
        sqrt2K = Math.sqrt(2.0) * K;
        // Same boost and cut split as the band-pass routine, but √2·K takes the place of K/Q, so Q
        // does not affect the shape here.
        if (gain > 0)        //Gain>1
        {
            V = Math.pow(10.0, gain / 20.0);
            sqrt2VK = Math.sqrt(V * 2.0) * K;
            norm = cEqAmpEnhanced / (sqrt2K + 1.0 + K2);
            VK2 = V * K2;
            coef[0] = (int) ((sqrt2VK + 1.0 + VK2) * norm);
            coef[1] = (int) ((VK2 - 1.0) * 2.0 * norm);
            coef[2] = (int) ((1.0 - sqrt2VK + VK2) * norm);
            coef[3] = (int) ((K2 - 1.0) * 2.0 * norm);
            coef[4] = (int) (norm * (1.0 - sqrt2K + K2));
        } else if (gain < 0)        //Gain<1
        {
            V = Math.pow(10.0, -gain / 20.0);
            sqrt2VK = Math.sqrt(V * 2.0) * K;
            VK2 = V * K2;
            norm = cEqAmpEnhanced / (sqrt2VK + 1.0 + VK2);
            coef[0] = (int) ((sqrt2K + 1.0 + K2) * norm);
            coef[1] = (int) ((K2 - 1.0) * 2.0 * norm);
            coef[2] = (int) ((1.0 - sqrt2K + K2) * norm);
            coef[3] = (int) ((VK2 - 1.0) * 2.0 * norm);
            coef[4] = (int) (norm * (1.0 - sqrt2VK + VK2));
        } else {
            coef[0] = (int) cEqAmpEnhanced;
            coef[1] = 0;
            coef[2] = 0;
            coef[3] = 0;
            coef[4] = 0;
        }

        return;
    }

    private static void Calc_EQ_Coef_LPF(int coef[], double gain, double fc, double Q, double Fs) {
        double K, K2, sqrt2K, V, sqrt2VK, sqrt2divVK, K2divV, norm;
        // single-precision pi
        K = Math.tan(3.141592502593994 * fc / Fs);
        K2 = K * K;
        sqrt2K = Math.sqrt(2.0) * K;
        // In a boost, V scales only the coef[0] to coef[2] terms, while norm, coef[3] and coef[4]
        // depend on K alone.
        if (gain > 0.0)        //Gain>1
        {
            V = Math.pow(10.0, gain / 20.0);
            sqrt2VK = Math.sqrt(V * 2.0) * K;
            norm = cEqAmpEnhanced / (sqrt2K + 1.0 + K2);
            coef[0] = (int) ((V + sqrt2VK + K2) * norm);
            coef[1] = (int) ((K2 - V) * 2.0 * norm);
            coef[2] = (int) ((V - sqrt2VK + K2) * norm);
            coef[3] = (int) ((K2 - 1.0) * 2.0 * norm);
            coef[4] = (int) (norm * (1.0 - sqrt2K + K2));
        } else if (gain < 0)        //Gain<1
        {
            V = Math.pow(10.0, -gain / 20.0);
            sqrt2divVK = Math.sqrt(2.0 / V) * K;
            norm = cEqAmpEnhanced / (Math.sqrt(V * 2.0) * K + V + K2);
            coef[0] = (int) ((sqrt2K + 1.0 + K2) * norm);
            coef[1] = (int) ((K2 - 1.0) * 2.0 * norm);
            coef[2] = (int) (norm * (1.0 - sqrt2K + K2));
            K2divV = K2 / V;
            norm = cEqAmpEnhanced / (sqrt2divVK + 1.0 + K2divV);
            coef[4] = (int) ((K2divV - 1.0) * 2.0 * norm);
            coef[5] = (int) (norm * (1.0 - sqrt2divVK + K2divV));
        } else {
            coef[0] = (int) cEqAmpEnhanced;
            coef[1] = 0;
            coef[2] = 0;
            coef[3] = 0;
            coef[4] = 0;
        }
        return;
    }


    private static byte[] getBytes(int[] data) {
        // Each int takes four bytes, so five coefficients give 20 bytes.
        byte[] bytes = new byte[data.length * 4];
        for (int i = 0; i < data.length; i++) {
            byte[] intByte = intToByte(data[i]);// big-endian: highest byte first
            bytes[i * 4] = intByte[3];
            bytes[i * 4 + 1] = intByte[2];
            bytes[i * 4 + 2] = intByte[1];
            bytes[i * 4 + 3] = intByte[0];
        }
        return bytes;
    }

    private static byte[] intToByte(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Takes the low byte and then shifts. >>= is arithmetic, so a negative value fills
            // with ones, but only four bytes are kept. For example, 1048576 gives {00, 00, 10,
            // 00}, lowest byte first.
            bytes[i] = Integer.valueOf(value & 0xff).byteValue();
            value >>= 8;
        }
        return bytes;
    }


}
