package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords and signed phone payloads before they are sent: RSA with the login
 * service's public key, Base64 without line breaks.
 */
public class Encryptor {
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwbb/W3EWu84Om9hFAS/xXYJxQ8JzRJtok2NV6/Yq+hdBaZgkV7FJRJFBWEDBrbJQYw+zJUgcUXb1lGdJgDwzGJIQRUmFfiTL7nlmpY12koUAA8Vn0xH8uRLuZgI+Ji2jAUeFafg8OyUcBYV7fTDMoOBm24JGPqzTtApmRdGTYewIDAQAB";

    public static String encrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
