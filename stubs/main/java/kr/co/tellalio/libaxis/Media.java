// Stand-in for the bundled player library's missing class Media (holds the media event listener type).
package kr.co.tellalio.libaxis;

import kr.co.tellalio.libaxis.media.MediaEvent;

public class Media {

    public interface EventListener {
        void onEvent(MediaEvent event);
    }
}
