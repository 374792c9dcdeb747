// Stand-in for the bundled player library's missing class AxisDrm.
package kr.co.tellalio.starplayer.drm;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Re-packs a downloaded stream for the offline player: a 35-byte header (magic, the two format
 * numbers, the key) followed by the stream. The format's content cipher can't be had, and nothing
 * but the engine reads packed files back, so the stand-in copies the stream bytes unchanged.
 */
public class AxisDrm {
    public static final int HEADER_SIZE = 35;
    private static final byte[] MAGIC = {'A', 'X', 'I', 'S', 'D', 'R', 'M'};
    private static final int KEY_SIZE = 16;

    private byte[] mKey;
    private final int mVersion;
    private final int mType;

    public AxisDrm(byte[] key, String contentId, int version, int type) {
        mKey = key.clone();
        mVersion = version;
        mType = type;
    }

    /**
     * Whether a stream's first bytes are already a packed header, so that it needs no re-pack.
     */
    public static boolean prePackaging(byte[] lead) {
        return lead.length >= MAGIC.length && Arrays.equals(Arrays.copyOf(lead, MAGIC.length), MAGIC);
    }

    public static byte[] generateKey() {
        byte[] key = new byte[KEY_SIZE];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public void writeHeader(OutputStream out, byte[] key) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        System.arraycopy(MAGIC, 0, header, 0, MAGIC.length);
        header[7] = (byte) mVersion;
        header[8] = (byte) mType;
        header[9] = (byte) key.length;
        System.arraycopy(key, 0, header, 10, Math.min(key.length, HEADER_SIZE - 10));
        out.write(header);
    }

    /**
     * Packs len bytes of buf that sit at offset in the stream; they stay as they are (see above).
     */
    public void encrypt(long offset, byte[] buf, int len) {
        if (mKey == null) throw new IllegalStateException("AxisDrm already disposed");
    }

    /**
     * Wipes the key; the packer can't be used afterwards.
     */
    public void despose() {
        if (mKey != null) Arrays.fill(mKey, (byte) 0);
        mKey = null;
    }
}
