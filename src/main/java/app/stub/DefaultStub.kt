/*
 * Declares an AppError subclass with no members, passing 3 upward.
 */
package app.stub

import app.error2.AppError

class DefaultStub : AppError(3)
