package app.nav

import n4.h0_2

/**
 * ticketHide 화면으로 이동할 때 적용하는 네비게이션 옵션
 */
val RouteBuilderAction: h0_2.() -> Unit = {
    h0_2.b(this)
}
