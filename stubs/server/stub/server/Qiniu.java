/*
 * Signs and checks upload tokens in Qiniu's token form and supplies the SHA-1, MD5, hex and
 * URL-safe Base64 helpers the stub uses; unlike a real Qiniu account, the key pair and bucket are
 * fixed constants.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Qiniu cloud-storage side of the stub: upload tokens in Qiniu's form
 * (accessKey:urlsafe-base64(hmac-sha1(encodedPolicy)):encodedPolicy, the policy JSON holding "scope" and
 * "deadline") and their check on upload, plus the digests the stub uses.
 */
final class Qiniu {

    /**
     * Fixed credentials: any token signed with this pair passes check, whereas real Qiniu tokens
     * are signed with each account's own secret key.
     */
    static final String ACCESS_KEY = "stubAccessKey";
    static final String SECRET_KEY = "stubSecretKey";
    static final String BUCKET = "headpoint";

    private Qiniu() {
    }

    static String upToken(int deadline) {
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}";
        String encoded = b64(policy.getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmacSha1(encoded)) + ":" + encoded;
    }

    /** Null when the token may upload under key, else Qiniu's error text. */
    static String check(String token, String key) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(b64(hmacSha1(parts[2])))) {
            return "bad token";
        }
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        String deadline = policy.replaceAll(".*\"deadline\":(\\d+).*", "$1");
        if (Long.parseLong(deadline) < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        String scope = policy.replaceAll(".*\"scope\":\"([^\"]*)\".*", "$1");
        if (!scope.equals(BUCKET) && !scope.equals(BUCKET + ":" + key)) {
            return "scope doesn't match";
        }
        return null;
    }

    /** Qiniu's etag of a small file: urlsafe-base64(0x16 + sha1). */
    static String etag(byte[] data) {
        // One SHA-1 over the whole data, with prefix 0x16, for input of any size; Qiniu switches
        // to prefix 0x96 and a SHA-1 of per-4 MB-block digests for files larger than 4 MB.
        byte[] sha = sha1(data);
        byte[] tagged = new byte[sha.length + 1];
        tagged[0] = 0x16;
        System.arraycopy(sha, 0, tagged, 1, sha.length);
        return b64(tagged);
    }

    static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    static byte[] sha1(byte[] data) {
        return digest("SHA-1", data);
    }

    static byte[] md5(byte[] data) {
        return digest("MD5", data);
    }

    static String hex(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmacSha1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
