/*
 * An AppError whose message is always the same fixed Korean text.
 */
package app.error2

class MessageError : AppError() {
    override val message: String = "계정 정보를 불어로고 업데이트 하는 중 문제가 발생하였습니다."
}
