package com.melroren.qube.core.image.imagepicker

internal fun ImagePickerViewModel.showMessage(messageRes: String) = showMessage(message = messageRes)
