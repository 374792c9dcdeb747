package ui.state

typealias ErrorUiModel = uimodel.ErrorUiModel

typealias EmptyUiModel = uimodel.EmptyUiModel
