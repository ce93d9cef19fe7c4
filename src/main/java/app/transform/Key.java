package app.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** An object that can write its identity into a message digest. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Equal keys must write the same bytes, consistent with equals and hashCode.
     */
    void updateDigest(MessageDigest messageDigest);
    @Override boolean equals(Object o);
    @Override int hashCode();
}
