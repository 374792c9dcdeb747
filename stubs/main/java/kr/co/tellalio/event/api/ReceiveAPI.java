// Stand-in for the bundled player library's missing class ReceiveAPI.
package kr.co.tellalio.event.api;

/**
 * Receives the outcome of an app-event request: the event object with the server's ResultData, or
 * the event object with a failure message.
 */
public interface ReceiveAPI {
    <T> void successRestAPI(T object, T result);

    <T> void failRestAPI(T object, String message);
}
