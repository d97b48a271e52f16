package com.example.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsernameValidator
{
    private Pattern pattern;
    private Matcher matcher;

    /**
     * A valid username is 3 to 15 characters long, using only ASCII letters, digits, underscore or
     * hyphen, and the whole string must match.
     */
    private static final String USERNAME_PATTERN = "^[A-Za-z0-9_-]{3,15}$";

    public UsernameValidator() {
        pattern = Pattern.compile(USERNAME_PATTERN);
    }

    /**
     * Validate username with regular expression
     *
     * @param username username for validation
     * @return true valid username, false invalid username
     */
    public boolean validate(final String username) {
        // The matcher is stored in a field and replaced on every call. A null username throws a
        // NullPointerException.
        matcher = pattern.matcher(username);
        return matcher.matches();
    }
}
