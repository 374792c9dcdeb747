package lookup

import app.model.video.VideoBitrates

/**
 * 비즈니스 책임 : 리소스를 조회하기 위한 인터페이스
 */
interface Lookup {

    /**
     * 지정된 ID에 해당하는 리소스를 비동기적으로 찾습니다.
     *
     * @param id 찾고자 하는 리소스의 고유 ID.
     * @return 찾은 리소스 객체.
     */
    suspend fun find(id: Long): VideoBitrates
}
