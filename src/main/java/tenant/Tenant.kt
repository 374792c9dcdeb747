package tenant

import java.io.Serializable

/**
 * 비즈니스 책임 : 테넌트 데이터 표현 모델
 */
data class Tenant(

    /** 테넌트 고유 식별자 */
    val id: String,
    /** 테넌트 표시명 */
    val displayName: String,
    /** 테넌트 로고 URL (Light 테마) */
    val logoUrl: String,
    /** 테넌트 로고 URL (Dark 테마) */
    val darkLogoUrl: String,
    /** 테넌트 기본 URL */
    val baseUrl: String,
    /** 테넌트 심볼 */
    val symbol: String,
    /** 테넌트 운영 상태 */
    val status: TenantStatus,
    /** 테넌트 기능 플래그 */
    val feature: Feature,
) : Serializable {
    /**
     * 테넌트 기능 플래그 정보를 담는 상세 모델
     */
    data class Feature(
        /** Q&A 기능 사용 여부 */
        val useQnA: Boolean,
        /** 공지사항 기능 사용 여부 */
        val useAnnouncement: Boolean,
        /** QR 체크인 기능 사용 여부 */
        val useQRCheckIn: Boolean,
        /** 강의 기능 사용 여부 */
        val useCourse: Boolean,
        /** 모바일 앱 사용 여부 */
        val useMobileApp: Boolean,
    ) : Serializable
}
