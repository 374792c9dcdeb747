package com.melroren.qube.ticket.galsano

import app.datasource.StringSource

/** The tenant's web address, signed in with a one-time SSO token. */
internal suspend fun StringSource.getString(): String = get()
