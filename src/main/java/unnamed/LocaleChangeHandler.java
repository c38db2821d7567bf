/*
 * Bridges the device locale to a method channel. The constructor installs a handler on the given
 * DialogHelper. sendLocaleUpdate flattens the configuration's locale list into strings and sends
 * them as "setLocale". parseLocale turns a tag string back into a Locale.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

public final class LocaleChangeHandler {
    public final Context context;
    public final DialogHelper channel;
    
    public LocaleChangeHandler(final Context context, final DialogHelper channel) {
        super();
        this.context = context;
        (this.channel = channel).handler = new BaseDecoder(20, this);
    }
    
    public final void sendLocaleUpdate(final Configuration configuration) {
        final ArrayList<Locale> list = new ArrayList<Locale>();
        final LocaleList locales = configuration.getLocales();
        for (int i = 0; i < locales.size(); ++i) {
            list.add(locales.get(i));
        }
        // Each locale adds four entries in the fixed order language, country, script, variant, so
        // the receiver must read the list in groups of four; for example, a locale with no script
        // or variant adds two empty strings.
        final ArrayList localeParts = new ArrayList();
        for (final Locale locale : list) {
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();
            localeParts.add(locale.getLanguage());
            localeParts.add(locale.getCountry());
            localeParts.add(locale.getScript());
            localeParts.add(locale.getVariant());
        }
        ((MethodChannel) this.channel.methodChannel).invokeMethod("setLocale", localeParts, null);
    }
    
    public static Locale parseLocale(final String s) {
        final Locale.Builder localeBuilder = new Locale.Builder();
        // Underscores and hyphens both act as separators; for example, "zh_Hant_TW" splits into
        // zh, Hant and TW.
        final String[] parts = s.replace('_', '-').split("-");
        localeBuilder.setLanguage(parts[0]);
        int n = 1;
        // A second part of exactly four characters is taken as the script and moves the region
        // lookup to index 2.
        if (parts.length > 1 && parts[1].length() == 4) {
            localeBuilder.setScript(parts[1]);
            n = 2;
        }
        if (parts.length > n) {
            final String region = parts[n];
            // A region is kept only if it has two or three characters; anything else at that
            // position is dropped. Locale.Builder throws IllformedLocaleException for malformed
            // parts.
            if (region.length() >= 2 && region.length() <= 3) {
                localeBuilder.setRegion(region);
            }
        }
        return localeBuilder.build();
    }
}
