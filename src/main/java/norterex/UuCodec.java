/*
 * Encodes bytes as text: the decimal length, a semicolon, then four printable characters per three
 * bytes, each holding six bits offset by 32. The stored length lets decode drop the zero padding
 * of the last group.
 */
package norterex;

public class UuCodec {
    public static String encode(byte[] data) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(data.length);
        stringBuffer.append(";");
        for (int i = 0; i < data.length; i += 3) {
            // A final partial group is padded with zero bytes; the single byte 0x41 encodes as
            // 1;00 followed by two spaces.
            encodeGroup(stringBuffer, data, i);
        }
        return stringBuffer.toString();
    }

    /**
     *
     * @param str int length + ";" + uudata
     */
    public static byte[] decode(String str) {
        if (str == null||str.length() == 0)
            return new byte[0];
        int msgLen = 0;
        int first = str.indexOf(';');
        try {
            // A length that is not a number is logged and yields an empty array.
            msgLen = Integer.parseInt(str.substring(0, first));
        }catch (NumberFormatException ex){
            Preconditions.logError("UUDECODE: " + ex.getMessage());
            return new byte[0];
        }
        // Bytes beyond the decoded data stay zero.
        byte[] result = new byte[msgLen];
        byte[] encoded = str.substring(first+1).getBytes();

        Preconditions.checkArgument(encoded.length % 4 == 0, "Bad UUEncoding."); //$NON-NLS-1$
        for (int index = 0, offset = 0; index < encoded.length; index += 4, offset += 3)
            decodeGroup(encoded, result, index, offset);
        return result;
    }

    private static void encodeGroup(StringBuffer sb, byte[] bytes,
                                    int start) {
        byte pad = 0;
        byte b0 = start < bytes.length ? bytes[start] : pad;
        byte b1 = start + 1 < bytes.length ? bytes[start + 1] : pad;
        byte b2 = start + 2 < bytes.length ? bytes[start + 2] : pad;
        // Masks strip the sign bits that byte-to-int widening brings in, so byte 0xFF gives c1 =
        // 63.
        int c1 = (b0 >>> 2) & 0x3f;
        int c2 = (b0 << 4) & 0x30 | (b1 >>> 4) & 0x0f;
        int c3 = (b1 << 2) & 0x3c | (b2 >>> 6) & 0x03;
        int c4 = b2 & 0x3f;
        sb.append((char)(c1 + 32));
        sb.append((char)(c2 + 32));
        sb.append((char)(c3 + 32));
        sb.append((char)(c4 + 32));
    }

    private static void decodeGroup(byte[] in, byte[] out, int ii, int oi) {
        byte b0 = (byte)((in[ii + 0] - 32) & 0x3f);
        byte b1 = (byte)((in[ii + 1] - 32) & 0x3f);
        byte b2 = (byte)((in[ii + 2] - 32) & 0x3f);
        byte b3 = (byte)((in[ii + 3] - 32) & 0x3f);
        int o0 = ((b0 << 2) & 0xfc) | ((b1 >>> 4) & 0x03);
        int o1 = ((b1 << 4) & 0xf0) | ((b2 >>> 2) & 0x0f);
        int o2 = ((b2 << 6) & 0xc0) | (b3 & 0x3f);
        // Index checks discard decoded padding bytes past msgLen.
        if (oi < out.length) out[oi] = (byte)(o0 & 0xff);
        if (oi + 1 < out.length) out[oi + 1] = (byte)(o1 & 0xff);
        if (oi + 2 < out.length) out[oi + 2] = (byte)(o2 & 0xff);
    }
}
