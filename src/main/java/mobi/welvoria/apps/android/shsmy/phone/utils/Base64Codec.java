/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables filled once in the static block. decode first strips spaces, tabs, CR and LF in
 * place, then reads groups of four characters. It returns null, rather than throwing, for
 * malformed input. encode returns null for null input.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

public final class Base64Codec {

    /**
     * Maps an ASCII code to its 6-bit value. 0xFF marks characters outside the alphabet, which
     * isBase64Char tests for. The size is 128 so that any char below 128 can be used as an index.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    /**
     * Maps a 6-bit value from 0 to 63 to its Base64 character, the inverse of DECODE_TABLE.
     */
    private static final char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        int j;

        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) 0xFF;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;

        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        // 62 的 +

        ENCODE_TABLE[62] = '+';

        // 63 的 /

        ENCODE_TABLE[63] = '/';
    }

    /**
     * 将byte[]数据编码为base64String
     * 
     * @param in
     *            要编码的byte[]类型的数据
     * 
     * @return 编码后的字符串,如果<code>in</code> 为<code>null</code>, 那么就返回<code>null</code>
     **/
    public static String encode(byte[] in) {

        if (in == null) {
            return null;
        }

        final int iLen = in.length;
        // The number of output chars that carry data. For example, 4 input bytes give (16+2)/3 =
        // 6, while oLen is ((4+2)/3)*4 = 8, so the last two slots become '='.
        final int oDataLen = (iLen * 4 + 2) / 3; // 有效输出长度
        final int oLen = ((iLen + 2) / 3) * 4; // 输出长度
        final char[] out = new char[oLen];

        int ip = 0, op = 0;
        // 3取一组数据(每组数据一共24位)
        while (ip < iLen) {

            // 取出第一字节
            final int i0 = in[ip++];

            // 如果还有字节存在，取第二字节，否则为0
            final int i1 = ip < iLen ? in[ip++] : 0;

            // 如果还有字节存在，取第三字节，否则为0
            final int i2 = ip < iLen ? in[ip++] : 0;

            final int o1 = ((i0 & 0x3) << 4) | ((i1 & 0xf0) >> 4);
            final int o2 = ((i1 & 0xf) << 2) | ((i2 & 0xc0) >> 6);
            final int o3 = i2 & 0x3F;

            // Masking after the shift keeps only the top 6 bits of the byte, even when i0 is
            // negative after sign extension.
            out[op++] = ENCODE_TABLE[i0 >> 2 & 0x3f];
            out[op++] = ENCODE_TABLE[o1];
            // op is tested against oDataLen for the third and fourth chars of each group. With 1
            // input byte, oDataLen is 2, so slots 2 and 3 become "==".
            out[op] = op < oDataLen ? ENCODE_TABLE[o2] : '=';
            op++;
            out[op] = op < oDataLen ? ENCODE_TABLE[o3] : '=';
            op++;
        }
        return new String(out);
    }

    /**
     * 移除空格
     */
    private static int compactChars(char[] value) {

        // j is the write index and never passes the read position, so compacting in place only
        // overwrites chars that have already been read.
        int j = 0;
        if (value != null) {
            for (final char i : value) {
                if (!isWhitespace(i)) {
                    value[j++] = i;
                }
            }
        }
        return j;
    }

    /**
     * 判断空格
     */
    private static boolean isWhitespace(char c) {
        if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 使用base64解码
     */
    public static byte[] decode(String value) {
        if (value == null) {
            return null;
        }
        //转为数组
        final char[] chars = value.toCharArray();
        //移除值中的空格
        final int len = compactChars(chars);

        // The length is counted after whitespace removal, so "QUJD\nRA==" has 8 significant chars.
        if (len % 4 != 0) {
            return null; // 长度必须是 4 的整数倍
        }

        // All groups except the last are decoded in the loop. The last group is handled separately
        // because it may hold padding.
        final int bLen = len / 4;

        if (bLen == 0) {
            return new byte[0];
        }

        int outIndex = 0;
        int index = 0;
        //转换后的值
        final byte[] out = new byte[bLen * 3];

        // 4个Ascii变成3个byte
        for (int i = 0; i < bLen - 1; i++) {
            final char i0 = chars[outIndex++];
            final char i1 = chars[outIndex++];
            final char i2 = chars[outIndex++];
            final char i3 = chars[outIndex++];
            if (!isBase64Char(i0) || !isBase64Char(i1) || !isBase64Char(i2) || !isBase64Char(i3)) {
                return null; //非法 base64编码串
            }
            final byte b0 = DECODE_TABLE[i0];
            final byte b1 = DECODE_TABLE[i1];
            final byte b2 = DECODE_TABLE[i2];
            final byte b3 = DECODE_TABLE[i3];

            // For example, "QUJD" gives 16, 20, 9, 3. Then 16<<2|20>>4 = 65, (20&15)<<4|9>>2 = 66,
            // and 9<<6|3 = 579, which truncates to 67, giving "ABC".
            out[index++] = (byte) (b0 << 2 | b1 >> 4);
            out[index++] = (byte) ((b1 & 0x0F) << 4 | b2 >> 2 & 0x0F);
            out[index++] = (byte) (b2 << 6 | b3);
        }

        // l1 is the index of the first char of the final group, (bLen - 1) * 4.
        final int l1 = outIndex++;

        final char i0 = chars[l1];
        final char i1 = chars[l1 + 1];
        if (!isBase64Char(i0) || !isBase64Char(i1)) {
            return null; //非法 base64编码串
        }
        final byte b0 = DECODE_TABLE[i0];
        final byte b1 = DECODE_TABLE[i1];

        final char i2 = chars[l1 + 2];
        final char i3 = chars[l1 + 3];
        // With no padding, the final group yields three full bytes and out is returned as it is.
        if (isBase64Char(i2) && isBase64Char(i3)) {

            final byte b2 = DECODE_TABLE[i2];
            final byte b3 = DECODE_TABLE[i3];

            out[index++] = (byte) (b0 << 2 | b1 >> 4);
            out[index++] = (byte) ((b1 & 0x0F) << 4 | b2 >> 2 & 0x0F);
            out[index++] = (byte) (b2 << 6 | b3);

            return out;
        }

        // "xx==" carries one byte, and the low 4 bits of the second char must be zero. For
        // example, "QQ==" gives 16 and 16; 16 & 15 = 0, so it decodes to the single byte 65.
        if (isPadding(i2) && isPadding(i3)) {

            if ((b1 & 0x0F) != 0) {
                return null;
            }
            // At this point index equals (bLen-1)*3, the slot just after the copied bytes.
            final byte[] tmp = new byte[(bLen - 1) * 3 + 1];
            System.arraycopy(out, 0, tmp, 0, (bLen - 1) * 3);
            tmp[index] = (byte) (b0 << 2 | b1 >> 4);
            return tmp;
        } else if (isBase64Char(i2) && isPadding(i3)) {
            final byte b2 = DECODE_TABLE[i2];
            if ((b2 & 0x03) != 0) {
                return null;
            }
            final byte[] tmp = new byte[(bLen - 1) * 3 + 2];
            System.arraycopy(out, 0, tmp, 0, (bLen - 1) * 3);
            tmp[index++] = (byte) (b0 << 2 | b1 >> 4);
            tmp[index] = (byte) ((b1 & 0x0F) << 4 | b2 >> 2 & 0x0F);
            return tmp;
        } else {
            return null;
        }
    }

    private static boolean isPadding(char c) {
        return (c == '=');
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test comes first, so chars above ASCII never index the 128-entry table.
        return (c < 128 && DECODE_TABLE[c] != (byte) 0xff);
    }
}
