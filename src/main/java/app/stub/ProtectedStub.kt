/*
 * An empty AppError subclass passing 0, whose constructor outside code cannot call.
 */
package app.stub

import app.error2.AppError

class ProtectedStub protected constructor() : AppError(0)
