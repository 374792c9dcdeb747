/*
 * Same shape as DefaultStub: an empty AppError subclass passing 3.
 */
package app.stub

import app.error2.AppError

class DefaultStubAlt : AppError(3)
