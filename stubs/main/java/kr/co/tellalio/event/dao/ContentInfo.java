// Stand-in for the bundled player library's missing class ContentInfo.
package kr.co.tellalio.event.dao;

/**
 * What PlayerController.loadMedia plays: the content id and URL, the report type, an optional
 * range (begin/end) and start position (seconds unless isMilles), the package id, whether the URL
 * is encrypted with the licence key, and an optional access token.
 */
public class ContentInfo {
    public String content_id;
    public String url;
    public String originUrl;
    public String playingType;
    public long begin;
    public long end;
    public long position;
    public String spk_id;
    public boolean isUrlEncode;
    public String token;
    public boolean isMilles = false;
    public boolean isAutoRangeRepeat = false;

    public ContentInfo(String contentId, String url, String playingType, long begin, long end, long position,
                       String spkId, boolean isUrlEncode, String token) {
        this.content_id = contentId;
        this.url = url;
        this.originUrl = url;
        this.playingType = playingType;
        this.begin = begin;
        this.end = end;
        this.position = position;
        this.spk_id = spkId;
        this.isUrlEncode = isUrlEncode;
        this.token = token;
    }
}
