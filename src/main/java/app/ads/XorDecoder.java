package app.ads;

import java.nio.charset.StandardCharsets;

// Decodes a byte array in place by XOR with a repeating key and returns it as UTF-8 text
public final class XorDecoder {

  public static String xorBytes(byte[] s, byte[] k) {
    int sl = s.length;
    int kl = k.length;
    for (int i = 0, j = 0; i < sl; i++, j++) {
      if (j >= kl) j = 0;
      s[i] = (byte) (s[i] ^ k[j]);
    }
    return new String(s, StandardCharsets.UTF_8);
  }
}
