/*
 * Immutable value for one language option. The three strings are fixed at construction and nothing
 * checks them for null.
 */
package files;

/**
 * One row of the language list: the name shown, the locale code stored as "SelectedLanguage", and
 * the flag image under assets/.
 */
public final class Language {
    public final String name;
    public final String code;
    public final String flagPath;

    public Language(String name, String code, String flagPath) {
        this.name = name;
        this.code = code;
        this.flagPath = flagPath;
    }
}
