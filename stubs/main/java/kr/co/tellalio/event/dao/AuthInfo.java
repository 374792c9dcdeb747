// Stand-in for the bundled player library's missing class AuthInfo.
package kr.co.tellalio.event.dao;

/**
 * What a certified licence grants: the session (SCMS) server and the app-event server. Only
 * LicenseController.getLicenseData makes one, from a key the licence server has accepted.
 */
public class AuthInfo {
    private final String urlScms;
    private final String urlAppEvent;

    public AuthInfo(String urlScms, String urlAppEvent) {
        this.urlScms = urlScms;
        this.urlAppEvent = urlAppEvent;
    }

    public String getUrlScms() {
        return urlScms;
    }

    public String getUrlAppEvent() {
        return urlAppEvent;
    }
}
