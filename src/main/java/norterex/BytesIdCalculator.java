package norterex;

import java.security.MessageDigest;

import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;

/**
 * The id git gives content as a blob: the SHA-1 of "blob <length>\0" and the content.
 */
final class BytesIdCalculator {
    private BytesIdCalculator() {
    }

    public static CommitId calculate(byte[] content) {
        MessageDigest digest = Constants.newMessageDigest();
        digest.update(Constants.encodedTypeString(Constants.OBJ_BLOB));
        digest.update((byte) ' ');
        digest.update(Constants.encodeASCII(content.length));
        digest.update((byte) 0);
        digest.update(content);
        return new CommitId(ObjectId.fromRaw(digest.digest()));
    }
}
