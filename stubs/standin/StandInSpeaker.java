// Stand-in for the Bluetooth speaker/headset at the far end of the app's SPP (RFCOMM) link, which
// can't be had here. It speaks the device side of the app's protocol over a stream pair: AA/BB
// frames with a CRC-16/MODBUS (low byte first) and the raw OTA frames; it keeps its own settings.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32C;

/**
 * Reads the app's bytes in serve, growing a buffer and cutting it into frames by frameLength, then
 * hands each frame to handle. handle is synchronized and also serves push, so unasked reports
 * never interleave with answers. A checked AA frame either reads a setting, which is answered with
 * a BB frame, or writes one, which gets no answer. The handshake only sets connected when command
 * 0x01 echoes the model followed by the challenge bytes from the last 0x00, transformed as the
 * code requires. Other frame types run the OTA sequence: 0x03 sizes the image, 0x05 blocks fill
 * it, 0x07 checks coverage, the header and the CRC-32C, and 0x0B adopts the new version.
 */
public class StandInSpeaker {
    public static final int OTA_BLOCK = 200;
    public volatile String model;
    public volatile String name;
    public volatile String version;
    public volatile int battery = 85;
    public volatile int volume, sleepSet, lightMode, lightSwitch, voiceReminder, rhythm, inWater;
    public volatile int eqOn, eqType, eqMode;
    public volatile int anc, ambient, microphone;
    public final int[] eqGains = new int[10];
    public volatile byte[] earKeys = new byte[4];
    public volatile long sleepSince;
    public volatile boolean connected;
    public volatile boolean refuseHandshake;
    public volatile int otaPermission = 1;
    private final byte[] challenge = new byte[2];
    private byte[] otaHeader, image;
    private BitSet received;
    /** Addresses of the OTA blocks of the last transfer, in the order they came. */
    public final List<Integer> otaBlocks = new CopyOnWriteArrayList<>();
    private String nextVersion;
    private OutputStream out;

    public StandInSpeaker(String model, String name, int firmwareVersion) {
        this.model = model;
        this.name = name;
        this.version = model + "_V1_V" + firmwareVersion;
        reset();
    }

    /** Factory settings. */
    private synchronized void reset() {
        volume = 8;
        sleepSet = 0;
        lightMode = 1;
        lightSwitch = 1;
        voiceReminder = 1;
        rhythm = 1;
        inWater = 0;
        eqOn = 1;
        eqType = 0;
        eqMode = 1;
        Arrays.fill(eqGains, 12);
        anc = 0;
        ambient = 0;
        microphone = 0;
        earKeys = new byte[]{1, 2, 3, 4};
    }

    /** Answers the app until its side of the link closes. */
    public void serve(InputStream in, OutputStream out) {
        this.out = out;
        connected = false;
        byte[] buf = new byte[4096];
        int have = 0;
        try {
            int n;
            while ((n = in.read(buf, have, buf.length - have)) >= 0) {
                have += n;
                int used;
                while ((used = frameLength(buf, have)) > 0 && used <= have) {
                    handle(Arrays.copyOf(buf, used));
                    System.arraycopy(buf, used, buf, 0, have - used);
                    have -= used;
                }
                if (used < 0) {
                    have = 0;
                }
                if (have == buf.length) {
                    buf = Arrays.copyOf(buf, buf.length * 2);
                }
            }
        } catch (IOException e) {
            // the app closed the link
        }
        connected = false;
    }

    /** Length of the frame at the start of b, 0 if its length is not known yet, -1 if it is no frame. */
    private static int frameLength(byte[] b, int have) {
        if (have < 1) return 0;
        int type = b[0] & 0xFF;
        if (type == 0xAA) return have < 3 ? 0 : (b[2] & 0xFF) + 2;
        if (type == 1 || type == 3 || type == 5 || type == 7 || type == 0x0A || type == 0x0B) {
            return have < 4 ? 0 : 4 + ((b[2] & 0xFF) | (b[3] & 0xFF) << 8);
        }
        return -1;
    }

    public static int crc16(byte[] f, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= f[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    private synchronized void handle(byte[] f) throws IOException {
        if ((f[0] & 0xFF) != 0xAA) {
            ota(f);
            return;
        }
        int crc = crc16(f, f.length - 2);
        if (f.length < 5 || (f[f.length - 2] & 0xFF) != (crc & 0xFF) || (f[f.length - 1] & 0xFF) != crc >> 8) {
            return;
        }
        int cmd = f[1] & 0xFF;
        byte[] p = Arrays.copyOfRange(f, 3, f.length - 2);
        int v = p.length > 0 ? p[0] & 0xFF : 0;
        byte[] m = model.getBytes(StandardCharsets.US_ASCII);
        switch (cmd) {
            case 0x02: reply(cmd, m); break;
            case 0x00:
                new SecureRandom().nextBytes(challenge);
                reply(cmd, concat(m, challenge));
                break;
            case 0x01:
                connected = !refuseHandshake && p.length == m.length + 2 && Arrays.equals(Arrays.copyOf(p, m.length), m)
                        && p[m.length] == (byte) (challenge[0] ^ 0x24) && p[m.length + 1] == (byte) (challenge[1] ^ 0x4B);
                reply(cmd, connected ? 0 : 1);
                break;
            case 0x16: reply(cmd, version.getBytes(StandardCharsets.US_ASCII)); break;
            case 0x11: reply(cmd, battery); break;
            case 0x14: reply(cmd, volume); break;
            case 0x15: volume = Math.min(v, 16); break;
            case 0x13:
                name = new String(p, StandardCharsets.UTF_8);
                reply(cmd, 1);
                break;
            case 0x17: reset(); break;
            case 0x1B:
                int left = sleepSet == 0 ? 0 : Math.max(0, sleepSet - (int) ((System.currentTimeMillis() - sleepSince) / 60000));
                reply(cmd, sleepSet, sleepSet >> 8, left, left >> 8);
                break;
            case 0x1A:
                sleepSet = v | (p[1] & 0xFF) << 8;
                sleepSince = System.currentTimeMillis();
                break;
            case 0xA3: reply(cmd, rhythm); break;
            case 0xA4: rhythm = v; break;
            case 0xAF: reply(cmd, inWater); break;
            case 0xA5: reply(cmd, lightMode); break;
            case 0xA6: lightMode = v; break;
            case 0xA7: reply(cmd, lightSwitch); break;
            case 0xA8: lightSwitch = v; break;
            case 0x1D: reply(cmd, voiceReminder); break;
            case 0x1E: voiceReminder = v; break;
            case 0x18:
                byte[] eq = new byte[13];
                eq[0] = (byte) eqOn;
                eq[1] = (byte) eqType;
                eq[2] = (byte) eqMode;
                for (int i = 0; i < 10; i++) eq[3 + i] = (byte) eqGains[i];
                reply(cmd, eq);
                break;
            case 0x19:
                eqType = v;
                eqOn = p[1] == 0 ? 0 : 1;
                if (p[1] != 0) eqMode = p[1] & 0xFF;
                int band = (p[2] & 0xFF) - 0xA0;
                if (band >= 0 && band < 10) eqGains[band] = p[3] & 0xFF;
                break;
            case 0x20: reply(cmd, otaPermission); break;
            case 0xA9: reply(cmd, earKeys); break;
            case 0xAA: earKeys = Arrays.copyOf(p, 4); break;
            case 0xAB: reply(cmd, microphone); break;
            case 0xAC: microphone = v; break;
            case 0xAD: reply(cmd, anc); break;
            case 0xAE: anc = v; break;
            case 0xA1: reply(cmd, ambient); break;
            case 0xA2: ambient = v; break;
            default: break;
        }
    }

    /** The raw OTA exchange: type, seq, length (LE), payload. */
    private void ota(byte[] f) throws IOException {
        byte seq = f[1];
        switch (f[0]) {
            case 0x01:
                send(new byte[]{0x02, seq, 7, 0, 0, 0, 0, 0, 0, 0, 1});
                break;
            case 0x03:
                otaHeader = Arrays.copyOfRange(f, 4, 36);
                long len = le32(otaHeader, 4);
                boolean ok = len > 32 && len <= 16 * 1024 * 1024;
                image = ok ? new byte[(int) len] : null;
                received = new BitSet();
                otaBlocks.clear();
                nextVersion = null;
                byte[] r = {0x04, seq, 0x0B, 0, (byte) (ok ? 0 : 1), 0, 0, 0, 0,
                        (byte) len, (byte) (len >> 8), (byte) (len >> 16), (byte) (len >> 24),
                        (byte) OTA_BLOCK, (byte) (OTA_BLOCK >> 8)};
                send(r);
                break;
            case 0x05:
                int addr = (int) le32(f, 4);
                int n = f.length - 8;
                otaBlocks.add(addr);
                if (image != null && addr >= 0 && addr + n <= image.length) {
                    System.arraycopy(f, 8, image, addr, n);
                    received.set(addr, addr + n);
                }
                break;
            case 0x07:
                boolean good = image != null && received.nextClearBit(0) >= image.length
                        && Arrays.equals(Arrays.copyOf(image, 32), otaHeader) && crcOk(image);
                if (good) nextVersion = model + "_V1_V" + le32(otaHeader, 8);
                send(new byte[]{0x08, seq, 1, 0, (byte) (good ? 0 : 1)});
                break;
            case 0x0B:
                if (nextVersion != null) version = nextVersion;
                nextVersion = null;
                image = null;
                break;
            default:
                break;
        }
    }

    private static boolean crcOk(byte[] img) {
        CRC32C c = new CRC32C();
        c.update(img, 16, img.length - 16);
        return c.getValue() == le32(img, 0);
    }

    private static long le32(byte[] b, int o) {
        return (b[o] & 0xFFL) | (b[o + 1] & 0xFFL) << 8 | (b[o + 2] & 0xFFL) << 16 | (b[o + 3] & 0xFFL) << 24;
    }

    /**
     * A firmware image in the form this stand-in takes: CRC-32C of bytes 16.. at 0, the length
     * at 4 and the version number at 8 (little-endian), then a body.
     */
    public static byte[] firmware(int version, int length) {
        byte[] img = new byte[length];
        for (int i = 16; i < length; i++) img[i] = (byte) (i * 31 + version);
        for (int i = 0; i < 4; i++) {
            img[4 + i] = (byte) (length >> 8 * i);
            img[8 + i] = (byte) (version >> 8 * i);
        }
        CRC32C c = new CRC32C();
        c.update(img, 16, length - 16);
        long v = c.getValue();
        for (int i = 0; i < 4; i++) img[i] = (byte) (v >> 8 * i);
        return img;
    }

    /** Tells the app, unasked, what it would be told on reading cmd (as after a change on the device itself). */
    public synchronized void push(int cmd) throws IOException {
        byte[] f = {(byte) 0xAA, (byte) cmd, 4, 1, 0, 0};
        int crc = crc16(f, 4);
        f[4] = (byte) crc;
        f[5] = (byte) (crc >> 8);
        handle(f);
    }

    private void reply(int cmd, int... values) throws IOException {
        byte[] p = new byte[values.length];
        for (int i = 0; i < p.length; i++) p[i] = (byte) values[i];
        reply(cmd, p);
    }

    private void reply(int cmd, byte[] payload) throws IOException {
        byte[] f = new byte[payload.length + 5];
        f[0] = (byte) 0xBB;
        f[1] = (byte) cmd;
        f[2] = (byte) (f.length - 2);
        System.arraycopy(payload, 0, f, 3, payload.length);
        int crc = crc16(f, f.length - 2);
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        send(f);
    }

    /** One frame per write, then a pause so the app reads it as one chunk. */
    private void send(byte[] f) throws IOException {
        out.write(f);
        out.flush();
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
