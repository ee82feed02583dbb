/*
 * Gson target for the session text; session stays null when that key is missing.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

/**
 * The session JSON text: {"session": {...}}.
 */
public class SessionWrapper {

    private SessionDetails session;

    public SessionDetails getSession() {
        return session;
    }
}
