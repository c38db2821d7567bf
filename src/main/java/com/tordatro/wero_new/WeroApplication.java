package com.tordatro.wero_new;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.ArrayUtils;
import java.nio.charset.StandardCharsets;
import unnamed.CommonUtils;
import unnamed.ValueMapper;

public final class WeroApplication extends Application {
    public static final int FLAG_NONE = 0;

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            // A SHA-256 fingerprint is 32 bytes, which is 64 hex characters. Any other configured
            // value fails before any package lookup.
            if (!Pattern.compile("[a-fA-F0-9]{64}").matcher("08f9bf097b238d5ef21b6c74b28a6fe62f4fc5d67a8047953941e9e07c51901c").matches()) {
                CommonUtils.failIllegalStateMessage("Invalid release configuration");
                return;
            }

            Signature[] current;
            // From API 28 the signing certificate API replaces the older signatures field. Either
            // source becomes an empty array when absent.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo info = pkg.signingInfo;
                current = info != null ? info.getApkContentsSigners() : null;
                if (current == null) current = new Signature[0];
            } else {
                PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                current = pkg.signatures == null ? new Signature[0] : pkg.signatures;
            }

            // Both zero signers and multiple signers are rejected.
            if (current.length != 1) {
                CommonUtils.failIllegalStateMessage("Application signature mismatch");
                return;
            }
            boolean matches = false;
            for (Signature sig : current) {
                byte[] sha = MessageDigest.getInstance("SHA-256").digest(sig.toByteArray());
                String hex = ArrayUtils.joinBytes(sha, "", new ValueMapper(7), 30);
                // Lowercasing the expected value means a match needs the joined digest to be
                // lowercase hex as well.
                String expected = "08f9bf097b238d5ef21b6c74b28a6fe62f4fc5d67a8047953941e9e07c51901c".toLowerCase(Locale.ROOT);
                // MessageDigest.isEqual compares in constant time and returns false on unequal
                // lengths.
                if (MessageDigest.isEqual(hex.getBytes(StandardCharsets.UTF_8), expected.getBytes(StandardCharsets.UTF_8))) {
                    matches = true;
                    break;
                }
            }

            if (!matches) {
                CommonUtils.failIllegalStateMessage("Application signature mismatch");
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    // Propagates checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
