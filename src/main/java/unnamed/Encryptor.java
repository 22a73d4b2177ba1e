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
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnUv6EDVrJiHObpqKeGdKQavSj4koTjvq4nDGa5353ndDSYVRKn3Ta8BeaiYZbZ4zriV+0qIph7M6zD+yNadcLbDAYxlgxXFHmDiHM6gb1FTxAgKmcDNruuLnAPaB8RV4r76EQJSom1uzapJQ2X8eCyecnGOTXBry7gb4TtLn7vwIDAQAB";

    public static String encrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
