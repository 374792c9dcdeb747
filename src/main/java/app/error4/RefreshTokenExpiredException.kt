/*
 * API error fixed to status 401 for an expired refresh token.
 */
package app.error4

import api.error.ApiException

class RefreshTokenExpiredException :
    ApiException(
        "ACCOUNT_REFRESH_TOKEN_NOT",
        "리프레시 토큰이 만료 되었습니다.",
        null,
        401
    )
