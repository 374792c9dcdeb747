/*
 * Declares an abstract base type that extends AppException without adding members.
 */
package app.base

import app.error4.AppException

abstract class BaseModelHolder:AppException()
