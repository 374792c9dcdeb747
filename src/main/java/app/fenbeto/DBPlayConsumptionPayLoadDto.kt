package app.fenbeto

import java.util.Date

/**
 * copy() is shallow, so a copy shares the same mutable playedAt Date instance.
 */
data class DBPlayConsumptionPayLoadDto(
    val start: Long, // 재생 시작
    val end: Long, // 재생 종료
    val speed: Float, // 재생 속도, 100%일 경우 1, 150%일 경우 1.5
    val videoId: Long, // 영상 ID
    val platformType: String, // 플랫폼 유형
    val isOffline: Boolean, // 오프라인 재생 여부
    val isLast: Boolean, // 오프라인 재생 데이터 중 마지막인지 확인하는 값
    val playedAt: Date, // 재생 요청된 시간
)
