// Stand-in for the bundled player library's missing class CipherCtrl.
package kr.co.tellalio.crypto;

public class CipherCtrl {

    /**
     * Decrypts a content URL with the licence key. The cipher belongs to the DRM format and only a
     * certified licence gives a working key; the licence server refuses every key, so no URL
     * decrypts: the answer is null, which callers report as onURLParseError.
     */
    public static String getDecryptedString(String encrypted, String licenseKey) {
        return null;
    }
}
