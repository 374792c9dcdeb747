/*
 * Failed-tab state built as an AppError subclass, passing the value 2.
 */
package ui.state

import app.error2.AppError

class FailedTab : AppError(2)
