/*
 * String helpers for over-the-air firmware updates. They map a two-byte code to the "h1" or "h2"
 * area, split "_V"-separated file names into model and version, and format bytes as hex.
 */
package com.quavidex.soundcloud.device.utils;

public class OTAUtils {

    public static String getDeviceArea(byte[] valueData) {
        StringBuilder codeNumbers = new StringBuilder(valueData.length);
        // Byte 1 is formatted first. For example, {0x31, 0x66} gives "6631", which maps to "h2";
        // any other code maps to "h1". At least two bytes are required.
        codeNumbers.append(String.format("%02X", valueData[1]));
        codeNumbers.append(String.format("%02X", valueData[0]));
        if ("6630".equals(codeNumbers.toString())) {
            return "h1";
        } else if ("6631".equals(codeNumbers.toString())) {
            return "h2";
        }
        return "h1";
    }

    public static String getArea(String codeNumbers) {
        if ("6630".equals(codeNumbers)) {
            return "h1";
        } else if ("6631".equals(codeNumbers)) {
            return "h2";
        }
        return "h1";
    }

    public static String getDeviceMode(String fileName) {
        // "ABC_V12_x.bin" gives "ABC"; a name without "_V" gives "".
        String[] split = fileName.split("_V");
        return split.length > 1 ? split[0] : "";
    }

    public static String getDeviceVersion(String version) {
        String[] split = version.split("_V");
        // Returns the third "_V" piece, so "A_V1_V2" gives "2"; fewer than two separators give
        // "0".
        return split.length > 2 ? split[2] : "0";
    }

    public static String getFileVersion(String fileName) {  //获取文件版本号
        String[] split = fileName.split("_V");
        if (split.length > 1) {
            // The version runs up to the next "_": "ABC_V12_x.bin" yields "12"; without one, "0".
            int versionEnd = split[1].indexOf("_");
            return versionEnd < 0 ? "0" : split[1].substring(0, versionEnd);
        }
        return "0";
    }

    public static String byteArrayToString(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte aByte : bytes) {
            // Lowercase hex without zero padding, each followed by two spaces: {0x0A, 0xFF} gives
            // "a  ff  ".
            buffer.append(Integer.toHexString(aByte & 0xFF));
            buffer.append("  ");
        }
        return buffer.toString();
    }
}
