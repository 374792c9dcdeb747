package app.header

import uimodel.EmptyUiModel
import uimodel.ErrorUiModel

// The course ticket list's message blocks read the models' text, button label and action under these names.

internal val ErrorUiModel.title: String get() = message
internal val ErrorUiModel.subtitle: String get() = actionLabel
internal val ErrorUiModel.details: () -> Unit get() = action

internal val EmptyUiModel.title: String? get() = headline
internal val EmptyUiModel.subtitle: String get() = actionLabel
internal val EmptyUiModel.details: () -> Unit get() = action
