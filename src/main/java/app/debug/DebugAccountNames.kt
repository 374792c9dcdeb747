package app.debug

import account.model.Account

// The names the debug screen reads an account's key and profile image under.
internal val Account.id: String get() = key
internal val Account.profileUrl: String get() = profileImage
