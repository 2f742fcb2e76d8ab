/*
 * Checks a proposed alias. It returns null when the alias is valid, or else the message of the
 * first rule that fails: not null or blank, 3 to 16 characters, then only ASCII letters and
 * underscores.
 */
package io.galvino.mod.validation;

public class AliasValidator {
    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 16;
    private static final String ALLOWED_CHARS = "^[a-zA-Z_]+$";
    
    public static String validate(String alias) {
        // An alias of only whitespace counts as empty here, even when it is long enough.
        if (alias == null || alias.isBlank()) {
            return "Alias cannot be empty";
        }
        
        if (alias.length() < MIN_LENGTH) {
            return "Alias must be at least " + MIN_LENGTH + " characters";
        }
        
        if (alias.length() > MAX_LENGTH) {
            return "Alias cannot exceed " + MAX_LENGTH + " characters";
        }
        
        // This check runs last, so "a1" gets the length message and "Bob_1" gets the character
        // message.
        if (!alias.matches(ALLOWED_CHARS)) {
            return "Alias can only contain uppercase/lowercase letters and underscores";
        }
        
        return null; // Valid
    }
    
    public static int getMinLength() {
        return MIN_LENGTH;
    }
    
    public static int getMaxLength() {
        return MAX_LENGTH;
    }
}
