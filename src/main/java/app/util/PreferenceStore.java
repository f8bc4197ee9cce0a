/*
 * Reads and writes single values in the private "WhatsDeletedPref" preferences file, the same file
 * BillingManager.savePurchaseState writes, so isAppInPurchase reflects the last saved purchase
 * flag. One editor is taken in the constructor and reused by every setter, each committing
 * synchronously, and the last three methods forward to other methods under other names.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {

    public SharedPreferences prefs;
    /**
     * Created once per instance; each setter commits it, writing its pending change to the file.
     */
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        SharedPreferences pref = context.getSharedPreferences("WhatsDeletedPref", 0);
        this.prefs = pref;

        SharedPreferences.Editor prefEditor = pref.edit();
        this.editor = prefEditor;
    }

    public final int isPrivacyCheck() {
        return prefs.getInt("checkPrivacy", 0);
    }

    public final boolean isPremiumSeen() {
        return prefs.getBoolean("premiumSeen", false);
    }

    public final String selectedLanguage() {
        // getString returns "en" when the key is absent; String.valueOf turns a null result into
        // the text "null".
        return String.valueOf(prefs.getString("SelectedLanguage", "en"));
    }

    public final String getWhatsAppType() {
        return String.valueOf(prefs.getString("WhatsAppType", "WhatsApp"));
    }

    /**
     * False until savePurchaseState has stored a value.
     */
    public final boolean isAppInPurchase() {
        return prefs.getBoolean("isAppInPurchase", false);
    }

    public final int getDemoCount() {
        return prefs.getInt("isDemoCount", 0);
    }

    public final boolean isFirstUser() {
        return prefs.getBoolean("isFirstUser", false);
    }

    public final void setPremiumSeen() {
        // The flag is only ever set to true here; no method clears it.
        editor.putBoolean("premiumSeen", true);
        editor.commit();
    }

    public final void setRated() {
        editor.putBoolean("isRated", true);
        editor.commit();
    }

    public final void setWhatsAppType(String value) {
        editor.putString("WhatsAppType", value);
        editor.commit();
    }

    /** selectedLanguage() under the getter name its callers use. */
    public final String getSelectedLanguage() {
        return selectedLanguage();
    }

    /** The chosen messaging app: the same "WhatsAppType" value as setWhatsAppType. */
    public final void setSelectedApp(String value) {
        setWhatsAppType(value);
    }

    /** The rating prompt was answered: the same "isRated" value as setRated. */
    public final void markReviewed() {
        setRated();
    }
}
