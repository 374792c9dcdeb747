/*
 * Holds constants shared by the playback service: two integer codes and a set of remote-control
 * action strings. Each action string appends a command name to ACTION_REMOTE_GENERIC, so all of
 * them share one prefix.
 */
package kr.co.tellalio.starplayer.consts;

import kr.co.tellalio.axissupportlibrary.lib.utils.Strings;

public class PlaybackServiceConst {
    /**
     * SHOW_PROGRESS and SHOW_TOAST take the values 0 and 1, so any new code added to this group
     * needs a value that is not already in use.
     */
    public static final int SHOW_PROGRESS = 0;
    public static final int SHOW_TOAST = 1;

    /**
     * Changing the argument passed to Strings.buildPkgString changes every remote action name
     * below it.
     */
    public static final String ACTION_REMOTE_GENERIC = Strings.buildPkgString("remote.");
    public static final String ACTION_REMOTE_BACKWARD = ACTION_REMOTE_GENERIC + "Backward";
    public static final String ACTION_REMOTE_PLAY = ACTION_REMOTE_GENERIC + "Play";
    public static final String ACTION_REMOTE_PLAYPAUSE = ACTION_REMOTE_GENERIC + "PlayPause";
    public static final String ACTION_REMOTE_PAUSE = ACTION_REMOTE_GENERIC + "Pause";
    public static final String ACTION_REMOTE_STOP = ACTION_REMOTE_GENERIC + "Stop";
    public static final String ACTION_REMOTE_FORWARD = ACTION_REMOTE_GENERIC + "Forward";
    public static final String ACTION_REMOTE_LAST_PLAYLIST = ACTION_REMOTE_GENERIC + "LastPlaylist";
    public static final String ACTION_REMOTE_LAST_VIDEO_PLAYLIST = ACTION_REMOTE_GENERIC + "LastVideoPlaylist";
    public static final String ACTION_REMOTE_SWITCH_VIDEO = ACTION_REMOTE_GENERIC + "SwitchToVideo";
    
}
