// Stand-in for the bundled player library's missing class QualityListManager.
package kr.co.tellalio.starplayer.manager;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import java.util.ArrayList;

/**
 * The live player's video qualities and audio languages, read from ExoPlayer's track selector once
 * the tracks are known, and the choice of one of them.
 */
public class QualityListManager {
    private final DefaultTrackSelector mTrackSelector;
    private final ArrayList<Resoultion> mQualityList = new ArrayList<>();
    private final ArrayList<String> mAudioLanguages = new ArrayList<>();

    public interface TrackChangedListener {
        void onChanged();
    }

    /**
     * One video track: its size and bit rate.
     */
    public static class Resoultion {
        public final int width;
        public final int height;
        public final int bitrate;
        private final TrackGroup group;
        private final int trackIndex;

        Resoultion(TrackGroup group, int trackIndex) {
            Format format = group.getFormat(trackIndex);
            this.width = format.width;
            this.height = format.height;
            this.bitrate = format.bitrate;
            this.group = group;
            this.trackIndex = trackIndex;
        }
    }

    public QualityListManager(Context context) {
        mTrackSelector = new DefaultTrackSelector(context);
    }

    public DefaultTrackSelector getTrackSelector() {
        return mTrackSelector;
    }

    public void generateQualityList() {
        mQualityList.clear();
        mAudioLanguages.clear();
        MappingTrackSelector.MappedTrackInfo info = mTrackSelector.getCurrentMappedTrackInfo();
        if (info == null) return;
        for (int r = 0; r < info.getRendererCount(); r++) {
            int type = info.getRendererType(r);
            TrackGroupArray groups = info.getTrackGroups(r);
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    if (type == C.TRACK_TYPE_VIDEO) {
                        mQualityList.add(new Resoultion(group, t));
                    } else if (type == C.TRACK_TYPE_AUDIO) {
                        String language = group.getFormat(t).language;
                        if (language != null && !mAudioLanguages.contains(language)) mAudioLanguages.add(language);
                    }
                }
            }
        }
    }

    public ArrayList<Resoultion> getQualityList() {
        return mQualityList;
    }

    public void setQuality(Resoultion quality) {
        mTrackSelector.setParameters(mTrackSelector.buildUponParameters()
                .setOverrideForType(new TrackSelectionOverride(quality.group, quality.trackIndex)));
    }

    public ArrayList<String> getAudioLanguage() {
        return mAudioLanguages;
    }

    public void setAudioLanguage(String language) {
        mTrackSelector.setParameters(mTrackSelector.buildUponParameters().setPreferredAudioLanguage(language));
    }
}
