/*
 * Turns a list of font requests into one Typeface and caches successful results by key.
 * loadTypefaceSync checks the cache, fetches font families through FontFetcher, and folds the
 * provider status and the first family's per-font result codes into one status. Only when that
 * status is 0 does it build the Typeface, using fallback families when there are several and the
 * OS level allows it. buildIdentityKey builds a string key from the request ids and flags.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.util.LruCache;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Font isteklerini eşzamanlı çözer ve oluşan Typeface'leri önbelleğe alır.
 * Girdi: önbellek anahtarı + font istekleri + stil.
 * Çıktı: Typeface ya da hata kodu taşıyan sonuç.
 */
public abstract class TypefaceLoader {

    public static final ThreadPoolExecutor fontExecutor;
    public static final Object lock = new Object();
    public static final HashMap sharedState = new HashMap();

    /**
     * Holds up to 16 typefaces, because LruCache counts each entry as 1 by default, and evicts the
     * least recently used.
     */
    public static final LruCache typefaceCache = new LruCache(16);

    // Platform: fontexecutor yapılandırması
    static {
        ThreadFactoryImpl threadFactory = new ThreadFactoryImpl();
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        // Core size 0, at most 1 thread and an unbounded queue: tasks run one after another on a
        // single worker thread, which ends after 10 seconds idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, queue,
                threadFactory);

        executor.allowCoreThreadTimeOut(true);
        fontExecutor = executor;
    }

    /**
     * Joins each request's id with "-" and the flags, separating requests with ";". For example,
     * ids a and b with flags 2 give "a-2;b-2".
     */
    public static String buildIdentityKey(int flags, List fontRequests) {
        final StringBuilder identityStr = new StringBuilder();

        for (int i = 0; i < fontRequests.size(); i++) {
            final FontQuery request = (FontQuery) fontRequests.get(i);
            identityStr.append(request.id);
            identityStr.append("-").append(flags);

            if (i < fontRequests.size() - 1) {
                identityStr.append(";");
            }
        }

        return identityStr.toString();
    }

    public static ValuePair loadTypefaceSync(String callbackId, Context context, List fontRequests, int style) {
        final LruCache cache = typefaceCache;
        Trace.beginSection(TraceUtil.truncate("getFontSync"));

        try {
            Typeface cachedTypeface = (Typeface) cache.get(callbackId);

            // A cache hit returns status 0 without fetching.
            if (cachedTypeface != null) {
                return new ValuePair(cachedTypeface, 0);
            }

            int providerStatus;
            List fonts;

            try {
                KeyGroup result = FontFetcher.fetch(context, fontRequests);
                fonts = (List) result.value;
                providerStatus = result.status;
            } catch (PackageManager.NameNotFoundException ex) {
                // A missing package yields status -1, and nothing is cached.
                return new ValuePair(null, -1);
            }

            int statusCode;

            // Sağlayıcı durumunu ve ilk font ailesinin sonuç kodlarını tek bir koda indirger
            check:
            {
                // Provider status 0 requires at least one family in fonts, since get(0) is read
                // without a size check. The first family then decides: no fonts gives 1, the first
                // non-zero font code gives that code (or -3 if negative), and all zeros give 0.
                if (providerStatus == 0) {
                    FontEntry[] firstFamily = (FontEntry[]) fonts.get(0);
                    if (firstFamily == null || firstFamily.length == 0) {
                        statusCode = 1;
                        break check;
                    }

                    int len = firstFamily.length;

                    for (int i = 0; i < len; ++i) {
                        FontEntry font = firstFamily[i];
                        int resultCode = font.resultCode;
                        if (resultCode != 0) {
                            if (resultCode < 0) {
                                statusCode = -3;
                            } else {
                                statusCode = resultCode;
                            }
                            break check;
                        }
                    }

                    statusCode = 0;
                    break check;
                }

                // Provider status 1 becomes -2, and any other provider status becomes -3.
                if (providerStatus == 1) {
                    statusCode = -2;
                    break check;
                }

                statusCode = -3;
            }

            if (statusCode != 0) {
                return new ValuePair(null, statusCode);
            }

            Typeface loadedTypeface;
            // With several families on API 29 or later, one Typeface is built with fallbacks.
            // Otherwise only the first family is used and the rest are ignored.
            if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                Trace.beginSection(TraceUtil.truncate("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    loadedTypeface = TypefaceFactory.impl.createWithFallback(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontEntry[] firstFamily;
                firstFamily = (FontEntry[]) fonts.get(0);
                Trace.beginSection(TraceUtil.truncate("TypefaceCompat.createFromFontInfo"));
                try {
                    loadedTypeface = TypefaceFactory.impl.createFromFonts(context, firstFamily, style);
                } finally {
                    Trace.endSection();
                }
            }

            // Only a built Typeface is cached. A null build gives -3, so the next call with the
            // same key fetches again.
            if (loadedTypeface != null) {
                cache.put(callbackId, loadedTypeface);
                return new ValuePair(loadedTypeface, 0);
            } else {
                return new ValuePair(null, -3);
            }
        } finally {
            // Closes the getFontSync section on every return path, including the cache hit and the
            // -1 case.
            Trace.endSection();
        }
    }
}
