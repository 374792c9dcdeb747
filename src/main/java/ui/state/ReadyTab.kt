/*
 * Ready-tab state built the same way as FailedTab, with AppError(2).
 */
package ui.state

import app.error2.AppError

class ReadyTab : AppError(2)
