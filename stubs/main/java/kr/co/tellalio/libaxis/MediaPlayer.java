// Stand-in for the bundled player library's missing class MediaPlayer (the native engine's player events).
package kr.co.tellalio.libaxis;

public class MediaPlayer {

    /**
     * A player event: 258 opening, 259 buffering, 260 playing, 261 paused, 262 stopped, 265 end
     * reached, 266 error, 267 time changed, 268 position changed, 512 seek from an old time.
     */
    public static class Event {
        public final int type;
        private final float value;
        private final long oldTime;

        public Event(int type, float value, long oldTime) {
            this.type = type;
            this.value = value;
            this.oldTime = oldTime;
        }

        public float getBuffering() {
            return value;
        }

        public float getPositionChanged() {
            return value;
        }

        public long getSendOldTime() {
            return oldTime;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }
}
