/*
 * Loads one subtitle file, choosing SMI, SRT or VTT handling from its extension, and answers which
 * caption text to show at a given playback time. loadSubtitleFile clears earlier results, stores
 * the path that every parser reads, then runs the matching parser. SMI cues are grouped per
 * language class into lists whose indexes match mLanguages; SRT cues go into one list with start
 * and end times. getSubtitleText binary-searches the cue list for the current time and returns the
 * cue rendered through Html.fromHtml with trailing newlines removed. The subtitle type, enabled
 * flag and selected language index are shared state that the load and setter methods change
 * between lookups.
 */
package kr.co.tellalio.starplayer.subtitle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.tellalio.R;
import kr.co.tellalio.starplayer.subtitle.info.SmiInfo;
import kr.co.tellalio.starplayer.subtitle.info.SrtInfo;

public class SubtitleManager {

    public static final String TAG = "SubtitleManager";
    private static final boolean ENABLE_LOG = true;

    // 시간 단위(ms)
    private final int UNIT_VAL = 1000;

    // 파일 확장자 타입
    public static final String FILE_EXT_SMI = "smi";
    public static final String FILE_EXT_SRT = "srt";
    public static final String FILE_EXT_VTT = "vtt";

    private static SubtitleManager instance;
    private static final Object INSTANCE_LOCK = new Object();

    // 현재 동영상을 위해 로드된 자막의 파일경로
    private String mSubtitleFilePath = "";

    /**
     * Used only to resolve localized language names in getDisplayLanguages.
     */
    private Context mContext;

    /**
     * Set by loadSubtitleFile; selects which cue list getSubtitleText and syncSubtitle use, and
     * stays NONE for unrecognized extensions.
     */
    private Subtitle_Type mSubtitle_type = Subtitle_Type.NONE;

    public enum Subtitle_Type {
        NONE, SMI, SRT, VTT;
    }

    /* <p class=...> 태그로 시작하는 자막 텍스트는 첫 '>' 이후의 텍스트만 남긴다. */
    private String adjustSmiText(String text) {
        // Only text with a paragraph class tag is cut. For example "<p class=krcc>Hi" has its
        // first '>' at index 13, so "Hi" is kept. The >= 9 test requires the '>' to come after the
        // nine-character tag prefix.
        if (text.contains("<p class=") || text.contains("<P Class=") ||
                text.contains("<P class=") || text.contains("<p Class=")) {
            int firstNewLineIdx = text.indexOf(">");
            int length = text.length();

            if (firstNewLineIdx >= 9 && length > firstNewLineIdx) {
                text = text.substring(text.indexOf(">") + 1, text.length());
            }

        }
        return text;
    }

    /**
     * One cue list per SMI language, in file order; index i belongs to mLanguages.get(i) and
     * mSmiHash.get(i).
     */
    private ArrayList<ArrayList<SmiInfo>> mSmiList;
    /**
     * Same cues as mSmiList, keyed by start time in ms; a repeated start time overwrites the
     * earlier entry here, while the list keeps both.
     */
    private ArrayList<HashMap<Long, SmiInfo>> mSmiHash;
    /**
     * SRT cues in file order; the binary search in getSrtSyncIndex assumes they are sorted by
     * start time.
     */
    private ArrayList<SrtInfo> mParsedSrtList;

    // 파싱된 자막의 언어정보 문자열을 담아 둠.
    // SMI 예) "krcc", "encc" 등...
    private ArrayList<String> mLanguages;

    private WebVTTParser mVttParser;

    /**
     * Takes the text after the last '.', e.g. "a/movie.smi" gives "smi"; a path with no dot yields
     * the whole path, since lastIndexOf returns -1 and +1 makes 0.
     */
    public static String getExtFromPath(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    // 비교 구간에서 자막정보의 인덱스를 가져온다.
    private int getSmiSyncIndex(long syncTime, int languageIdx) {
        // Returns the index of the cue whose start is at or before syncTime and before the next
        // cue's start. It returns -1 when subtitles are disabled, the language index has no list,
        // or no cue covers the time.
        if (!mSubtitleEnabled) { return -1; }

        ArrayList<SmiInfo> smiList;
        if (mSmiList.size() <= languageIdx) { return -1; }
        // Side effect: a lookup with a valid language index also makes that index the selected
        // language.
        mSelectedLanguageIdx = languageIdx;

        smiList = mSmiList.get(languageIdx);

        // List가 null 이거나 비었다면.
        if (smiList == null || smiList.size() <= 0) {
            return -1;
        }

        // DataSet의 Start,last 위치를 구함.
        int DataSetStart = 0;
        // End starts at size rather than size-1, so a middle can equal size; the next check turns
        // that case into -1 rather than an exception.
        int DataSetEnd = smiList.size();
        int DataSetMiddle;


        while (DataSetStart <= DataSetEnd) {
            DataSetMiddle = (DataSetStart + DataSetEnd) / 2;

            // 오류 방지를 위한 처리 구문
            if (smiList.size() < DataSetMiddle + 1) { return -1; }

            // 마지막 데이터값이라면...
            if (smiList.size() == DataSetMiddle + 1) {
                // The last cue has no successor, so it covers every time after its start. With
                // starts 1000, 2000, 3000 and syncTime 3500, the middle 1 moves start to 2, then
                // middle 2 is the last cue and is returned.
                if (smiList.get(DataSetMiddle).getTime() < syncTime) {
                    return DataSetMiddle;
                } else {
                    // middle-- 들어가는 부분은 out of boundary 방지.
                    DataSetEnd = (DataSetMiddle - 1);
                    continue;
                }
            }

            // Worked case: starts 0, 1000, 2000 and syncTime 1500 give middle (0+3)/2=1, and 1000
            // <= 1500 < 2000 returns 1. A time before the first start shrinks end below 0 and ends
            // with -1.
            try {
                // smiList[aMiddle] <= syncTime < smiList[aMiddle + 1]  일때.
                if (smiList.get(DataSetMiddle).getTime() <= syncTime &&
                        syncTime < smiList.get(DataSetMiddle + 1).getTime()) {
                    return DataSetMiddle;
                }
                // middle의 값이 syncTime보다 작다면.(맨처음부터 시작하므로 작으면 start를 하나 증가 시킨다.)
                else if (syncTime >= smiList.get(DataSetMiddle + 1).getTime()) {
                    DataSetStart = (DataSetMiddle + 1);
                    continue;
                } else {
                    // middle의 값이 syncTime보다 크다면.(뒤에서 부터 시작하므로 크다면 end 하나를 감소 시킨다.)

                    // middle-- 들어가는 부분은 out of boundary 방지.
                    DataSetEnd = (DataSetMiddle - 1);
                    continue;
                }
            } catch (IndexOutOfBoundsException ex) {
                // boundary를 넘어선 조건..
                return -1;
            }
        }


        return -1;
    }

    /**
     * Returns the app's private data directory, or null if the package lookup fails.
     */
    public static String getSubtitleTempPath(Context c) {
        String filePath = null;
        PackageManager m = c.getPackageManager();
        try {
            PackageInfo p = m.getPackageInfo(c.getPackageName(), 0);
            filePath = p.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Reads up to 20 lines as platform-default text and reports whether any contains "krcc" in any
     * case. A shorter file without it ends in the catch, because readLine returns null, and yields
     * false.
     */
    private boolean isKRCCFile() {
        File file = new File(mSubtitleFilePath);

        if (file.isFile() && file.canRead()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(new File(file.toString()))));

                String inputText = "";
                int count = 0;
                while (count < 20) {
                    inputText = reader.readLine();
                    if (inputText.toLowerCase().contains("krcc")) {
                        return true;
                    }
                    ++count;
                }
                reader.close();
            } catch (Exception ex) {
            } finally {
                closeQuietly(reader);
            }
        }
        return false;
    }

    /**
     * Accepts null and swallows close errors, so finally blocks can call it after an explicit
     * close.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) { return; }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Removes only trailing '\n' characters, e.g. "Hi\n\n" becomes "Hi"; this drops the blank
     * lines Html.fromHtml produces from trailing <br> tags.
     */
    public static CharSequence noTrailingWhiteLines(CharSequence text) {

        if (text.length() > 0) {
            while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text = text.subSequence(0, text.length() - 1);
            }
        }
        return text;
    }

    /**
     * Each SYNC line first stores the cue collected since the previous SYNC, then starts a new
     * cue. Non-SYNC lines are appended to the current cue without a separator. An exception such
     * as a non-numeric Start value stops parsing, and cues stored so far remain.
     */
    private void parseSmiInfo() {
        String inputText = "";
        String extractedText = "";
        String languageTag = "";
        long startTime = -1; // 초기값

        boolean flagPCodeEnable = false;

        String charsetName = "UTF-8";

        // Only files with a krcc tag in their first 20 lines get charset detection; all others are
        // read as UTF-8.
        if (isKRCCFile()) {
            charsetName = fileEncodingCheck();
            if (charsetName == null) {
                charsetName = "UTF-8";
            }

        } else {
            charsetName = "UTF-8";
        }

        File file = new File(mSubtitleFilePath);

        if (file.isFile() && file.canRead()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(new File(file.toString())), charsetName));

                while ((inputText = reader.readLine()) != null) {

                    // 파싱할 자막정보 구간 체크. 본문 종료 태그 줄은 건너뛴다.
                    if (inputText.contains("</BODY>") || inputText.contains("</Body>") || inputText.contains("</body>")) {
                        // End-of-body lines are skipped so their tag is not appended to the last
                        // cue's text.
                        continue;
                    }

                    // sync태그를 찾는다.
                    if (inputText.contains("<SYNC") || inputText.contains("<Sync") || inputText.contains("<sync")) {

                        // 언어 리스트에 데이터가 있고 이전 sync 시간이 있을 때, 이전 자막을 저장한다.
                        if (mSmiList.size() > 0 && mLanguages.size() > 0 && startTime != -1) {
                            // languageTag still holds the previous cue's class here, so the stored
                            // cue goes to that language's list.
                            int index = (mLanguages.indexOf(languageTag));
                            // smiList에 파싱 된 자막들을 넣는다.
                            if (index >= 0) {
                                mSmiList.get(index).add(new SmiInfo(startTime, languageTag, adjustSmiText(extractedText)));
                                mSmiHash.get(index).put(startTime, new SmiInfo(startTime, languageTag, adjustSmiText(extractedText)));
                            }
                        }

                        // P Code위 부분 => Sync의 시간 부분을 추출한다.
                        int startIdx = 0;
                        flagPCodeEnable = true;
                        // The start time is the text between the first '=' and the first '>' on
                        // the line, e.g. "<SYNC Start=1500><P Class=KRCC>Hi" gives 1500 and leaves
                        // "<P Class=KRCC>Hi" as the cue text.
                        startTime = Integer.parseInt(inputText.substring(inputText.indexOf("=") + 1, inputText.indexOf(">")));
                        extractedText = inputText.substring(inputText.indexOf(">") + 1, inputText.length());
                        // 첫 번째 Text의 Language부분 뽑기.
                        if (!extractedText.isEmpty()) {
                            // The casing variants are tried in turn; each prefix is nine
                            // characters long.
                            startIdx = extractedText.indexOf("<p class=");
                            if (startIdx == -1) startIdx = extractedText.indexOf("<P Class=");
                            if (startIdx == -1) startIdx = extractedText.indexOf("<P CLASS=");
                            if (startIdx == -1) startIdx = extractedText.indexOf("<P class=");
                            if (startIdx == -1) startIdx = extractedText.indexOf("<p Class=");
                            // Adding 9 moves past the prefix; when no prefix was found, -1 becomes
                            // 8, which the < 9 test below turns into an empty tag. For "<P
                            // Class=KRCC>Hi" the tag runs from index 9 to the '>' at 13, giving
                            // "KRCC".
                            startIdx = startIdx + 9;
                            int endIdx = extractedText.indexOf(">", startIdx);

                            if (endIdx < 0 || extractedText.length() < endIdx) {
                                endIdx = extractedText.length();
                            }

                            // A SYNC line with nothing after its '>' skips this block, so the
                            // previous cue's tag is reused.
                            languageTag = startIdx < 9 ? "" : extractedText.substring(startIdx, endIdx);

                            // 리스트의 String을 가져와서 비교. 없다면 추가한다.
                            if (!mLanguages.contains(languageTag)) {
                                // A new tag adds one entry to each of the three parallel lists,
                                // keeping their indexes aligned.
                                mLanguages.add(languageTag);
                                // 리스트 추가.
                                mSmiList.add(new ArrayList<SmiInfo>());
                                mSmiHash.add(new HashMap<Long, SmiInfo>());
                            }
                        }
                    }
                    // Sync Code중 일부 자막텍스트에 정보가 들어갈 때.
                    else {
                        // Code가 시작된 후에만 text 뽑는다.
                        if (flagPCodeEnable) {
                            // Lines before the first SYNC are ignored because the flag is still
                            // false.
                            extractedText += inputText;
                        }
                    }

                }
                // The loop only stores a cue when the next SYNC arrives, so the final cue is
                // stored here.
                if (mSmiList.size() > 0 && mLanguages.size() > 0 && startTime != -1) {
                    int index = (mLanguages.indexOf(languageTag));
                    if (index >= 0) {
                        mSmiList.get(index).add(new SmiInfo(startTime, languageTag, adjustSmiText(extractedText)));
                        mSmiHash.get(index).put(startTime, new SmiInfo(startTime, languageTag, adjustSmiText(extractedText)));
                    }
                }
                reader.close();
            } catch (Exception ex) {
            } finally {
                closeQuietly(reader);
            }
        }
    }

    /**
     * Each block is read as an index line, a timing line, and body lines up to a blank line;
     * leading blank lines are skipped. The file is always decoded as UTF-8.
     */
    private void parseSrtInfo() {
        String title;
        String body;
        long startTime;
        long endTime;

        File file = new File(mSubtitleFilePath);

        if (file.isFile() && file.canRead()) {
            LineNumberReader reader = null;
            try {
                String charsetName = "UTF-8";

                reader = new LineNumberReader(new InputStreamReader(
                        new FileInputStream(new File(file.toString())), charsetName));
                while ((title = reader.readLine()) != null) {
                    if (title.trim().isEmpty()) { continue; }
                    // The index line's content is not used; only its presence starts a block.
                    String line = reader.readLine();

                    // 본문 부분 읽어옴.
                    body = "";
                    String str;
                    // Line terminators are stripped by readLine, so each body line is joined with
                    // '\n' and later turned into <br>.
                    while ((str = reader.readLine()) != null && !str.trim().equals("")) {
                        body += str + "\n";
                    }

                    if (line != null) {
                        startTime = parseTime(line.split("-->")[0]);
                        // An unparsable start time ends parsing of the whole file, keeping the
                        // cues already added.
                        if (startTime < 0) { return; }
                        endTime = parseTime(line.split("-->")[1]);

                        // The <br> tags become line breaks when getSubtitleText passes the body to
                        // Html.fromHtml; the trailing one is later trimmed by
                        // noTrailingWhiteLines.
                        body = body.replace("\n", "<br>");
                        body = body.replace("\r\n", "<br>");

                        mParsedSrtList.add(new SrtInfo(startTime, endTime, body));
                    }
                }

                reader.close();
            } catch (IOException ex) {
            } finally {
                closeQuietly(reader);
            }
        }
    }

    /**
     * Converts "hh:mm:ss,mmm" to milliseconds. Only a non-numeric field yields -1; text with fewer
     * than three ':' parts or no ',' raises an index exception to the caller.
     */
    private long parseTime(String timeString) {

        long hour = 0;
        long min = 0;
        long sec = 0;
        long millSec = 0;

        try {
            hour = Long.parseLong(timeString.split(":")[0].trim());
            min = Long.parseLong(timeString.split(":")[1].trim());
            sec = Long.parseLong(timeString.split(":")[2].split(",")[0].trim());
            millSec = Long.parseLong(timeString.split(":")[2].split(",")[1].trim());
        } catch (NumberFormatException ex) {
            return -1;
        }

        // Example: "00:01:02,500" gives 0 + 60000 + 2000 + 500 = 62500.
        long returnInt = ((((hour * 60)) * 60) * 1000) + (min * 60 * 1000) + (sec * 1000) + (millSec);

        return returnInt;
    }

    /**
     * Creates a parser for the stored path and calls init; its ready callback does nothing here.
     */
    private void parseVTTInfo() {
        File file = new File(mSubtitleFilePath);
        mVttParser = new WebVTTParser(file, new WebVTTParser.ReadyCallBack() {
            @Override
            public void onReady() {
            }
        });
        mVttParser.init();
    }

    /**
     * The lists are created once and reused; loadSubtitleFile clears them instead of replacing
     * them.
     */
    public SubtitleManager(Context context) {

        mContext = context;

        mSmiList = new ArrayList<>();
        mSmiHash = new ArrayList<>();
        mParsedSrtList = new ArrayList<>();
        mLanguages = new ArrayList<>();
        mVttParser = null;
    }

    /**
     * Builds display names in the same order as mLanguages, with quotes removed from each tag. An
     * empty tag, meaning an SMI cue with no class, is shown as English, and unknown tags are shown
     * unchanged.
     */
    public ArrayList<String> getDisplayLanguages() {
        ArrayList<String> tempLang = new ArrayList<>();

        for (int lCount = 0; lCount < mLanguages.size(); lCount++) {
            String str = mLanguages.get(lCount).replaceAll("\"", "");
            String resStr = null;

            if (str.equalsIgnoreCase("krcc") || str.equalsIgnoreCase("kr")) {
                resStr = mContext.getResources().getString(R.string.subtitle_disp_lang_name_korean);
            } else if (str.equalsIgnoreCase("encc") || str.equalsIgnoreCase("en") || str.equalsIgnoreCase("egcc") || str.equalsIgnoreCase("")) {
                resStr = mContext.getResources().getString(R.string.subtitle_disp_lang_name_english);
            } else if (str.equalsIgnoreCase("jpcc") || str.equalsIgnoreCase("jp") || str.equalsIgnoreCase("jn")) {
                resStr = mContext.getResources().getString(R.string.subtitle_disp_lang_name_japanese);
            } else if (str.equalsIgnoreCase("krencc")) {
                resStr = "한영자막";
            } else if (str.equalsIgnoreCase("nocc")) {
                resStr = "자막없음";
            }

            if (resStr != null) {
                tempLang.add(resStr);
            } else {
                tempLang.add(str);
            }
        }

        return tempLang;
    }

    /**
     * Returns -1 for any type other than SMI, even when SRT cues are loaded.
     */
    public int getLanguageCount() {

        if (mSubtitle_type == Subtitle_Type.SMI) {
            return mLanguages.size();
        }

        return -1;
    }

    /**
     * Returns the internal list itself, so it changes when another file is loaded.
     */
    public ArrayList<String> getLanguages() {
        return mLanguages;
    }

    /**
     * Index into mLanguages and mSmiList; set directly, by getSmiSyncIndex, or by the two-argument
     * loadSubtitleFile.
     */
    private int mSelectedLanguageIdx = 0;

    public int getSelectedLanguageIdx() {
        return mSelectedLanguageIdx;
    }

    //비교 구간에서 자막정보의 인덱스를 가져온다.
    public int getSrtSyncIndex(long syncTime) {

        // Unlike the SMI search, a cue matches only between its own start and end, so a time in a
        // gap between cues returns -1.
        if (mParsedSrtList == null || mParsedSrtList.size() <= 0) {
            return -1;
        }

        // DataSet의 Start,last 위치를 구함.
        int DataSetStart = 0;
        // End starts at size, so a middle equal to size is caught by the check below.
        int DataSetEnd = mParsedSrtList.size();
        int DataSetMiddle;

        while (DataSetStart <= DataSetEnd) {
            DataSetMiddle = (DataSetStart + DataSetEnd) / 2;
            // 오류 방지를 위한 처리 구문
            if (mParsedSrtList.size() < DataSetMiddle + 1) {
                return -1;
            }

            try {
                // SrtList[aMiddle]의 시작 <= syncTime < SrtList[aMiddle]의 끝 일때.
                if ((mParsedSrtList.get(DataSetMiddle).getStartTime() <= syncTime)
                        && syncTime < mParsedSrtList.get(DataSetMiddle).getEndTime()) {

                    return DataSetMiddle;
                }
                // middle의 값이 syncTime보다 작다면.(맨처음부터 시작하므로 작으면 start를 하나 증가 시킨다.)
                else if (syncTime > mParsedSrtList.get(DataSetMiddle).getEndTime()) {

                    // 마지막이라면..
                    if (mParsedSrtList.size() == DataSetMiddle + 1) {
                        // Past the end of the last cue there is nothing to the right, so -1 is
                        // returned. Worked gap case: cues (1000,2000) and (3000,4000) with time
                        // 2500 move end to 0, then start to 1, and the loop exits with -1.
                        return -1;
                    }

                    DataSetStart = (DataSetMiddle + 1);
                    continue;
                } else {
                    // middle의 값이 syncTime보다 크다면.(뒤에서 부터 시작하므로 크다면 end 하나를 감소 시킨다.)

                    DataSetEnd = (DataSetMiddle - 1);
                    continue;
                }
            } catch (IndexOutOfBoundsException ex) {
                // boundary를 넘어선 조건..
                return -1;
            }
        }

        return -1;
    }

    /**
     * Checked in getSmiSyncIndex and the one-argument getSubtitleText; SRT lookups through the
     * two-argument getSubtitleText do not read it.
     */
    private boolean mSubtitleEnabled = true;

    public boolean getSubtitleEnabled() {
        return mSubtitleEnabled;
    }

    public void setSubtitleEnabled(boolean enabled) {
        mSubtitleEnabled = enabled;
    }

    /**
     * Returns rendered text for the given SMI language or the current SRT cue, and null for VTT,
     * NONE or no matching cue.
     */
    public CharSequence getSubtitleText(long curTime, int selectedLanguage) {
        if (mSubtitle_type == Subtitle_Type.SMI) {
            // This call also stores selectedLanguage as the selected index when it is in range.
            int syncIdx = getSmiSyncIndex(curTime, selectedLanguage);
            if (syncIdx >= 0) {
                // 선택된 언어 자막이 없는 경우에는 자막 출력X
                if (selectedLanguage < mSmiList.size()) {
                    return noTrailingWhiteLines(Html.fromHtml(
                            String.format("%s", mSmiList.get(selectedLanguage).get(syncIdx).getText())));
                }
            }
        } else if (mSubtitle_type == Subtitle_Type.SRT) {
            int syncIdx = getSrtSyncIndex(curTime);
            if (syncIdx >= 0) {
                return noTrailingWhiteLines(Html.fromHtml(
                        String.format("%s", mParsedSrtList.get(syncIdx).getText())));
            }
        }

        return null;
    }

    /**
     * Counts an SMI file as having subtitles once any language tag was seen, even if no cue was
     * stored; VTT files are not counted.
     */
    public boolean hasSubTitle() {
        return (mSmiList.size() > 0 ? true : (mParsedSrtList.size() > 0 ? true : false));
    }


    /**
     * Returns true for any recognized extension even if parsing found no cues, and false for a
     * missing file or an unknown extension.
     */
    public boolean loadSubtitleFile(String path) {
        boolean loadSuccess = false;
        if (path == null || path.isEmpty()) { return loadSuccess; }

        // 파일 Path로 부터 존재 여부 확인
        File subtitleFile = new File(path);
        if (!subtitleFile.exists()) { return loadSuccess; }

        // Stored before parsing because every parser reads the path from this field rather than
        // taking an argument.
        mSubtitleFilePath = path;

        String ext = getExtFromPath(path);

        // 이전 파싱 정보 삭제
        mSmiList.clear();
        // Cleared even when the extension turns out unrecognized, leaving the manager empty with
        // type NONE.
        mSmiHash.clear();
        mParsedSrtList.clear();
        mLanguages.clear();

        // Extensions match case-insensitively, and each format also accepts a "star" suffixed
        // variant.
        if (ext.equalsIgnoreCase(FILE_EXT_SMI) || ext.equalsIgnoreCase("smistar")) {
            parseSmiInfo();
            mSubtitle_type = Subtitle_Type.SMI;
            loadSuccess = true;
        } else if (ext.equalsIgnoreCase(FILE_EXT_SRT) || ext.equalsIgnoreCase("srtstar")) {
            parseSrtInfo();
            mSubtitle_type = Subtitle_Type.SRT;
            loadSuccess = true;
        } else if (ext.equalsIgnoreCase(FILE_EXT_VTT) || ext.equalsIgnoreCase("vttstar")) {
            parseVTTInfo();
            mSubtitle_type = Subtitle_Type.VTT;
            loadSuccess = true;
        } else {
            mSubtitle_type = Subtitle_Type.NONE;
        }

        return loadSuccess;
    }

    // 모든 자막 정보에 동기 시간을 설정한다.
    public void syncSubtitle(long syncTime) {
        // Passes the same offset to every cue of the loaded type; VTT cues are not touched.
        if (mSubtitle_type == Subtitle_Type.SMI) {
            if (mSmiList != null) {
                for (int i = 0; i < mSmiList.size(); i++) {
                    for (SmiInfo s : mSmiList.get(i)) {
                        if (s != null) {
                            s.setSync(syncTime);
                        }
                    }
                }
            }
        }

        if (mSubtitle_type == Subtitle_Type.SRT) {
            if (mParsedSrtList != null) {
                for (int i = 0; i < mParsedSrtList.size(); i++) {
                    SrtInfo s = mParsedSrtList.get(i);
                    if (s != null) { s.setSync(syncTime); }
                }
            }
        }
    }

    // 자막 파일의 인코딩을 검출한다. (BOM 확인 후 문자셋 감지기 사용)
    public String fileEncodingCheck() {
        // Returns null if the file cannot be opened. A recognized byte-order mark decides the
        // charset directly; otherwise the rest of the file goes to UniversalDetector, with UTF-8
        // when it reaches no result and "EUC-KR" on a read error.
        FileInputStream fis;
        String encoding = null;

        try {
            fis = new FileInputStream(mSubtitleFilePath);
        } catch (FileNotFoundException e) {
            fis = null;
        }

        if (fis == null) {
            return encoding;
        }

        // If this read fails, the buffer stays zero and no byte-order mark test matches.
        byte[] buf = new byte[4];
        try {
            fis.read(buf, 0, 4);
        } catch (IOException e) {
        }

        if ((buf[0] & 0xFF) == 0xEF && (buf[1] & 0xFF) == 0xBB && (buf[2] & 0xFF) == 0xBF) {
            encoding = "UTF-8";
            closeQuietly(fis);
            return encoding;
        } else if ((buf[0] & 0xFF) == 0xFE && (buf[1] & 0xFF) == 0xFF) {
            encoding = "UTF-16BE";
            closeQuietly(fis);
            return encoding;
        } else if ((buf[0] & 0xFF) == 0xFF && (buf[1] & 0xFF) == 0xFE &&
                !(buf[2] == 0x00 && buf[3] == 0x00)) {
            // The extra zero-byte test keeps a UTF-32LE mark, which begins with the same two
            // bytes, from being taken as UTF-16LE.
            encoding = "UTF-16LE";
            closeQuietly(fis);
            return encoding;
        } else if (buf[0] == 0x00 && (buf[1] & 0xFF) == 0x00 && (buf[2] & 0xFF) == 0xFE &&
                (buf[3] & 0xFF) == 0xFF) {
            encoding = "UTF-32BE";
            closeQuietly(fis);
            return encoding;
        } else if ((buf[0] & 0xFF) == 0xFF && (buf[1] & 0xFF) == 0xFE && buf[2] == 0x00 &&
                buf[3] == 0x00) {
            encoding = "UTF-32LE";
            closeQuietly(fis);
            return encoding;
        }

        // The detector receives data starting after the four bytes already read for the mark test.
        try {
            byte[] rawtext = new byte[2048];
            int lang;
            UniversalDetector detector = new UniversalDetector(null);
            // Reading stops at end of file or once the detector has decided.
            while ((lang = fis.read(rawtext, 0, 2048)) > 0 && !detector.isDone()) {
                detector.handleData(rawtext, 0, lang);
            }

            detector.dataEnd();

            encoding = detector.getDetectedCharset();
            if (encoding == null) {
                encoding = "UTF-8";
            }

            fis.close();

            return encoding;
        } catch (IOException e) {
            try {
                fis.close();
            } catch (IOException e1) {
            }
            return "EUC-KR";
        }
    }

    // 자막 표시를 위한 언어 선택 처리
    public void setSelectedLanguageIdx(int selectedIdx) {
        // No range check: an index past the loaded languages makes SMI lookups return -1, so no
        // text is shown.
        mSelectedLanguageIdx = selectedIdx;
    }

    public CharSequence getSubtitleText(long curTime) {
        // Returns null when disabled, before any lookup, for both SMI and SRT.
        if (!mSubtitleEnabled) { return null; }

        int selectedLangIdx = mSelectedLanguageIdx;
        if (mSubtitle_type == Subtitle_Type.SMI) {
            int syncIdx = getSmiSyncIndex(curTime, selectedLangIdx);
            if (syncIdx >= 0) {
                // 선택된 언어 자막이 없는 경우에는 자막 출력X
                if (selectedLangIdx < mSmiList.size()) {
                    return noTrailingWhiteLines(Html.fromHtml(
                            String.format("%s", mSmiList.get(selectedLangIdx).get(syncIdx).getText())));
                }
            }
        } else if (mSubtitle_type == Subtitle_Type.SRT) {
            int syncIdx = getSrtSyncIndex(curTime);
            if (syncIdx >= 0) {
                return noTrailingWhiteLines(Html.fromHtml(
                        String.format("%s", mParsedSrtList.get(syncIdx).getText())));
            }
        }

        return null;
    }

    // 자막을 로드하고 지정한 언어를 선택한다.
    public boolean loadSubtitleFile(String path, String language) {
        // Language matching runs even if loading failed, in which case the previous file's
        // languages are searched.
        boolean loadSuccess = loadSubtitleFile(path);

        if (mLanguages != null && mLanguages.size() > 0) {
            for (int cnt = 0; cnt < mLanguages.size(); cnt++) {

                // 따옴표를 제거한 언어명과 비교
                String str = mLanguages.get(cnt).replaceAll("\"", "");
                // Comparison ignores quotes and case; if several tags match, the last one wins,
                // and with no match the earlier index is kept.
                if (str.equalsIgnoreCase(language)) {
                    mSelectedLanguageIdx = cnt;
                }
            }
        }
        return loadSuccess;
    }
}
