package app.alertdialog

/** An alert's look, as the question screen names it when it asks before a delete. */
class AlertDialogModel {
    enum class Type { Primary, Error }
}
