// Stand-in for the bundled player library's missing class Tracker.
package kr.co.tellalio.event;

import java.util.ArrayList;

/**
 * The watched sections of a content in seconds, kept sorted and merged, e.g. "0:30,60:90".
 */
public class Tracker {
    private final ArrayList<int[]> sections = new ArrayList<>();

    /**
     * Replaces the sections with those of a "begin:end,begin:end" text.
     */
    public void set_track(String track) {
        sections.clear();
        for (String part : track.split(",")) {
            String[] be = part.trim().split(":");
            if (be.length == 2) add_section(Integer.parseInt(be[0].trim()), Integer.parseInt(be[1].trim()));
        }
    }

    /**
     * Adds begin..end; an empty or reversed section is ignored, overlapping ones are merged.
     */
    public void add_section(int begin, int end) {
        if (end <= begin) return;
        int i = 0;
        while (i < sections.size() && sections.get(i)[1] < begin) i++;
        while (i < sections.size() && sections.get(i)[0] <= end) {
            int[] s = sections.remove(i);
            begin = Math.min(begin, s[0]);
            end = Math.max(end, s[1]);
        }
        sections.add(i, new int[]{begin, end});
    }
}
