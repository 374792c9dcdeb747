// Stand-in for the bundled player library's missing class MediaEvent (a parameter type only; no member is called).
package kr.co.tellalio.libaxis.media;

public class MediaEvent {
}
