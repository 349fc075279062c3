/*
 * Stand-in for Facebook login's LoginManager. No Facebook session can be opened here, so logging
 * out only clears the flag that a session was open.
 */
package com.facebook.login;

public class LoginManager {
    private static LoginManager instance;
    private boolean loggedIn;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        loggedIn = false;
    }
}
