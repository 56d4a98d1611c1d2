package signature;

import com.appmattus.certificatetransparency.internal.loglist.parser.LogListJsonParserV3;
import com.appmattus.certificatetransparency.internal.loglist.parser.LogListVerifier;
import com.appmattus.certificatetransparency.internal.loglist.parser.RawLogListToLogListResultTransformer;
import com.appmattus.certificatetransparency.loglist.LogListResult;

import java.security.PublicKey;

import garmeza.CacheLoadResult;
import garmeza.LogListSuccess;
import garmeza.RawLogListResult;
import garmeza.RejectedLogList;
import garmeza.VerifiedEntry;

/**
 * Checks a loaded log list against the log-list signing key and reads it, through the
 * certificate-transparency library's own verifier and parser.
 */
public final class SignatureChecker {
    private final RawLogListToLogListResultTransformer transformer;

    public SignatureChecker(PublicKey publicKey) {
        this.transformer = new RawLogListToLogListResultTransformer(
                publicKey, new LogListVerifier(publicKey), new LogListJsonParserV3());
    }

    /**
     * A list that loaded, whose signature verifies and that reads as a log list gives a
     * VerifiedEntry; anything else gives a RejectedLogList saying why.
     */
    public CacheLoadResult verify(RawLogListResult raw) {
        if (!(raw instanceof LogListSuccess)) {
            return new RejectedLogList("Log list failed to load: " + raw);
        }
        LogListSuccess loaded = (LogListSuccess) raw;
        LogListResult result = transformer.transform(
                new com.appmattus.certificatetransparency.loglist.RawLogListResult.Success(
                        loaded.getLogList(), loaded.getSignature()));
        if (result instanceof LogListResult.Valid.Success) {
            LogListResult.Valid.Success valid = (LogListResult.Valid.Success) result;
            return new VerifiedEntry(valid.getTimestamp(), valid.getServers());
        }
        return new RejectedLogList(result.toString());
    }
}
